package com.bx.hmm.backend;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Backend stand-in actions of the papers: the driver's (name, ID card, licence class, ID card and
 * driving licence photos) and the vehicle's (plate, vehicle licence and vehicle photos), one of
 * each per member. A submit (1000 the first, 1001 a resubmit) is under review (state 0) until the
 * photos it announces in isUpdatePhoto (ones digit the first photo, tens digit the second) are
 * uploaded (1000000); then it is checked: state 1 passed (the member's auth gains 1 driver, 2
 * vehicle), state 2 refused with the reasons in auditInfo.
 */
class AuthActions {

	/** The record field of each upload action: 1 ID card, 2 driving licence, 3 vehicle licence, 4 vehicle */
	private static final String[] PHOTOS = { "", "cardPhoto", "driverPhoto", "drivingLicense", "vehiclePhoto" };

	private static final AtomicInteger ids = new AtomicInteger();

	static void register(final Backend backend) {
		final Map<Integer, JSONObject> drivers = new ConcurrentHashMap<Integer, JSONObject>();
		final Map<Integer, JSONObject> vehicles = new ConcurrentHashMap<Integer, JSONObject>();

		backend.register("Auth", "vehicleDriverInfo", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				return info(backend, drivers, request);
			}
		});
		backend.register("Auth", "vehicleInfo", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				return info(backend, vehicles, request);
			}
		});
		backend.register("Auth", "vehicleDriverAuth", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				JSONObject member = backend.member(request);
				if (member == null)
					return Backend.reply(4001, "请先登录", null);
				if (request.get("username").isEmpty())
					return Backend.reply(4002, "请填写姓名", null);
				if (request.get("idcard").length() != 18)
					return Backend.reply(4002, "身份证号码应为18位", null);
				if (request.get("vehiclecard").isEmpty())
					return Backend.reply(4002, "请选择准驾车型", null);
				JSONObject record = record(drivers, member, "cardPhoto", "driverPhoto");
				record.put("name", request.get("username"));
				record.put("idcard", request.get("idcard"));
				record.put("driverCard", request.get("vehiclecard"));
				return submit(record, member, request);
			}
		});
		backend.register("Auth", "vehicleAuth", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				JSONObject member = backend.member(request);
				if (member == null)
					return Backend.reply(4001, "请先登录", null);
				if (request.get("username").isEmpty())
					return Backend.reply(4002, "请填写车牌号", null);
				JSONObject record = record(vehicles, member, "drivingLicense", "vehiclePhoto");
				record.put("licensePlateNumber", request.get("username"));
				return submit(record, member, request);
			}
		});
		backend.register("Auth", "uploadImage", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				JSONObject member = backend.member(request);
				if (member == null)
					return Backend.reply(4001, "请先登录", null);
				int action = request.getInt("action", 0);
				if (action < 1 || action > 4)
					return Backend.reply(4002, "照片类型有误", null);
				byte[] image = request.files.get("image");
				if (image == null || image.length == 0)
					return Backend.reply(4003, "没有收到照片", null);
				JSONObject record = (action <= 2 ? drivers : vehicles).get(member.getInt("id"));
				if (record == null)
					return Backend.reply(4004, "请先提交认证资料", null);
				String path = "upload/auth/" + member.getInt("id") + "-" + action + "-" + ids.incrementAndGet() + ".png";
				backend.putFile(path, "image/png", image);
				record.put(PHOTOS[action], path);
				// an announced photo has come: the record is checked once none is left
				int digit = action % 2 == 1 ? 1 : 10, pending = record.getInt("pending");
				if (pending / digit % 10 == 1) {
					record.put("pending", pending - digit);
					if (pending == digit)
						review(record, member);
				}
				return Backend.reply(1000000, "上传成功", new JSONObject().put("path", path));
			}
		});
	}

	/** Answers the member's record, or 4005 when nothing was submitted yet. */
	private static JSONObject info(Backend backend, Map<Integer, JSONObject> records, Backend.Request request)
			throws Exception {
		JSONObject member = backend.member(request);
		if (member == null)
			return Backend.reply(4001, "请先登录", null);
		JSONObject record = records.get(member.getInt("id"));
		return record == null ? Backend.reply(4005, "还没有提交认证资料", null) : Backend.ok(record);
	}

	/** The member's record, a new one (no photos yet) on the first submit. */
	private static JSONObject record(Map<Integer, JSONObject> records, JSONObject member, String photo1,
			String photo2) throws Exception {
		JSONObject record = records.get(member.getInt("id"));
		if (record == null) {
			record = new JSONObject().put("id", ids.incrementAndGet()).put(photo1, "").put(photo2, "")
					.put("state", -1).put("pending", 0);
			records.put(member.getInt("id"), record);
		}
		return record;
	}

	private static JSONObject submit(JSONObject record, JSONObject member, Backend.Request request) throws Exception {
		boolean first = record.getInt("state") == -1;
		int pending = request.getInt("isUpdatePhoto", 0);
		record.put("state", 0).put("auditInfo", "").put("pending", pending);
		if (pending == 0)
			review(record, member);
		return Backend.reply(first ? 1000 : 1001, first ? "提交成功，等待审核" : "已重新提交，等待审核", null);
	}

	/** Checks a record whose photos are all in: state 1 passed, or 2 with the reasons. */
	private static void review(JSONObject record, JSONObject member) throws Exception {
		List<String> reasons = new ArrayList<String>();
		boolean driver = record.has("idcard");
		if (driver && !idcardValid(record.getString("idcard")))
			reasons.add("身份证号码有误");
		if (!driver && !record.getString("licensePlateNumber").matches("[\\u4e00-\\u9fa5][A-Za-z][A-Za-z0-9]{5,6}"))
			reasons.add("车牌号有误");
		for (int action = driver ? 1 : 3, last = action + 1; action <= last; action++)
			if (record.getString(PHOTOS[action]).isEmpty())
				reasons.add("请上传" + new String[] { "", "身份证", "驾驶证", "行驶证", "车身" }[action] + "照片");
		record.put("state", reasons.isEmpty() ? 1 : 2).put("auditInfo", String.join("，", reasons));
		if (reasons.isEmpty())
			member.put("auth", member.optInt("auth") | (driver ? 1 : 2));
	}

	/** An 18-character ID card number whose last character is the check code of the first 17 digits. */
	private static boolean idcardValid(String idcard) {
		if (!idcard.matches("\\d{17}[\\dXx]"))
			return false;
		int sum = 0;
		for (int i = 0; i < 17; i++)
			sum += (idcard.charAt(i) - '0') * ((1 << (17 - i)) % 11);
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idcard.charAt(17));
	}
}
