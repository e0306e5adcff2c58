/*
 * Checks the profile screen. A picture chosen through the gallery result is uploaded to the
 * backend, which records an avatar path, and the app's stored user info follows. Saving a nickname
 * updates both the backend user and the stored info, while a blank nickname is refused before any
 * change.
 */
package com.tellalor.app.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.user.user.UserSettingActivity;
import com.tellalor.app.utils.user.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** The profile: a picture picked from the gallery becomes the avatar at the stand-in; the nickname is saved. */
    @Test
    public void avatarUploadAndNickname() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13312345678");
        UserSettingActivity profile = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        EditText nickname = profile.findViewById(R.id.edit_nickname);
        // The default nickname is a fixed prefix plus the phone's last four digits, here 5678.
        assertEquals("用户5678", nickname.getText().toString());
        assertEquals("13312345678", UserCenterTest.text(profile.getWindow().getDecorView(), R.id.tv_phone));

        Tap.on(profile.findViewById(R.id.layout_portrait));
        // The tap starts a pick intent for a result; the test answers it as the gallery would.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = File.createTempFile("picked", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        Files.write(picture.toPath(), bytes);
        // The result carries a file Uri that points at the temp picture.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TestRun.until("the avatar", () -> !user.avatar.isEmpty());
        // The uploaded file sits in an upload folder under java.io.tmpdir, named by the avatar
        // path's last segment, so ".../x.jpg" gives x.jpg. Its bytes must equal the picked ones.
        assertArrayEquals(bytes, Files.readAllBytes(Paths.get(System.getProperty("java.io.tmpdir"), "standin-uploads",
                user.avatar.substring(user.avatar.lastIndexOf('/') + 1))));
        TestRun.until("the stored profile", () -> user.avatar.equals(UserUtil.getUserInfo(profile).getUserAvatar()));

        nickname.setText("小牛");
        Tap.on(profile.findViewById(R.id.tv_save_nickname));
        TestRun.until("the nickname", () -> "小牛".equals(user.nickname));
        TestRun.until("the stored nickname", () -> "小牛".equals(UserUtil.getUserInfo(profile).getNickname()));
        assertEquals("昵称已修改", ShadowToast.getTextOfLatestToast());

        // Spaces alone count as empty: the toast asks for a nickname, and the backend keeps the
        // previous one.
        nickname.setText("  ");
        Tap.on(profile.findViewById(R.id.tv_save_nickname));
        assertEquals(profile.getString(R.string.please_input_nickname), ShadowToast.getTextOfLatestToast());
        assertEquals("小牛", user.nickname);
    }
}
