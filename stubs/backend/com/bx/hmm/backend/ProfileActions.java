package com.bx.hmm.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Backend stand-in actions of the profile: each changed value stored on the member, the head
 * photo upload (kept and served back), and the geocoder with a small address table of its own.
 */
class ProfileActions {

	/** Member JSON field of each dataType the profile screen posts. */
	private static final Map<String, String> FIELDS = new LinkedHashMap<String, String>();

	/** Reference list of each vehicle dataType, whose item id is posted and whose name is kept. */
	private static final Map<String, String> LISTS = new LinkedHashMap<String, String>();

	/** Known places (city, or city and district) to latitude and longitude. */
	private static final Map<String, double[]> PLACES = new LinkedHashMap<String, double[]>();

	private static final AtomicInteger heads = new AtomicInteger();

	static {
		FIELDS.put("name", "nickename");
		FIELDS.put("nickname", "nickename");
		FIELDS.put("email", "email");
		FIELDS.put("sex", "sex");
		FIELDS.put("age", "age");
		FIELDS.put("phone", "phone");
		FIELDS.put("address", "address");
		FIELDS.put("lpn", "licensePlateNumber");
		FIELDS.put("vt", "vehicleTime");
		FIELDS.put("vc", "vcId");
		FIELDS.put("vl", "vlId");
		FIELDS.put("vw", "vwId");
		LISTS.put("vc", "vehicleCategory");
		LISTS.put("vl", "vehicleLength");
		LISTS.put("vw", "vehicleWeight");

		PLACES.put("北京市", new double[] { 39.904989, 116.405285 });
		PLACES.put("北京市东城区", new double[] { 39.917544, 116.418757 });
		PLACES.put("北京市朝阳区", new double[] { 39.921489, 116.486409 });
		PLACES.put("北京市海淀区", new double[] { 39.959912, 116.298056 });
		PLACES.put("上海市", new double[] { 31.231706, 121.472644 });
		PLACES.put("上海市浦东新区", new double[] { 31.221517, 121.544379 });
		PLACES.put("广州市", new double[] { 23.125178, 113.280637 });
		PLACES.put("广州市天河区", new double[] { 23.135589, 113.335367 });
		PLACES.put("深圳市", new double[] { 22.547, 114.085947 });
		PLACES.put("深圳市南山区", new double[] { 22.531221, 113.92943 });
		PLACES.put("南京市", new double[] { 32.041544, 118.767413 });
		PLACES.put("南京市玄武区", new double[] { 32.050678, 118.792199 });
		PLACES.put("苏州市", new double[] { 31.299379, 120.619585 });
	}

	static void register(final Backend backend) {
		// dataType names the field, personalValue its new value; an address also brings its parts
		backend.register("Owner", "mifinfo", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				JSONObject member = backend.member(request);
				String dataType = request.get("dataType");
				String value = request.get("personalValue");
				String field = FIELDS.get(dataType);
				if (member == null)
					return Backend.reply(4001, "会员不存在", null);
				if (field == null)
					return Backend.reply(4002, "不支持的资料项", null);
				member.put(field, value);
				if (LISTS.containsKey(dataType)) {
					JSONArray items = backend.lists.getJSONArray(LISTS.get(dataType));
					for (int i = 0; i < items.length(); i++)
						if (items.getJSONObject(i).getString("id").equals(value))
							member.put(dataType + "Name", items.getJSONObject(i).getString("name"));
				}
				if (field.equals("address")) {
					member.put("province", request.get("provice"));
					member.put("city", request.get("city"));
					member.put("district", request.get("district"));
					member.put("latitude", Double.parseDouble(request.get("latitude")));
					member.put("longitude", Double.parseDouble(request.get("longitude")));
				}
				return Backend.reply(1000, "资料修改成功", Backend.publicMember(member));
			}
		});

		// the uploaded "image" becomes the member's head, served at the path answered in results
		backend.register("Member", "personageHead", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				JSONObject member = backend.member(request);
				byte[] image = request.files.get("image");
				if (member == null)
					return Backend.reply(4001, "会员不存在", null);
				if (image == null || image.length == 0)
					return Backend.reply(4002, "请选择头像图片", null);
				String path = "Data/upload/head/" + member.getInt("id") + "-" + heads.incrementAndGet() + ".png";
				backend.putFile(path, "image/png", image);
				member.put("headPortraits", path);
				return Backend.reply(1000, "头像上传成功", path);
			}
		});

		// the profile appends the address right after "output=json", the post vehicle screen sends
		// it as "address"; the answer is wrapped in the callback the way the map service answers
		backend.register("geocoder", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				String address = request.get("output").replaceFirst("^json", "") + request.get("address");
				String found = null;
				for (String place : PLACES.keySet())
					if (address.contains(place) && (found == null || place.length() > found.length()))
						found = place;
				JSONObject answer = new JSONObject();
				if (found == null) {
					answer.put("status", 1);
					answer.put("msg", "Internal Service Error:无相关结果");
				} else {
					JSONObject location = new JSONObject();
					location.put("lng", PLACES.get(found)[1]);
					location.put("lat", PLACES.get(found)[0]);
					JSONObject result = new JSONObject();
					result.put("location", location);
					answer.put("status", 0);
					answer.put("result", result);
				}
				final String text = "renderOption(" + answer + ")";
				return new JSONObject(answer.toString()) {
					@Override
					public String toString() {
						return text;
					}
				};
			}
		});
	}
}
