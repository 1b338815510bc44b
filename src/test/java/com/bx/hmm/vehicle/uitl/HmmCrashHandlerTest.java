/*
 * Checks that the application's crash handling still records a crash and passes it on after the
 * application has been created twice. A recording handler is installed as the default first, then
 * onCreate runs twice, and an exception is sent to whatever default handler is in place at that
 * point. The message must appear in LogCollect's private errors list, and the recording handler
 * must receive the same exception exactly once.
 */
package com.bx.hmm.vehicle.uitl;

import com.bx.hmm.vehicle.LogCollect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HmmCrashHandlerTest {

	@Test
	public void uncaughtExceptionIsRecordedAndHandedOnAlsoAfterTheApplicationIsCreatedAgain() {
		final List<Throwable> handedOn = new ArrayList<Throwable>();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				handedOn.add(ex);
			}
		});
		// The application is created twice; the crash must still reach the recorder only once.
		RuntimeEnvironment.getApplication().onCreate();
		RuntimeEnvironment.getApplication().onCreate();
		RuntimeException crash = new RuntimeException("crash in a screen");
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		// errors is private, so it is read through Robolectric's reflection helper.
		List<String> errors = ReflectionHelpers.getField(LogCollect.getInstance(), "errors");
		assertTrue(errors.contains("crash in a screen"));
		assertEquals(1, handedOn.size());
		assertEquals(crash, handedOn.get(0));
	}
}
