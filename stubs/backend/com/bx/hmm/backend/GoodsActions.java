package com.bx.hmm.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Backend stand-in actions of finding goods: the goods list with the app's filters, the driver's
 * orders, and grabbing a goods entry. The goods are {@link Backend#goods}, newest first; each grab
 * is a copy of its goods entry plus "oid" (the driver's member id), "price" and "grabTime", kept
 * in {@link Backend#grabs}, where the orders area turns a grab into an order by adding "orderid",
 * "orderNum", "orderTime" and "status" (0 waiting, 1 received; 2 and on are over).
 */
class GoodsActions {

	/** Origin and destination places: province, city, district, latitude, longitude. */
	private static final Object[][] PLACES = {
			{ "北京市", "北京市", "朝阳区", 39.921, 116.443 },
			{ "上海市", "上海市", "浦东新区", 31.221, 121.544 },
			{ "广东省", "广州市", "天河区", 23.125, 113.361 },
			{ "广东省", "深圳市", "南山区", 22.533, 113.930 },
			{ "江苏省", "南京市", "玄武区", 32.048, 118.797 },
			{ "江苏省", "苏州市", "吴中区", 31.270, 120.631 } };
	private static final String[] STREETS = { "物流园1号库", "货运站3号门", "工业区8栋", "仓储中心B区" };
	/** Shippers: name, sex, phone. */
	private static final String[][] SHIPPERS = { { "张伟", "男", "13900000011" }, { "李娜", "女", "13900000012" },
			{ "王强", "男", "13900000013" }, { "刘芳", "女", "13900000014" }, { "陈明", "男", "13900000015" } };
	/** Goods name and the category of the reference list (HomeActions). */
	private static final String[][] GOODS = { { "日用百货", "普通货物" }, { "机床配件", "机械设备" },
			{ "钢材", "建材" }, { "饮料", "食品" }, { "家电", "普通货物" }, { "水泥", "建材" } };
	private static final String[] VEHICLE_CATEGORYS = { "厢式车", "平板车", "高栏车", "冷藏车" };
	private static final String[] VEHICLE_LENGTHS = { "4.2米", "6.8米", "9.6米", "13米", "17.5米" };
	private static final String[] VEHICLE_WEIGHTS = { "2吨", "5吨", "10吨", "20吨", "30吨" };

	static void register(final Backend backend) {
		try {
			for (int i = 25; i >= 1; i--)
				backend.goods.add(goods(i));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		backend.register("Owner", "goodsList", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject goods : backend.goods)
					if (matches(goods, request))
						found.add(goods);
				return Backend.ok(page(found, request));
			}
		});

		backend.register("Goods", "orderDriverList", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				JSONObject member = backend.member(request);
				if (member == null)
					return Backend.reply(4001, "用户不存在", null);
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject grab : backend.grabs)
					if (grab.getInt("oid") == member.getInt("id") && grab.has("orderid")
							&& grab.getInt("status") < 2)
						found.add(grab);
				return Backend.ok(page(found, request));
			}
		});

		backend.register("Goods", "grabOrder", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				JSONObject member = backend.member(request);
				if (member == null)
					return Backend.reply(4001, "请先登录", null);
				JSONObject goods = null;
				for (JSONObject item : backend.goods)
					if (item.getInt("id") == request.getInt("gid", -1))
						goods = item;
				if (goods == null)
					return Backend.reply(4002, "货源不存在", null);
				synchronized (backend.grabs) {
					JSONObject grab = null;
					for (JSONObject item : backend.grabs)
						if (item.getInt("id") == goods.getInt("id") && item.getInt("oid") == member.getInt("id"))
							grab = item;
					if (grab == null) {
						grab = new JSONObject(goods.toString());
						grab.put("oid", member.getInt("id"));
						backend.grabs.add(0, grab);
						OrderActions.accept(backend, grab);
					}
					grab.put("price", request.get("price"));
					grab.put("grabTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
				}
				return Backend.reply(1000, "抢单成功,等待货主确认", null);
			}
		});
	}

	/**
	 * Whether the goods entry passes the filters that the find goods and info lists send: places
	 * and names as quoted lists ("'广东省','江苏省'") or 全境/不限 for none (an empty name restricts
	 * nothing), weight type and weight (from gw above 0), supply (from 1) and auth (已认证).
	 */
	static boolean matches(JSONObject goods, Backend.Request request) throws Exception {
		if (!in(goods.getString("startProvice"), request.get("startProvince"))
				|| !in(goods.getString("startCity"), request.get("startCity"))
				|| !in(goods.getString("endProvice"), request.get("endProvince"))
				|| !in(goods.getString("endCity"), request.get("endCity"))
				|| !in(goods.getString("gcname"), request.get("gcs"))
				|| !in(goods.getString("vcname"), request.get("vcs"))
				|| !in(goods.getString("vlname"), request.get("vls")))
			return false;
		double weight = Double.parseDouble(request.get("gw").isEmpty() ? "0" : request.get("gw"));
		if (weight > 0 && (!goods.getString("goodsType").equals(request.get("gwt"))
				|| Double.parseDouble(goods.getString("goodsWeight")) > weight))
			return false;
		int supply = request.getInt("supply", -1);
		if (supply > 0 && goods.getInt("supply") != supply)
			return false;
		return !request.get("auth").equals("已认证") || goods.getInt("auth") > 0;
	}

	/** Whether the value is one of the quoted list's names; 全境, 不限, nothing or only empty names allow all. */
	private static boolean in(String value, String list) {
		List<String> names = new ArrayList<String>();
		for (String name : list.split(","))
			if (!name.replace("'", "").trim().isEmpty())
				names.add(name.replace("'", "").trim());
		return names.isEmpty() || names.contains("全境") || names.contains("不限") || names.contains(value);
	}

	/** The page that "pages" asks for, 10 a page. */
	static JSONArray page(List<JSONObject> items, Backend.Request request) {
		JSONArray results = new JSONArray();
		int from = Math.max(0, request.getInt("pages", 0)) * 10;
		for (int i = from; i < items.size() && i < from + 10; i++)
			results.put(items.get(i));
		return results;
	}

	/** The goods entry with the given id, its values taken in turn from the tables above. */
	private static JSONObject goods(int id) throws Exception {
		Object[] start = PLACES[id % PLACES.length];
		Object[] end = PLACES[(id / PLACES.length + id + 1) % PLACES.length];
		String[] shipper = SHIPPERS[id % SHIPPERS.length];
		String[] consignee = SHIPPERS[(id + 2) % SHIPPERS.length];
		String[] goodsName = GOODS[(id + id / PLACES.length) % GOODS.length];
		JSONObject goods = new JSONObject();
		goods.put("id", id);
		goods.put("mid", 1000 + id % SHIPPERS.length);
		goods.put("name", shipper[0]);
		goods.put("sex", shipper[1]);
		goods.put("phone", shipper[2]);
		goods.put("auth", id % 4);
		goods.put("supply", 1 + id % 3);
		goods.put("headPortraits", "");
		goods.put("sendTime", String.format("2026-12-%02d", 1 + id % 28));
		goods.put("distance", 5.5 * id);
		goods.put("startProvice", start[0]);
		goods.put("startCity", start[1]);
		goods.put("startDistrict", start[2]);
		goods.put("startAddress", STREETS[id % STREETS.length]);
		goods.put("startLatitude", (Double) start[3] + id * 0.01);
		goods.put("startLongitude", (Double) start[4] + id * 0.01);
		goods.put("startName", shipper[0]);
		goods.put("startPhone", shipper[2]);
		goods.put("endProvice", end[0]);
		goods.put("endCity", end[1]);
		goods.put("endDistrict", end[2]);
		goods.put("endAddress", STREETS[(id + 1) % STREETS.length]);
		goods.put("endLatitude", end[3]);
		goods.put("endLongitude", end[4]);
		goods.put("endName", consignee[0]);
		goods.put("endPhone", consignee[2]);
		goods.put("goodsName", goodsName[0]);
		goods.put("gcname", goodsName[1]);
		goods.put("goodsType", id % 3 == 0 ? "2" : "1");
		goods.put("goodsWeight", Integer.toString(5 + id % 4 * 5));
		goods.put("vcname", VEHICLE_CATEGORYS[id % VEHICLE_CATEGORYS.length]);
		goods.put("vlname", VEHICLE_LENGTHS[id % VEHICLE_LENGTHS.length]);
		goods.put("vwname", VEHICLE_WEIGHTS[id % VEHICLE_WEIGHTS.length]);
		return goods;
	}
}
