package com.bx.hmm.vehicle;

import android.widget.EditText;

import com.bx.hmm.backend.Backend;
import com.bx.hmm.vehicle.entity.MemberEntity;
import com.bx.hmm.vehicle.ui.UiLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: a member at the backend stand-in, logged in through the app's login screen. */
public class Session {

	public static MemberEntity login(String phone, String password) throws Exception {
		Backend backend = Backend.start();
		if (backend.findMember(phone) == null)
			backend.addMember(phone, password);
		UiLoginActivity login = Robolectric.buildActivity(UiLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.etLoginUserName)).setText(phone);
		((EditText) login.findViewById(R.id.etLoginPassword)).setText(password);
		login.findViewById(R.id.btnLoginSubmit).performClick();
		HmmApplication app = HmmApplication.get(RuntimeEnvironment.getApplication());
		// Gives up after 50 rounds of 100 ms, about 5 s of app time; the member is then returned
		// whether or not the login landed.
		for (int i = 0; i < 50 && !app.isLogin(); i++)
			Launch.run(100);
		return app.getMember();
	}
}
