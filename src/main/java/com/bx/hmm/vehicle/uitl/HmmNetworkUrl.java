/*
 * Holds the server endpoint strings and request media types that the app's network calls read
 * from. Each endpoint is a static String built once, when the class initializes, by joining the
 * service base to a query string that differs only in its c and a parameters. The base host comes
 * from the hmm.url system property and falls back to a built-in default, so the property must be
 * set before this class is first touched. None of the strings are final, but reassigning one later
 * does not rebuild the strings derived from it.
 */
package com.bx.hmm.vehicle.uitl;

import com.squareup.okhttp.MediaType;

/**
 * Only static members, all evaluated in declaration order, so a field may use only the fields
 * above it, as HmmServiceUrl uses HmmUrl.
 */
public class HmmNetworkUrl {
	
	/**
	 * Content type for form-encoded parameter bodies, with the charset fixed to UTF-8 so non-ASCII
	 * values such as Chinese text are sent as UTF-8.
	 */
	public static final MediaType TextFrom = MediaType
			.parse("application/x-www-form-urlencoded; charset=utf-8");// 参数

	/**
	 * Content type for PNG image upload bodies.
	 */
	public static final MediaType ImageFrom = MediaType.parse("image/png");// 图片

	/**
	 * Sent as the appKey parameter on every request built by HmmUitl.createParamenter.
	 */
	public static String AppKey = "hmmtest";

	/**
	 * The default ends with a slash, and the fields below append "service.php" and "Data/..." with
	 * no separator, so a property value without a trailing slash would produce joined paths such
	 * as "hostservice.php".
	 */
	public static String HmmUrl = System.getProperty("hmm.url", "http://203.0.113.10/");// 正式外网
		
	/**
	 * Computed once from HmmUrl; every endpoint below except RegistrationTermsURl is built on this
	 * string, so changing HmmUrl at run time leaves them all pointing at the old host.
	 */
	public static String HmmServiceUrl = HmmUrl + "service.php";// 服务
	
	/**
	 * Geocoder query; HmmUitl.LoadingLocation appends its address text to this string unchanged,
	 * and the callback parameter makes the reply arrive wrapped in a function call, which
	 * LoadingLocation strips off before parsing.
	 */
	public static String BaiduSeUrl = System.getProperty("hmm.geocoder", "http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE;com.bx.hmm.vehicle&callback=renderOption&output=json");// 百度API
	 		
	// 检查软件升级
	public static String SoftwareUpdateUrl = HmmServiceUrl + "?m=service&c=software&a=update";// 检测软件升级

	// 业主登录
	public static String OwnerLoginUrl = HmmServiceUrl + "?m=service&c=Owner&a=login";// 登录接口

	// 业主注册
	public static String OwnerRegisterUrl = HmmServiceUrl + "?m=service&c=Owner&a=register";// 注册接口

	// 业主忘记密码
	public static String OwnerForgetUrl = HmmServiceUrl + "?m=service&c=Owner&a=forget";// 忘记密码接口
	// 获取业主个人信息
	public static String OwnerInfoUrl = HmmServiceUrl
			+ "?m=service&c=Owner&a=memberInfo";// 个人信息接口
	// 获取手机验证码
	public static String OwnerSmsAuthCodeUrl = HmmServiceUrl
			+ "?m=service&c=BaseInfo&a=smsAuthCode";// 手机验证码接口
	// 消息公告列表接口
	public static String MessageListUrl = HmmServiceUrl
			+ "?m=service&c=BaseInfo&a=messageList";// 消息公告列表接口

	// 修改个人信息
	public static String OwnerPersonalUrl = HmmServiceUrl
			+ "?m=service&c=Owner&a=mifinfo";// 修改个人信息接口

	// 发布车源
	public static String DriverPostVehicleUrl = HmmServiceUrl
			+ "?m=service&c=Owner&a=postVehicle";// 发布车源

	// 车源列表
	public static String VehicleListUrl = HmmServiceUrl
			+ "?m=service&c=Owner&a=vehicleList";// 车源列表

	// 车源长度
	public static String VehicleLengthUrl = HmmServiceUrl
			+ "?m=service&c=BaseInfo&a=vehicleLengthList";// 车源长度

	// 车源重量
	public static String VehicleWeightUrl = HmmServiceUrl
			+ "?m=service&c=BaseInfo&a=vehicleWeightList";// 车源重量

	// 车源类型
	public static String VehicleCategoryUrl = HmmServiceUrl
			+ "?m=service&c=BaseInfo&a=vehicleCategoryList";// 车源类型

	// 货物分类接口
	public static String GoodsCategoryUrl = HmmServiceUrl
			+ "?m=service&c=BaseInfo&a=goodsCategoryList";// 货物分类接口

	// 货主发货
	public static String DeliveryGoodsUrl = HmmServiceUrl
			+ "?m=service&c=Goods&a=delivery";// 货主发货

	// 获取所有附近司机
	public static String OrderDriverListUrl = HmmServiceUrl
			+ "?m=service&c=Goods&a=orderDriverList";// 获取所有附近司机

	// 我的货主订单列表
	public static String HistoryOrderListUrl = HmmServiceUrl
			+ "?m=service&c=Order&a=orderList";// 我的货主订单列表接口

	// 货物列表
	public static String GoodsListUrl = HmmServiceUrl
			+ "?m=service&c=Owner&a=goodsList";// 货物列表

	// 货源抢单
	public static String GrabOrdertUrl = HmmServiceUrl
			+ "?m=service&c=Goods&a=grabOrder";// 货源抢单

	// 我的抢货源列表
	public static String MyGrabOrdertUrl = HmmServiceUrl
			+ "?m=service&c=Goods&a=myGrabOrder";// 我的抢货源列表

	// 货源列表
	public static String GoodsInfoListUrl = HmmServiceUrl
			+ "?m=service&c=Goods&a=goodsInfoList";// 货源列表

	// 司机头像上传
	public static String PersonageHeadUrl = HmmServiceUrl
			+ "?m=service&c=Member&a=personageHead";// 司机头像上传

	// 司机车主认证
	public static String VehicleOwnerAuthUrl = HmmServiceUrl
			+ "?m=service&c=Auth&a=vehicleDriverAuth";// 司机车主认证

	// 获取司机车主认证信息
	public static String VehicleOwnerInfoUrl = HmmServiceUrl
			+ "?m=service&c=Auth&a=vehicleDriverInfo";// 获取司机车主认证信息

	// 车辆认证
	public static String VehicleAuthUrl = HmmServiceUrl
			+ "?m=service&c=Auth&a=vehicleAuth";// 车辆认证

	// 认证图片上传
	public static String AuthUploadImageUrl = HmmServiceUrl
			+ "?m=service&c=Auth&a=uploadImage";// 认证图片上传

	// 获取车辆认证信息
	public static String VehicleInfoUrl = HmmServiceUrl
			+ "?m=service&c=Auth&a=vehicleInfo";// 获取车辆认证信息

	// 留言
	public static String MessageServiceUrl = HmmServiceUrl
			+ "?m=service&c=BaseInfo&a=leaveMessage";// 留言

	// 修改密码
	public static String ModifyPwdServiceUrl = HmmServiceUrl
			+ "?m=service&c=Member&a=modifyPwd";// 修改密码

	// 在线服务列表
	public static String OnlineServiceUrl = HmmServiceUrl
			+ "?m=service&c=BaseInfo&a=onlineServiceList";// 在线服务列表

	// 司机取消抢单
	public static String RemoveGrabOrderUrl = HmmServiceUrl
			+ "?m=service&c=Goods&a=removeGrabOrder";// 司机取消抢单

	// 广告列表接口
	public static String AdViewsUrl = HmmServiceUrl
			+ "?m=service&c=BaseInfo&a=adviews";// 广告列表接口

	// 注册条款
	public static String RegistrationTermsURl = HmmUrl
			+ "Data/content/registrationTerms.html";// 注册条款

	// 接单
	public static String ReceiveOrderUrl = HmmServiceUrl
			+ "?m=service&c=Order&a=receiveOrder";// 接单

	//完成订单
	public static String OkOrderUrl = HmmServiceUrl
			+ "?m=service&c=Order&a=okOrder";// 完成订单

	//取消订单
	public static String CancleOrderUrl = HmmServiceUrl
			+ "?m=service&c=Order&a=cancleOrder";// 取消订单
}
