/*
 * Shared helpers for the driver app: screen width, the base parameter set for server requests,
 * typed lists read from the application's database cache, a fixed list of licence codes, image
 * decoding reduced to about 640x480, and geocoding an address on a background thread. The three
 * cache readers follow one pattern: query a table, cast each row to the wanted interface, and
 * return null instead of a list if any step throws. BitmapScale reads the image size first and
 * asks calculateInSampleSize how far to shrink it. LoadingLocation returns its result only through
 * the given Handler, as a message with arg1 1010 carrying a LocationEntity, set to 0,0 when the
 * request or parsing fails.
 */
package com.bx.hmm.vehicle.uitl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bx.hmm.service.cache.DatabaseCache;
import com.bx.hmm.service.entity.IEntity;
import com.bx.hmm.service.net.INetService;
import com.bx.hmm.service.net.ParameterCollection;
import com.bx.hmm.utility.entity.ICheckItem;
import com.bx.hmm.utility.entity.IRadioItem;
import com.bx.hmm.vehicle.HmmApplication;
import com.bx.hmm.vehicle.LogCollect;
import com.bx.hmm.vehicle.entity.AdvertisingEntity;
import com.bx.hmm.vehicle.entity.LocationEntity;
import com.bx.hmm.vehicle.entity.VehicleCodeEntity;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All methods are static and keep no state between calls.
 */
public class HmmUitl {
	// 获取屏幕宽度
	public final static int getWindowsWidth(final Activity activity) {
		// Measures the activity's default display, so the result is the full display width in
		// pixels.
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * The returned collection always has appKey, memberType "driver" and mid; username is added
	 * only with a logged-in member, and mid is -1 when there is no context, no application or no
	 * member.
	 */
	public static ParameterCollection createParamenter(Context context) {
		ParameterCollection pc = new ParameterCollection();
		pc.add("appKey", HmmNetworkUrl.AppKey);
		pc.add("memberType", "driver");
		if (context != null) {
			HmmApplication app = HmmApplication.get(context);
			if (app != null && app.getMember() != null) {
				pc.add("mid", app.getMember().getId());
				pc.add("username", app.getMember().getUsername());
			} else {
				pc.add("mid", -1);
			}
		} else {
			pc.add("mid", -1);
		}
		return pc;
	}

	/**
	 * 获取缓存货物分类
	 * @param context
	 * @param tableName
	 * @return
	 */
	public static List<ICheckItem> getCacheItems(Context context,
			String tableName) {
		// Returns null on failure and an empty list for an empty table, so callers must check for
		// null separately from emptiness.
		List<ICheckItem> list;
		try {
			HmmApplication app = HmmApplication.get(context);
			DatabaseCache dbc = app.getGlobalDataCache().getDatabaseCache();
			List<IEntity> items = dbc.queryEntitys(tableName);
			list = new ArrayList<ICheckItem>();
			if (items.size() > 0) {
				int count = items.size();
				for (int i = 0; i < count; i++) {
					// A row that is not an ICheckItem throws ClassCastException here; the catch
					// below turns that into a null result rather than a partial list.
					ICheckItem sub = (ICheckItem) items
							.get(i);
					list.add(sub);
				}
			}
		} catch (Exception ex) {
			LogCollect.getInstance().error("GoodsCategoryDialog", ex);
			list = null;
		}
		return list;
	}


	/**
	 * 获取缓存车源
	 * @param context
	 * @param tableName
	 * @return
	 */
	public static List<IRadioItem> getCacheRadioItems(Context context,
			String tableName) {
		// Same flow as getCacheItems, but rows are cast to IRadioItem.
		List<IRadioItem> list;
		try {
			HmmApplication app = HmmApplication.get(context);
			DatabaseCache dbc = app.getGlobalDataCache().getDatabaseCache();
			List<IEntity> items = dbc.queryEntitys(tableName);
			list = new ArrayList<IRadioItem>();
			if (items.size() > 0) {
				int count = items.size();
				for (int i = 0; i < count; i++) {
					IRadioItem sub = (IRadioItem) items.get(i);
					list.add(sub);
				}
			}
		} catch (Exception ex) {
			LogCollect.getInstance().error("GoodsCategoryDialog", ex);
			list = null;
		}
		return list;
	}

	/**
	 * 获取广告
	 * @param context
	 * @return
	 */
	public static List<AdvertisingEntity> getAdItems(Context context) {
		// Reads the fixed "advertising" table; rows must be AdvertisingEntity or the call returns
		// null.
		List<AdvertisingEntity> list;
		try {
			HmmApplication app = HmmApplication.get(context);
			DatabaseCache dbc = app.getGlobalDataCache().getDatabaseCache();
			List<IEntity> items = dbc.queryEntitys("advertising");
			list = new ArrayList<AdvertisingEntity>();
			if (items.size() > 0) {
				int count = items.size();
				for (int i = 0; i < count; i++) {
					AdvertisingEntity sub = (AdvertisingEntity) items.get(i);
					list.add(sub);
				}
			}
		} catch (Exception ex) {
			LogCollect.getInstance().error("GoodsCategoryDialog", ex);
			list = null;
		}
		return list;
	}

	/**
	 * 获取驾驶证类型
	 * @return
	 */
	public static List<IRadioItem> getVehicleCodeItems() {
		// Builds a new list on each call, with 15 codes in this fixed order, so callers may change
		// it freely.
		List<IRadioItem> items = new ArrayList<IRadioItem>();
		items.add(new VehicleCodeEntity("A1"));
		items.add(new VehicleCodeEntity("A2"));
		items.add(new VehicleCodeEntity("A3"));
		items.add(new VehicleCodeEntity("B1"));
		items.add(new VehicleCodeEntity("B2"));
		items.add(new VehicleCodeEntity("C1"));
		items.add(new VehicleCodeEntity("C2"));
		items.add(new VehicleCodeEntity("C3"));
		items.add(new VehicleCodeEntity("C4"));
		items.add(new VehicleCodeEntity("D"));
		items.add(new VehicleCodeEntity("E"));
		items.add(new VehicleCodeEntity("F"));
		items.add(new VehicleCodeEntity("M"));
		items.add(new VehicleCodeEntity("N"));
		items.add(new VehicleCodeEntity("P"));
		return items;
	}

	// 图片压缩
	public static Bitmap BitmapScale(String filePath) {
		Bitmap bitmap = null;
		// A null or empty path, or a path that is not a regular file, yields null.
		if (!TextUtils.isEmpty(filePath)) {
			File file = new File(filePath);
			if (file.isFile()) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// The first decode fills only outWidth and outHeight and returns no bitmap, so the
				// size is known without loading pixels.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(filePath, options);
				// Either dimension over its limit triggers sampling, so a portrait 480x640 image
				// is reduced: its height ratio is 640/480 ≈ 1.33, which calculateInSampleSize
				// turns into 2.
				if ((options.outWidth > 640) || (options.outHeight > 480)) {
					options.inSampleSize = calculateInSampleSize(options, 640,
							480);
					options.inJustDecodeBounds = false;
					options.inInputShareable = true;
					options.inPurgeable = true;
					bitmap = BitmapFactory.decodeFile(filePath, options);
				} else {
					// Small images are decoded at full size with default options.
					bitmap = BitmapFactory.decodeFile(filePath);
				}

			}
		}
		return bitmap;
	}

	/**
	 * 图片缩放
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Takes the larger of the two size-to-target ratios, then rounds it, adding one more step
		// when the ratio mod 2 is at least 1; the result is 1 when neither dimension exceeds its
		// target.
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;// 默认等于1表示原始大小

		if (height > reqHeight || width > reqWidth) {
			final float heightRatio = (float) height / reqHeight;// 与需要图片的高度除一下
			final float widthRatio = (float) width / reqWidth;// 与需要图片的宽度除一下

			//目标是缩小图片,因此高宽只能取大
			float f = heightRatio < widthRatio ? widthRatio : heightRatio;// 取宽高最大除数
			//除数对2取余不小于1时多缩小一级
			float v = f % 2;
			// Example with a 640x480 target: 1920x1080 gives ratios 3.0 and 2.25, f = 3.0, 3.0 % 2
			// = 1.0, so the result is 3 + 1 = 4; 4000x3000 gives f = 6.25, 6.25 % 2 = 0.25, so the
			// result is 6.
			if (v >= 1) {
				inSampleSize = Math.round(f) + 1;
			} else {
				inSampleSize = Math.round(f);
			}
		}
		return inSampleSize;
	}

	/**
	 * 定位处理
	 * @param context
	 * @param handler
	 * @param addressInfo
	 */
	public static void LoadingLocation(Context context,final Handler handler,String addressInfo){
		// The request starts only when the app reports a network service; otherwise no thread
		// starts and the handler gets no message.
		final String url = HmmNetworkUrl.BaiduSeUrl + addressInfo;
		final HmmApplication app = HmmApplication.get(context);
		final INetService service = app.getNetService();
		if(service != null){
			// Each call starts its own thread and creates its own client; the blocking execute
			// call below is what keeps this work off the caller's thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					OkHttpClient client = new OkHttpClient();
					Request request = new Request.Builder()
							.url(url)
							.get()
							.build();
					try {
						Response response = client.newCall(request).execute();
						if (response.isSuccessful()) {
							String item = response.body().string();
							if (!TextUtils.isEmpty(item)) {
								// 去掉回调函数包裹，取括号内的JSON
								int startIndex = item.indexOf('(') + 1;
								int endIndex = item.lastIndexOf(')');
								if (endIndex == -1)
									endIndex = item.length();

								item = item.substring(startIndex,endIndex);
								try {
									JSONObject jitem = new JSONObject(item);
									// Only status 0 is treated as success; any other status is
									// thrown as a JSONException so that it reaches the same 0,0
									// fallback as bad JSON.
									int status = jitem.getInt("status");    //状态值
									if(status == 0){
										JSONObject ritem = jitem.getJSONObject("result");
										if(ritem != null){
											// getJSONObject throws when the key is missing, so a
											// reply without result or location also ends in the
											// fallback.
											JSONObject litem = ritem.getJSONObject("location");
											if(litem != null){
												double latitude = litem.getDouble("lat"); //纬度
												double longitude = litem.getDouble("lng"); //经度

												LocationEntity location = new LocationEntity();
												location.setLatitude(latitude);
												location.setLongitude(longitude);
												Message message = new Message();
												// 1010 is the code the handler sees for a location
												// result, on both the success and the failure paths.
												message.arg1 = 1010;
												message.obj = location;
												handler.sendMessage(message);
											}
										}
									} else
										throw new JSONException("status " + status);
								}catch (JSONException exp){
									// 解析失败时返回默认坐标
									LocationEntity location = new LocationEntity();
									location.setLatitude(0);
									location.setLongitude(0);
									Message message = new Message();
									message.arg1 = 1010;
									message.obj = location;
									handler.sendMessage(message);
								}
							} else
								throw new IOException("empty reply");
						} else {
							// The body is closed before the error is thrown because this path
							// never reads it; the success path consumes it through string().
							response.body().close();
							throw new IOException("HTTP " + response.code());
						}
					} catch (IOException e) {

						// 请求失败时返回默认坐标
						LocationEntity location = new LocationEntity();
						// Reached on network errors, empty replies and non-success HTTP codes, all
						// turned into the same 0,0 location.
						location.setLatitude(0);
						location.setLongitude(0);
						Message message = new Message();
						message.arg1 = 1010;
						message.obj = location;
						handler.sendMessage(message);
					}
				}
			}).start();
		}
	}

}
