package com.bx.hmm.vehicle.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bx.hmm.backend.Backend;
import com.bx.hmm.vehicle.HmmApplication;
import com.bx.hmm.vehicle.Launch;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.Session;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	static {
		try {
			Backend.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The application the screens log into; tests read the login state and the member from it.
	 */
	private final HmmApplication app = HmmApplication.get(RuntimeEnvironment.getApplication());

	/** Lets app time pass until the reply or SMS it waits for has come (10 s of app time at most). */
	private static void runUntil(Callable<Boolean> done) throws Exception {
		// The condition is checked before each step, so this returns at once if it already holds.
		// It never fails by itself; the assertion after each call is what reports a timeout.
		for (int i = 0; i < 100 && !done.call(); i++)
			Launch.run(100);
	}

	private static Callable<Boolean> toast(final String text) {
		// Only the latest toast counts, so an earlier toast with the same text that has since been
		// replaced does not match. Keeping the text on the left means a null toast gives false
		// rather than an error.
		return () -> text.equals(ShadowToast.getTextOfLatestToast());
	}

	private static Callable<Boolean> filled(final EditText view) {
		// True once the field holds any text; on the registration screens the SMS receiver types
		// the code into it.
		return () -> view.getText().length() > 0;
	}

	/**
	 * Returns the field so a test can later read its error or change its text.
	 */
	private static EditText type(Activity activity, int id, String text) {
		EditText view = (EditText) activity.findViewById(id);
		view.setText(text);
		return view;
	}

	@Test
	public void loginStoresTheMember() throws Exception {
		assertEquals("13800005001", Session.login("13800005001", "abc123").getUsername());
		assertTrue(app.isLogin());
		// The member's id must also be stored in the shared cache under "mid"; the default -1
		// makes a missing entry fail the comparison.
		assertEquals(app.getMember().getId(), app.getDataServiceCenter().getDataCache().getSharedCache().getInt("mid", -1));
	}

	@Test
	public void loginChecksPhoneAndPassword() throws Exception {
		Backend.start().addMember("13800005002", "abc123");
		UiLoginActivity login = Robolectric.buildActivity(UiLoginActivity.class).setup().get();
		// Only ten digits, so the screen refuses it locally. The error is asserted right after the
		// click, with no app time let pass.
		EditText phone = type(login, R.id.etLoginUserName, "1380000500");
		EditText password = type(login, R.id.etLoginPassword, "");
		login.findViewById(R.id.btnLoginSubmit).performClick();
		assertEquals("请输入11位手机号码", String.valueOf(phone.getError()));
		phone.setText("13800005002");
		// Now that the phone is valid, the empty password is the next field flagged.
		login.findViewById(R.id.btnLoginSubmit).performClick();
		assertEquals("密码不能为空", String.valueOf(password.getError()));
		password.setText("wrong");
		login.findViewById(R.id.btnLoginSubmit).performClick();
		runUntil(toast("用户名或密码错误"));
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(app.isLogin());
	}

	@Test
	public void registerWithTheCodeTheSmsFillsIn() throws Exception {
		UiRegisterActivity register = Robolectric.buildActivity(UiRegisterActivity.class).setup().get();
		type(register, R.id.etRegisterUserName, "13800005003");
		type(register, R.id.etRegisterPassword, "abc123");
		EditText code = (EditText) register.findViewById(R.id.etRegisterAuthCode);
		register.findViewById(R.id.btnRegisterAutoCode).performClick();
		runUntil(filled(code));
		// the SMS "【货满满】您的验证码是NNNNNN，10分钟内有效。" reached the receiver, which typed in the code
		assertTrue(code.getText().toString().matches("\\d{6}"));
		register.findViewById(R.id.btnRegisterSubmit).performClick();
		runUntil(toast("注册成功"));
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertEquals("abc123", Backend.start().findMember("13800005003").getString("password"));
		// A successful registration also logs in and finishes the screen.
		assertTrue(app.isLogin() && register.isFinishing());
		// The terms link still starts a page on the finishing screen; its "url" extra names the
		// terms file.
		register.findViewById(R.id.tvXieYi).performClick();
		Intent terms = shadowOf(register).getNextStartedActivity();
		assertTrue(terms.getStringExtra("url").endsWith("Data/content/registrationTerms.html"));
	}

	@Test
	public void registerRefusesAWrongCodeAndATakenPhone() throws Exception {
		Backend.start().addMember("13800005004", "abc123");
		UiRegisterActivity register = Robolectric.buildActivity(UiRegisterActivity.class).setup().get();
		type(register, R.id.etRegisterUserName, "13800005004");
		type(register, R.id.etRegisterPassword, "other");
		EditText code = (EditText) register.findViewById(R.id.etRegisterAuthCode);
		register.findViewById(R.id.btnRegisterAutoCode).performClick();
		runUntil(filled(code));
		String issued = code.getText().toString();
		// Chooses a six-digit code that surely differs from the one issued: "000000", unless that
		// was the code issued, in which case "111111".
		code.setText("000000".equals(issued) ? "111111" : "000000");
		register.findViewById(R.id.btnRegisterSubmit).performClick();
		// The wrong code is refused on the screen with an empty error text, which String.valueOf
		// turns into ""; a null error would give "null".
		assertEquals("", String.valueOf(code.getError()));
		code.setText(issued);
		register.findViewById(R.id.btnRegisterSubmit).performClick();
		runUntil(toast("该手机号已注册"));
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
		// The existing member keeps its first password, not "other".
		assertEquals("abc123", Backend.start().findMember("13800005004").getString("password"));
		// the refusal came during the countdown: it runs on, and then a new code can be asked for
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("重新验证", ((TextView) register.findViewById(R.id.btnRegisterAutoCode)).getText().toString());
	}

	@Test
	public void forgotPasswordSetsANewOne() throws Exception {
		Backend.start().addMember("13800005005", "abc123");
		UiForgotPwdActivity forgot = Robolectric.buildActivity(UiForgotPwdActivity.class).setup().get();
		// The new password is typed before the code is asked for, and it goes along with the
		// filled code on submit.
		type(forgot, R.id.etForgetUserName, "13800005005");
		type(forgot, R.id.etNewPassword, "new456");
		forgot.findViewById(R.id.btnForgetAuthCode).performClick();
		runUntil(filled((EditText) forgot.findViewById(R.id.etForgetAuthCode)));
		forgot.findViewById(R.id.btnForgetSubmit).performClick();
		runUntil(toast("密码已重置"));
		assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
		assertEquals("new456", Backend.start().findMember("13800005005").getString("password"));
	}

	@Test
	public void modifyPasswordChecksTheOldOne() throws Exception {
		// Logs in first, because the change-password screen works on the member who is logged in.
		Session.login("13800005006", "abc123");
		UiMifPwdActivity modify = Robolectric.buildActivity(UiMifPwdActivity.class).setup().get();
		type(modify, R.id.tvSourcePwd, "wrong");
		type(modify, R.id.tvNewPwd, "new456");
		type(modify, R.id.tvNewOkPwd, "new456");
		modify.findViewById(R.id.btnMifPwd).performClick();
		runUntil(toast("原密码错误"));
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		// Only the old password is corrected, and the same screen is submitted a second time.
		type(modify, R.id.tvSourcePwd, "abc123");
		modify.findViewById(R.id.btnMifPwd).performClick();
		runUntil(toast("修改密码成功"));
		assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
		assertEquals("new456", Backend.start().findMember("13800005006").getString("password"));
	}
}
