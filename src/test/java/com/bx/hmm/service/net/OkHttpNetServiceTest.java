/*
 * Runs the app's net service against an in-process test backend under Robolectric and checks the
 * messages it posts to its handler. The static block starts the backend when the class loads. post
 * installs a capturing handler, sends the request, then calls Launch.run(100) up to 50 times until
 * a message has been captured.
 */
package com.bx.hmm.service.net;

import android.os.Handler;
import android.os.Message;

import com.bx.hmm.backend.Backend;
import com.bx.hmm.vehicle.HmmApplication;
import com.bx.hmm.vehicle.Launch;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The app's net service posts a parameter collection and answers on the handler. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpNetServiceTest {

	static {
		try {
			Backend.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private Message post(String url, ParameterCollection parameters) throws Exception {
		// A one-element array lets the anonymous handler store into a variable the test can read.
		final Message[] answer = new Message[1];
		INetService service = HmmApplication.get(RuntimeEnvironment.getApplication()).getNetService();
		service.setHandler(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Message.obtain copies the message, because the original may be recycled once
				// handleMessage returns.
				answer[0] = Message.obtain(msg);
			}
		});
		service.requestPost(url, parameters);
		for (int i = 0; i < 50 && answer[0] == null; i++)
			Launch.run(100);
		// Null when no answer arrived within the 50 tries; the assertions then fail with a
		// NullPointerException.
		return answer[0];
	}

	@Test
	public void postsEncodedFormAndAnswersBody() throws Exception {
		// The password mixes &, =, a space and Chinese text so the form encoding is exercised;
		// arg1 must be 1100 and the body's JSON status 1000.
		Backend.start().addMember("13900000009", "a&b=c 中文");
		ParameterCollection parameters = new ParameterCollection();
		parameters.add("username", "13900000009");
		parameters.add("password", "a&b=c 中文");
		Message answer = post(HmmNetworkUrl.OwnerLoginUrl, parameters);
		assertEquals(1100, answer.arg1);
		assertEquals(1000, new JSONObject(answer.obj.toString()).getInt("status"));
	}

	@Test
	public void unreachableServerAnswersError() throws Exception {
		// Nothing listens on port 1 of localhost, so the connection fails and arg1 must be 4100.
		Message answer = post("http://127.0.0.1:1/service.php", new ParameterCollection());
		assertEquals(4100, answer.arg1);
	}
}
