package com.bx.hmm.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backend stand-in actions of the posted vehicles: post one for the member, list the member's
 * vehicles newest first, 10 a page.
 */
class VehicleActions {

	/** The fields of a posted vehicle, named as the post sends them and the list reads them. */
	private static final String[] FIELDS = { "vehicleDate", "sendProvince", "sendCity", "sendDistrict",
			"sendAddress", "latitude", "longitude", "endProvince", "endCity", "endDistrict", "endAddress",
			"demand", "isCity", "price" };

	static void register(final Backend backend) {
		// posted vehicles by member id, oldest first (the server answers one call at a time)
		final Map<Integer, List<JSONObject>> vehicles = new ConcurrentHashMap<Integer, List<JSONObject>>();

		backend.register("Owner", "postVehicle", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				JSONObject member = backend.member(request);
				if (member == null)
					return Backend.reply(4001, "用户不存在", null);
				JSONObject vehicle = new JSONObject();
				for (String field : FIELDS)
					vehicle.put(field, request.get(field));
				List<JSONObject> list = vehicles.computeIfAbsent(member.getInt("id"), id -> new ArrayList<JSONObject>());
				list.add(vehicle);
				return Backend.reply(1000, "发布成功", null);
			}
		});

		backend.register("Owner", "vehicleList", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				JSONObject member = backend.member(request);
				if (member == null)
					return Backend.reply(4001, "用户不存在", null);
				JSONArray results = new JSONArray();
				List<JSONObject> list = vehicles.get(member.getInt("id"));
				if (list != null) {
					// newest first: page n holds the 10 vehicles before the n * 10 newest
					int from = list.size() - 1 - request.getInt("pages", 0) * 10;
					for (int i = from; i >= 0 && i > from - 10; i--)
						results.put(list.get(i));
				}
				return Backend.ok(results);
			}
		});
	}
}
