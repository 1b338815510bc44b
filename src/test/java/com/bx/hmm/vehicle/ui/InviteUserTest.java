/*
 * Checks the invitation screens. Contacts put on the phone are listed in pinyin letter order, and
 * the side bar scrolls the list to a letter. Contacts picked on the contacts screen are sent the
 * invitation text by SMS, recorded in SentSms. Each share button makes one request, recorded in
 * WXAPIFactory.SENT_REQUESTS or Tencent.SHARED. Destroying the invite screen leaves no SMS
 * receivers registered. Screens are built directly with Robolectric, and a picker's result is
 * handed back by hand with receiveResult.
 */
package com.bx.hmm.vehicle.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.bx.hmm.backend.Backend;
import com.bx.hmm.vehicle.Contacts;
import com.bx.hmm.vehicle.Launch;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.SentSms;
import com.bx.hmm.vehicle.entity.ContactsEntity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteUserTest {
	static {
		try {
			Backend.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Every SMS must carry exactly this text.
	 */
	private static final String DRIVER_TEXT = "我手机上装了货满满找货，货挺多，刚通过实名认证就有货主打电话用车，你也下个试试！下载地址：http://dwz.cn/hmmDriver";

	@Test
	public void contactsSortedByPinyinLetterAndSideBarJumps() throws Exception {
		// 27 contacts: three Chinese names, twelve named "Anna" and twelve whose names start with
		// a digit.
		String[] people = new String[27];
		people[0] = "张三:13900000001";
		people[1] = "李四:13900000002";
		people[2] = "王五:13900000003";
		for (int i = 0; i < 12; i++) {
			people[3 + i] = "Anna:1380000000" + i;
			people[15 + i] = "110报警:1370000000" + i;
		}
		Contacts.put(people);
		UiContactsActivity activity = Robolectric.buildActivity(UiContactsActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lviewContacts);
		// Rows 0 to 11 are the twelve "Anna" under A. Rows 12 to 14 are 李四, 王五 and 张三 by their
		// pinyin initials L, W and Z, and the names starting with a digit follow from row 15.
		assertEquals("Anna", name(list, 11));
		assertEquals("李四", name(list, 12));
		assertEquals("王五", name(list, 13));
		assertEquals("张三", name(list, 14));
		assertEquals("110报警", name(list, 15));
		View bar = activity.findViewById(R.id.sbview);
		// Treats the bar as 27 equal slots; 11.5 of 27 is the middle of slot 11, counting A as
		// slot 0.
		float middleOfL = bar.getHeight() * 11.5f / 27;
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, middleOfL, 0));
		Launch.run(200);
		// Touching L must scroll the list so that row 12, the first L row, is at the top.
		assertEquals(12, list.getFirstVisiblePosition());
	}

	@Test
	public void smsGoesToTwoPickedContacts() throws Exception {
		Contacts.put("张三:13900000001", "李四:13900000002", "Alice:13900000003");
		UiInviteUserActivity invite = Robolectric.buildActivity(UiInviteUserActivity.class).setup().get();
		invite.findViewById(R.id.tvSendMessage).performClick();
		// The invite screen starts the contacts picker for a result, and the picker is built from
		// that very intent.
		Intent started = shadowOf(invite).getNextStartedActivity();
		UiContactsActivity contacts = Robolectric.buildActivity(UiContactsActivity.class, started).setup().get();
		Launch.run(200);
		ListView list = (ListView) contacts.findViewById(R.id.lviewContacts);
		// Rows 0 and 2 in letter order are Alice (A) and 张三 (Z), whose numbers appear in the
		// expected SMS list.
		list.performItemClick(list.getChildAt(0), 0, 0);
		list.performItemClick(list.getChildAt(2), 2, 2);
		contacts.findViewById(R.id.btnFunction).performClick();
		// Earlier sends are cleared just before the result is handed back, since sending starts
		// from that result.
		SentSms.SENT.clear();
		shadowOf(invite).receiveResult(started, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
		// the screen sends from a thread of its own
		for (int i = 0; i < 50 && SentSms.SENT.size() < 2; i++)
			Launch.run(100);
		// Extra time for the toast that follows the second send.
		Launch.run(200);
		// The messages go out in row order: Alice first, then 张三.
		assertEquals(Arrays.asList("13900000003: " + DRIVER_TEXT, "13900000001: " + DRIVER_TEXT), SentSms.SENT);
		assertEquals("推荐成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eachShareSentOnceToItsPlace() throws Exception {
		UiInviteUserActivity invite = Robolectric.buildActivity(UiInviteUserActivity.class).setup().get();
		// Without the package com.tencent.mm installed, the share is refused with a toast.
		invite.findViewById(R.id.tvWeixinBY).performClick();
		assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(invite.getPackageManager()).installPackage(wechat);
		// Clears what the SDK classes recorded, so the checks below cover only the three clicks
		// that follow.
		WXAPIFactory.SENT_REQUESTS.clear();
		Tencent.SHARED.clear();
		invite.findViewById(R.id.tvWeixinBY).performClick();
		invite.findViewById(R.id.tvWeiXinBYQ).performClick();
		invite.findViewById(R.id.tvQQRoom).performClick();
		Launch.run(500);
		// The first two requests go in click order to the chat session and then the timeline, and
		// one share reaches Tencent.SHARED.
		assertEquals(SendMessageToWX.Req.WXSceneSession, WXAPIFactory.SENT_REQUESTS.get(0).scene);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXAPIFactory.SENT_REQUESTS.get(1).scene);
		assertEquals(1, Tencent.SHARED.size());
		assertEquals("分享完成", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void closingTheScreenUnregistersItsSmsReceivers() throws Exception {
		// Builds the screen through its full start and destroys it at once.
		Robolectric.buildActivity(UiInviteUserActivity.class).setup().destroy();
		// No receiver may remain for either the sent or the delivered broadcast.
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("sms_sent")));
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("sms_delivered")));
	}

	private static String name(ListView list, int position) {
		// Reads the contact from the adapter by position, so rows off the screen can be checked
		// too.
		return ((ContactsEntity) list.getAdapter().getItem(position)).getName();
	}
}
