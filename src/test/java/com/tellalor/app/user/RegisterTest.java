/*
 * Covers SMS and voice code login on RegisterActivity. The backend puts issued codes in
 * store.codes and the channel in codeChannels, and the test reads these to type the right code or
 * a wrong one. The first test starts from a message deep link while logged out and checks the
 * stored token, customer id and phone after login. The second checks the phone checks made before
 * any request, the voice code path and a refused code.
 */
package com.tellalor.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.user.register.RegisterActivity;
import com.tellalor.app.ui.user.user.MessageListActivity;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.user.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Endpoints;
import server.StandInServer;
import server.Store;
import server.UserEndpoints;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static final String PHONE = "13812345678";

    /** A message push opened while logged out: log in by SMS code, then the message centre opens. */
    @Test
    public void smsLoginStoresTheTokenAndFollowsTheRedirect() throws Exception {
        Store store = TestRun.backend().store;
        // Opening the message link with no login must lead to RegisterActivity first.
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("tellalor://jump/message"))).setup();
        RegisterActivity login = TestRun.next(RegisterActivity.class);
        ((EditText) login.findViewById(R.id.edit_mobile)).setText(PHONE);
        Tap.on(login.findViewById(R.id.cdcv_sendCode));
        TestRun.until("the code", () -> store.codes.containsKey(PHONE));
        assertEquals("sms", Endpoints.area(UserEndpoints.class).codeChannels.get(PHONE));
        ((EditText) login.findViewById(R.id.edit_code)).setText(store.codes.get(PHONE));
        assertTrue(login.findViewById(R.id.teb_regist).isEnabled());
        Tap.guarded(login.findViewById(R.id.teb_regist));

        // After login the app goes on to the message centre that the link asked for.
        MessageListActivity messages = TestRun.next(MessageListActivity.class);
        Store.User user = store.usersByPhone.get(PHONE);
        // The login screen closes, and the token, customer id and phone stored in the app match
        // the backend's new user.
        assertTrue(login.isFinishing());
        assertEquals(user.token, AndroidUtil.getToken(login));
        assertEquals(user.customerId, AndroidUtil.getCustomerId(login));
        assertEquals(PHONE, UserUtil.getUserInfo(login).getPhoneNum());
        // The message centre's request carries no token field: the session cookie of the login finds the account.
        TestRun.until("the messages", () -> TestRun.texts(messages.findViewById(R.id.listview)).contains("开户成功"));
    }

    /** Empty and malformed phones are refused before any request; a wrong code keeps the user out; the voice code. */
    @Test
    public void badPhoneWrongCodeAndVoiceCode() throws Exception {
        Store store = TestRun.backend().store;
        RegisterActivity login = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.edit_mobile);

        // An empty phone is refused with a toast.
        Tap.on(login.findViewById(R.id.cdcv_sendCode));
        assertEquals(login.getString(R.string.phone_num_cannot_empty), ShadowToast.getTextOfLatestToast());
        // Eleven digits, but refused by the format check.
        phone.setText("12812345678");
        Tap.on(login.findViewById(R.id.cdcv_sendCode));
        assertEquals(login.getString(R.string.phone_num_incorrect_format), ShadowToast.getTextOfLatestToast());
        assertFalse(login.findViewById(R.id.teb_regist).isEnabled());
        // The condition holds at once; per its label, the call only gives pending work its turn
        // before codes is checked to be empty.
        TestRun.until("the requests to settle", () -> true);
        assertTrue(store.codes.isEmpty());

        phone.setText(PHONE);
        // The voice code asks for confirmation in a dialog, and tv_dialog_right accepts it.
        Tap.on(login.findViewById(R.id.tvVoiceCode));
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right));
        TestRun.until("the voice code", () -> store.codes.containsKey(PHONE));
        assertEquals("voice", Endpoints.area(UserEndpoints.class).codeChannels.get(PHONE));
        // The voice code button stays disabled after sending.
        assertFalse(login.findViewById(R.id.tvVoiceCode).isEnabled());

        // Picks a code that differs from the issued one: 0000, unless the issued code is 0000, in
        // which case 1111.
        String wrong = store.codes.get(PHONE).equals("0000") ? "1111" : "0000";
        ((EditText) login.findViewById(R.id.edit_code)).setText(wrong);
        Tap.guarded(login.findViewById(R.id.teb_regist));
        TestRun.until("the refusal", () -> TestRun.texts(login.getWindow().getDecorView()).contains("验证码错误"));
        assertFalse(login.isFinishing());
        assertEquals("", AndroidUtil.getToken(login));
        // A refused code creates no user for the phone.
        assertNull(store.usersByPhone.get(PHONE));
    }
}
