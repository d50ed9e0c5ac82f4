/*
 * Drives the profile screens under Robolectric against a BackendServer. Each test logs an account
 * in and opens the screens from MyActivity, then checks both what they show and what the server
 * stored. The nickname and email edits go through TextEditorActivity and are read back with
 * serverUser. The password test compares the password screen's title before and after the stored
 * has-password flag changes. The portrait test hands the album picker a generated PNG, runs
 * CropImageActivity itself and reads the bitmap Glide puts into the head views.
 */
package com.belrivan.iot.znc.activities;

import static com.belrivan.iot.znc.activities.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;
import com.belrivan.library.xqopenlibrary.widget.helpers.PopupWindowHelper;
import com.belrivan.stubs.server.BackendServer;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

/** Editing the profile: InformationEditorActivity, TextEditorActivity, the portrait, SetOrModifyPwdActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InformationEditorActivityTest {

    /**
     * Reassigned by setUp before each test; every test passes it to loggedIn, and the first and
     * last tests read the stored user back from it.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = server();
    }

    @Test
    public void showsTheStoredUserAndSavesNicknameAndEmailOnTheServer() throws Exception {
        MyActivity my = loggedIn(server, fresh());
        // Taken right after login so the server-side user can be looked up later with serverUser.
        String token = UserInfoStorage.getUserToken();
        click(my, R.id.rl_fragment_mine_personal_info);
        InformationEditorActivity editor = open(my, InformationEditorActivity.class);
        // The rows are filled after the screen opens, so the test waits for the phone row's
        // not-bound text before reading the password row.
        AppHost.waitFor(() -> "未绑定".equals(rowValue(editor, R.id.ll_information_editor_phone)));
        assertEquals("修改密码", rowValue(editor, R.id.ll_information_editor_set_pwd));

        click(editor, R.id.ll_information_editor_nickname);
        TextEditorActivity nickname = open(editor, TextEditorActivity.class);
        assertEquals("修改昵称", text(nickname, R.id.tv_title));
        // The spaces around the name are deliberate: the server is expected to hold plain "Bob",
        // so the input is trimmed before it is sent.
        type(nickname, R.id.et_text_editor_input, "  Bob ");
        click(nickname, R.id.tv_text_editor_confirm);
        // The editor finishes only after the save has come back, so the toast and server checks
        // below follow the request.
        AppHost.waitFor(nickname::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("Bob", serverUser(server, token).get("nickname").getAsString());
        // Both the editor's row and the Mine page must show the new name, not only the server.
        AppHost.waitFor(() -> "Bob".equals(rowValue(editor, R.id.ll_information_editor_nickname)));
        AppHost.waitFor(() -> "Bob".equals(text(my, R.id.tv_fragment_mine_nickname)));

        // The email row is reached from SettingActivity, and the same TextEditorActivity opens
        // with a different title.
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.ll_information_editor_email);
        TextEditorActivity email = open(setting, TextEditorActivity.class);
        assertEquals("修改邮箱", text(email, R.id.tv_title));
        // Confirming an empty field is refused with a toast, and the editor stays open.
        click(email, R.id.tv_text_editor_confirm);
        assertEquals("输入不能为空", toast());
        type(email, R.id.et_text_editor_input, "bob@example.com");
        click(email, R.id.tv_text_editor_confirm);
        AppHost.waitFor(email::isFinishing);
        assertEquals("bob@example.com", serverUser(server, token).get("email").getAsString());
        // Read without waiting: once the editor has finished, the settings row already holds the
        // new address.
        assertEquals("bob@example.com", text(setting, R.id.tv_information_editor_email));
    }

    @Test
    public void setOrModifyPwdTitleFollowsTheStoredHasPassword() {
        // Login stores has-password "Y" (LoginActivityTest checks this), so the first title is the
        // modify one.
        loggedIn(server, fresh());
        assertEquals("修改密码", pwdScreenTitle());
        // Only the stored flag changes, with no server call, so the title must come from
        // UserInfoStorage when the screen opens.
        UserInfoStorage.putHavePwd("N");
        assertEquals("设置密码", pwdScreenTitle());
    }

    @Test
    public void portraitIsPickedCroppedUploadedAndShown() throws Exception {
        MyActivity my = loggedIn(server, fresh());
        click(my, R.id.rl_fragment_mine_personal_info);
        InformationEditorActivity editor = open(my, InformationEditorActivity.class);
        click(editor, R.id.ll_information_editor_head);
        // The head row shows a popup held by PopupWindowHelper's singleton, and its album entry
        // starts the picker for a result.
        PopupWindowHelper.getInstance().getPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        // the system picker is the host's: it hands back a picture
        File picture = new File(editor.getCacheDir(), "picked.png");
        // An 80 by 60 picture: it is not square, so the square bitmap checked at the end comes
        // from the crop step.
        Bitmap source = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the file's URI to the editor as if the picker had returned it, and the editor
        // then starts the cropper.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        // Built from the intent the editor started, so the cropper gets the same source and output
        // as in the app.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // "done" works once the crop frame shows (loaded on a worker thread)
        AppHost.waitFor(() -> cropper.findViewById(R.id.btn_done).performClick() && cropper.isFinishing());
        // Passes the cropper's result code and data back to the editor, which then uploads the
        // cropped picture.
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        ImageView head = editor.findViewById(R.id.civ_information_editor_head);
        AppHost.waitFor(() -> glideBitmap(head) != null);
        String url = UserInfoStorage.getUserImg();
        // The stored image URL must point into the server's files path, which shows the upload
        // reached it.
        assertTrue(url, url.startsWith(server.getBaseUrl() + "/iot/files/"));
        Bitmap shown = glideBitmap(head);
        // 80 by 60 cropped to a square gives equal sides, and the red fill must survive at the
        // centre pixel.
        assertEquals(shown.getWidth(), shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // the mine page shows it too
        ImageView mine = my.findViewById(R.id.civ_fragment_mine_head);
        AppHost.waitFor(() -> glideBitmap(mine) != null);
        // the server keeps it, so the user fetched again when the Mine page comes back keeps it
        assertEquals(url, serverUser(server, UserInfoStorage.getUserToken()).get("userImg").getAsString());
    }

    /**
     * Opens a new InformationEditorActivity on each call, so the title reflects the flag stored at
     * that moment.
     */
    private static String pwdScreenTitle() {
        InformationEditorActivity editor = start(InformationEditorActivity.class);
        click(editor, R.id.ll_information_editor_set_pwd);
        return text(open(editor, SetOrModifyPwdActivity.class), R.id.tv_title);
    }

    /** The value a profile row shows (its second text). */
    static String rowValue(Activity a, int rowId) {
        // Expects the row to be a ViewGroup whose child at index 1 is a TextView; any other layout
        // throws a ClassCastException.
        return ((TextView) ((ViewGroup) a.findViewById(rowId)).getChildAt(1)).getText().toString();
    }

    /** The picture Glide put into the view (maybe squared, or ending a cross-fade), or null. */
    private static Bitmap glideBitmap(ImageView v) {
        Drawable d = v.getDrawable();
        // During Glide's cross-fade the view holds a TransitionDrawable, and layer 1 is the
        // incoming picture.
        if (d instanceof TransitionDrawable) {
            d = ((TransitionDrawable) d).getDrawable(1);
        }
        d = d == null ? null : d.getCurrent();
        // A placeholder or any other drawable gives null, and the waits read null as not loaded
        // yet.
        return d instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) d).getBitmap() : null;
    }
}
