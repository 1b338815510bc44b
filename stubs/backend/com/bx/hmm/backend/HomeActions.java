package com.bx.hmm.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Backend stand-in actions of the home screen: software update with the reference lists,
 * advertising views and member info.
 * The driver app the server holds has the version code of the system property
 * "backend.versionCode" (default 1, the app's own, so no update is offered unless it is set
 * higher); its reference data has version {@link #VERSION_DATA}.
 */
class HomeActions {

	static final int VERSION_DATA = 1;
	static final String DOWNLOAD_PATH = "Data/download/driver.apk";

	/** Views of each ad by ad id, counted by adviews. */
	static final Map<Integer, Integer> adViews = new ConcurrentHashMap<Integer, Integer>();

	static void register(final Backend backend) {
		final JSONObject lists = backend.lists;
		try {
			lists.put("vehicleLength", items(new String[] { "name", "length" },
					"4.2米", 4.2, "6.8米", 6.8, "9.6米", 9.6, "13米", 13, "17.5米", 17.5));
			lists.put("vehicleWeight", items(new String[] { "name", "weight" },
					"2吨", 2, "5吨", 5, "10吨", 10, "20吨", 20, "30吨", 30));
			lists.put("vehicleCategory", items(new String[] { "name", "category" },
					"厢式车", "box", "平板车", "flat", "高栏车", "high", "冷藏车", "cold"));
			lists.put("goodsCategory", items(new String[] { "name", "description" },
					"普通货物", "日用百货", "机械设备", "设备及配件", "建材", "钢材水泥", "食品", "食品饮料"));
			lists.put("onlineService", items(new String[] { "serviceName", "servicePhone" },
					"客服小王", "4008001001", "客服小李", "4008001002"));
			lists.put("advertising", items(new String[] { "title", "adImageUrl", "adUrl", "content" },
					"好慢慢司机上线", "Data/upload/ad/ad1.png", backend.getUrl() + "Data/content/ad1.html", "找货更快",
					"回程货源", "Data/upload/ad/ad2.png", backend.getUrl() + "Data/content/ad2.html", "不再空车返回",
					"认证有礼", "Data/upload/ad/ad3.png", backend.getUrl() + "Data/content/ad3.html", "认证司机优先接单"));
			Color[] colors = { new Color(0x1E88E5), new Color(0x43A047), new Color(0xFB8C00) };
			JSONArray ads = lists.getJSONArray("advertising");
			for (int i = 0; i < ads.length(); i++) {
				JSONObject ad = ads.getJSONObject(i);
				backend.putFile(ad.getString("adImageUrl"), "image/png", image(colors[i]));
				backend.putFile("Data/content/ad" + (i + 1) + ".html", "text/html; charset=utf-8",
						("<html><body><h2>" + ad.getString("title") + "</h2><p>" + ad.getString("content")
								+ "</p></body></html>").getBytes(StandardCharsets.UTF_8));
			}
			byte[] apk = new byte[256 * 1024];
			for (int i = 0; i < apk.length; i++)
				apk[i] = (byte) i;
			backend.putFile(DOWNLOAD_PATH, "application/vnd.android.package-archive", apk);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		// flags after 1000: tens digit 1 = a newer app, units digit 1 = newer reference data
		backend.register("software", "update", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				int versionCode = Integer.getInteger("backend.versionCode", 1);
				int status = 1000;
				if (versionCode > request.getInt("versionCode", 0))
					status += 10;
				if (VERSION_DATA > request.getInt("versionData", 0))
					status += 1;
				if (status == 1000)
					return Backend.reply(status, "已是最新版本", null);
				JSONObject sofware = new JSONObject();
				sofware.put("versionName", "1.0.0." + versionCode);
				sofware.put("versionCode", versionCode);
				sofware.put("updateContent", "1.0.0." + versionCode + " 版本更新:\n1. 找货更快\n2. 修正已知问题");
				sofware.put("downloadUrl", backend.getUrl() + DOWNLOAD_PATH);
				sofware.put("versionData", VERSION_DATA);
				JSONObject results = status % 10 == 1 ? new JSONObject(lists.toString()) : new JSONObject();
				results.put("sofware", sofware);
				return Backend.reply(status, "有更新", results);
			}
		});

		backend.register("BaseInfo", "adviews", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				int aid = request.getInt("aid", -1);
				JSONArray ads = lists.getJSONArray("advertising");
				for (int i = 0; i < ads.length(); i++)
					if (ads.getJSONObject(i).getInt("id") == aid) {
						adViews.merge(aid, 1, Integer::sum);
						return Backend.ok(null);
					}
				return Backend.reply(4001, "广告不存在", null);
			}
		});

		backend.register("Owner", "memberInfo", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				JSONObject member = backend.member(request);
				if (member == null)
					return Backend.reply(4001, "会员不存在", null);
				return Backend.ok(Backend.publicMember(member));
			}
		});
	}

	/** A reference list: rows of the given fields, numbered from id 1, sorted as given. */
	private static JSONArray items(String[] fields, Object... values) throws Exception {
		JSONArray array = new JSONArray();
		for (int i = 0; i < values.length / fields.length; i++) {
			JSONObject item = new JSONObject();
			item.put("id", i + 1);
			item.put("sort", i + 1);
			for (int f = 0; f < fields.length; f++)
				item.put(fields[f], values[i * fields.length + f]);
			array.put(item);
		}
		return array;
	}

	/** A banner image: a solid colour with a lighter band. */
	private static byte[] image(Color color) throws Exception {
		BufferedImage image = new BufferedImage(720, 320, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, 720, 320);
		g.setColor(color.brighter());
		g.fillRect(0, 200, 720, 60);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
