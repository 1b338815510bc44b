package com.bx.hmm.backend;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Backend stand-in actions of the info list and the orders: the goods hall, the driver's grabs
 * and removing one, and the orders that grabs become. The sender of a goods entry is taken to
 * accept its first grab (GoodsActions calls {@link #accept}): the grab in {@link Backend#grabs}
 * then gets "orderid", "orderNum", "orderTime" and "status" 0 (waiting). The driver who holds it
 * receives it (1), cancels it (2) or completes it with a rating and comment (3).
 */
class OrderActions {

	static final int WAITING = 0, RECEIVED = 1, CANCELLED = 2, COMPLETED = 3;

	private static final AtomicInteger ORDER_IDS = new AtomicInteger();

	static void register(final Backend backend) {
		backend.register("Goods", "goodsInfoList", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject goods : backend.goods)
					if (GoodsActions.matches(goods, request))
						found.add(goods);
				return Backend.ok(GoodsActions.page(found, request));
			}
		});

		// my grabs: those of the driver "oid" that he has not yet received as an order
		backend.register("Goods", "myGrabOrder", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject grab : backend.grabs)
					if (grab.getInt("oid") == request.getInt("oid", -1) && grab.optInt("status", WAITING) == WAITING)
						found.add(grab);
				return Backend.ok(GoodsActions.page(found, request));
			}
		});

		backend.register("Goods", "removeGrabOrder", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				JSONObject member = backend.member(request);
				if (member == null)
					return Backend.reply(4001, "请先登录", null);
				int gid = request.getInt("gid", -1);
				synchronized (backend.grabs) {
					for (JSONObject grab : backend.grabs)
						if (grab.getInt("id") == gid && grab.getInt("oid") == member.getInt("id")) {
							if (grab.optInt("status", WAITING) != WAITING)
								return Backend.reply(4003, "订单已接收,不能删除", null);
							backend.grabs.remove(grab);
							return Backend.reply(1000, "删除成功", gid);
						}
				}
				return Backend.reply(4002, "抢单不存在", null);
			}
		});

		backend.register("Order", "receiveOrder", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				return move(backend, request, WAITING, WAITING, RECEIVED, "接单成功");
			}
		});

		backend.register("Order", "cancleOrder", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				return move(backend, request, WAITING, RECEIVED, CANCELLED, "订单已取消");
			}
		});

		backend.register("Order", "okOrder", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				if (request.get("content").trim().isEmpty())
					return Backend.reply(4005, "请填写评论内容", null);
				JSONObject reply = move(backend, request, RECEIVED, RECEIVED, COMPLETED, "订单已完成");
				if (reply.getInt("status") == 1000) {
					JSONObject order = find(backend, request);
					order.put("rating", request.get("rating"));
					order.put("content", request.get("content"));
				}
				return reply;
			}
		});

		// history: the member's orders that are over, cancelled or completed
		backend.register("Order", "orderList", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				JSONObject member = backend.member(request);
				if (member == null)
					return Backend.reply(4001, "用户不存在", null);
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject grab : backend.grabs)
					if (grab.getInt("oid") == member.getInt("id") && grab.has("orderid")
							&& grab.getInt("status") >= CANCELLED)
						found.add(grab);
				return Backend.ok(GoodsActions.page(found, request));
			}
		});
	}

	/** The sender accepts a new grab if it is the first on its goods entry: it becomes an order. */
	static void accept(Backend backend, JSONObject grab) throws Exception {
		for (JSONObject item : backend.grabs)
			if (item != grab && item.getInt("id") == grab.getInt("id"))
				return;
		int orderid = ORDER_IDS.incrementAndGet();
		Date now = new Date();
		grab.put("orderid", orderid);
		grab.put("orderNum", new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%04d", orderid));
		grab.put("orderTime", new SimpleDateFormat("yyyy-MM-dd").format(now));
		grab.put("status", WAITING);
	}

	/** The order "orderid" of the calling member ("mid"), or null. */
	private static JSONObject find(Backend backend, Backend.Request request) throws Exception {
		JSONObject member = backend.member(request);
		for (JSONObject grab : backend.grabs)
			if (member != null && grab.optInt("orderid", -1) == request.getInt("orderid", -2)
					&& grab.getInt("oid") == member.getInt("id"))
				return grab;
		return null;
	}

	/** Moves the member's order from a status in [from, to] to the given one. */
	private static JSONObject move(Backend backend, Backend.Request request, int from, int to, int status,
			String message) throws Exception {
		synchronized (backend.grabs) {
			JSONObject order = find(backend, request);
			if (order == null)
				return Backend.reply(4002, "订单不存在", null);
			if (order.getInt("status") < from || order.getInt("status") > to)
				return Backend.reply(4003, "订单当前状态不能进行此操作", null);
			order.put("status", status);
			return Backend.reply(1000, message, order.getInt("orderid"));
		}
	}
}
