package com.bx.hmm.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Backend stand-in actions of messages: the messages a member reads (notices for everyone and
 * answers to that member), ids increasing, paged both ways from an id; and the messages members
 * leave for the online service, each answered by a message to that member.
 */
class MessageActions {

	static final int PAGE = 10;

	/** Messages left for the online service, in the order they came. */
	static final List<JSONObject> leftMessages = new CopyOnWriteArrayList<JSONObject>();

	/** All messages in increasing id order; "mid" 0 is for every member. */
	private static final List<JSONObject> messages = new ArrayList<JSONObject>();

	private static final String[] NOTICES = {
			"平台公告：出车前请检查车辆状况，安全驾驶。",
			"认证提醒：完成司机和车辆认证后即可抢单。",
			"货源提醒：您附近有新的货源，快去看看吧。",
			"系统通知：今晚0点至2点系统维护，暂停抢单。",
			"服务提醒：遇到问题可在在线客服留言。" };

	static void register(final Backend backend) {
		long day = 24L * 3600 * 1000;
		for (int i = 1; i <= 25; i++)
			addMessage(0, "第" + i + "条 " + NOTICES[i % NOTICES.length], "notice",
					new Date(System.currentTimeMillis() - (26 - i) * day));

		// currentId below 0 (nothing loaded yet) or direction "none": the newest page; "up": the
		// page just above currentId; "down": the page just below it. Newest first.
		backend.register("BaseInfo", "messageList", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				int mid = request.getInt("mid", -1);
				int currentId = request.getInt("currentId", -1);
				String direction = request.get("direction");
				List<JSONObject> mine = new ArrayList<JSONObject>();
				synchronized (messages) {
					for (JSONObject message : messages)
						if (message.getInt("mid") == 0 || message.getInt("mid") == mid)
							mine.add(message);
				}
				List<JSONObject> page = new ArrayList<JSONObject>();
				if (currentId >= 0 && direction.equals("up")) {
					for (JSONObject message : mine)
						if (message.getInt("id") > currentId && page.size() < PAGE)
							page.add(0, message);
				} else {
					for (int i = mine.size() - 1; i >= 0 && page.size() < PAGE; i--)
						if (currentId < 0 || !direction.equals("down") || mine.get(i).getInt("id") < currentId)
							page.add(mine.get(i));
				}
				return Backend.ok(new JSONArray(page));
			}
		});

		backend.register("BaseInfo", "leaveMessage", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				String text = request.get("message").trim();
				if (text.isEmpty())
					return Backend.reply(4001, "留言内容不能为空", null);
				JSONObject left = new JSONObject();
				left.put("mid", request.getInt("mid", -1));
				left.put("username", request.get("username"));
				left.put("client", request.get("client"));
				left.put("message", text);
				left.put("time", format(new Date()));
				leftMessages.add(left);
				if (backend.member(request) != null)
					addMessage(request.getInt("mid", -1), "您的留言已收到，客服会尽快与您联系：" + text, "service", new Date());
				return Backend.reply(1000, "留言成功，客服会尽快与您联系", null);
			}
		});
	}

	private static void addMessage(int mid, String text, String type, Date time) {
		try {
			synchronized (messages) {
				JSONObject message = new JSONObject();
				message.put("id", messages.size() + 1);
				message.put("mid", mid);
				message.put("message", text);
				message.put("messageType", type);
				message.put("messageTime", format(time));
				messages.add(message);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static String format(Date time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(time);
	}
}
