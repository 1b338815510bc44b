package com.bx.hmm.backend;

import org.json.JSONObject;

/**
 * Backend stand-in actions of the account: login, register with an SMS code, forgotten and
 * modified passwords.
 */
class AccountActions {

	static void register(final Backend backend) {
		backend.register("Owner", "login", new Backend.Action() {
			@Override
			public JSONObject run(Backend.Request request) throws Exception {
				JSONObject member = backend.findMember(request.get("username"));
				if (member == null || !member.getString("password").equals(request.get("password")))
					return Backend.reply(4001, "用户名或密码错误", null);
				return Backend.reply(1000, "登录成功", Backend.publicMember(member));
			}
		});
	}
}
