/*
 * Robolectric tests for the background-picture screen. Tapping iv_bg shows a popup from the
 * PopupWindowHelper singleton with album and camera choices. The test then plays the other app's
 * part: it writes a picture where that app would and feeds the result back. Checks cover the
 * decoded bitmap in iv_bg, a cancelled camera run, a result that arrives after the screen was
 * rebuilt, dimming while a popup shows, and a subclass without the status bar.
 */
package com.belrivan.iot.znc.test;

import static com.belrivan.iot.znc.test.TestMenuHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.widget.helpers.PopupWindowHelper;
import com.soundcloud.android.crop.Crop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Native graphics give real pixel data, so compress, decode and getPixel work on the actual
 * colours and sizes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseBitmapActivityTest {

    @Test
    public void pictureChosenInTheAlbumShows() throws Exception {
        // setup() runs create, start and resume, so the layout and click listeners exist before
        // the first tap.
        ChooseBitmapActivity screen = Robolectric.buildActivity(ChooseBitmapActivity.class).setup().get();
        click(screen, R.id.iv_bg);
        // The popup is found through the helper's singleton, because the screen shows it there,
        // not through a view in its own layout.
        PopupWindow popup = PopupWindowHelper.getInstance().getPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_album).performClick();
        // Choosing the album must close the popup before the pick screen starts.
        assertFalse(popup.isShowing());
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // The pick uses the Crop library's request code, which the screen's result handling keys
        // on.
        assertEquals(Crop.REQUEST_PICK, pick.requestCode);

        // the album hands back a picture
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A solid colour means any pixel can stand for the whole image.
        picture.eraseColor(Color.RED);
        File file = new File(screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the red decodes back exactly. The quality value of 100 has no
            // effect for PNG.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The data URI points at the cache file, so the screen has to decode the picture from that
        // file.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // 40x30 survives unchanged, and (20,15) is the centre pixel, so the image was neither
        // scaled nor recoloured on the way in.
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_bg)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(20, 15));
    }

    @Test
    public void pictureTakenWithTheCameraShows() throws Exception {
        ChooseBitmapActivity screen = Robolectric.buildActivity(ChooseBitmapActivity.class).setup().get();
        // Both permissions are granted first so that the camera choice goes straight to the
        // capture intent.
        shadowOf(screen).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(screen, R.id.iv_bg);
        PopupWindowHelper.getInstance().getPopupWindow().getContentView().findViewById(R.id.tv_take_pictures).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        // the camera is the host's: it writes its picture where it is told
        Bitmap photo = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // This is the URI the screen itself put in EXTRA_OUTPUT. The test writes the photo there
        // through the content resolver, as the camera app would.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera result has no data intent, so the screen can find the photo only through its
        // own output URI.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);

        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_bg)).getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        // 30 wide, with the centre pixel (15,10) blue.
        assertEquals(Color.BLUE, shown.getPixel(15, 10));
    }

    @Test
    public void cameraClosedWithoutAPhotoKeepsThePictureAndDropsTheEmptyGalleryRow() {
        ChooseBitmapActivity screen = Robolectric.buildActivity(ChooseBitmapActivity.class).setup().get();
        Bitmap earlier = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        ImageView bg = (ImageView) screen.findViewById(R.id.iv_bg);
        // A known bitmap is set first so assertSame can prove that a cancel leaves the very same
        // object in place.
        bg.setImageBitmap(earlier);
        shadowOf(screen).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(screen, R.id.iv_bg);
        PopupWindowHelper.getInstance().getPopupWindow().getContentView().findViewById(R.id.tv_take_pictures).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // the camera is closed without taking a photo
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);

        assertSame(earlier, ((BitmapDrawable) bg.getDrawable()).getBitmap());
        // On cancel, the empty entry made for the photo must be deleted. The shadow resolver
        // records that deletion.
        assertTrue(shadowOf(screen.getContentResolver()).getDeletedUris().contains(output));
    }

    @Test
    public void photoTakenWhileTheScreenWasRecreatedShows() throws Exception {
        ActivityController<ChooseBitmapActivity> controller = Robolectric.buildActivity(ChooseBitmapActivity.class).setup();
        ChooseBitmapActivity screen = controller.get();
        shadowOf(screen).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(screen, R.id.iv_bg);
        PopupWindowHelper.getInstance().getPopupWindow().getContentView().findViewById(R.id.tv_take_pictures).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        Bitmap photo = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // the system drops the screen while the camera is in front, and makes it again for the result
        controller.recreate();
        ChooseBitmapActivity again = controller.get();
        // The original request code with null data: the new instance must still find the photo
        // written to the earlier output URI.
        shadowOf(again).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);

        Bitmap shown = ((BitmapDrawable) ((ImageView) again.findViewById(R.id.iv_bg)).getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(Color.BLUE, shown.getPixel(15, 10));
    }

    @Test
    public void screenIsDimmedOnlyWhileItsPopupShows() {
        ChooseBitmapActivity screen = Robolectric.buildActivity(ChooseBitmapActivity.class).setup().get();
        // A helper of its own with a blank 720x300 content view, passing the screen, so showing
        // and hiding it act on this screen's window.
        PopupWindowHelper helper = PopupWindowHelper.newInstance(new View(screen), 720, 300, true, screen);
        // A delta of 0 requires exact values: alpha is 1.0 before showing, 0.4 while shown, and
        // back to 1.0 after hide().
        assertEquals(1.0f, screen.getWindow().getAttributes().alpha, 0f);
        helper.showAtLocation(screen.findViewById(R.id.all_root));
        assertEquals(0.4f, screen.getWindow().getAttributes().alpha, 0f);
        helper.hide();
        assertEquals(1.0f, screen.getWindow().getAttributes().alpha, 0f);
    }

    /** The same screen with neither the status bar nor the built-in title. */
    public static class WithoutStatusBar extends ChooseBitmapActivity {
        /**
         * Returning false makes the screen build without the status bar and the built-in title.
         */
        @Override
        protected boolean isUseStatusBar() {
            return false;
        }
    }

    @Test
    public void screenWithoutStatusBarOrTitleOpens() {
        WithoutStatusBar screen = Robolectric.buildActivity(WithoutStatusBar.class).setup().get();
        // The check is only that the layout still inflates and contains iv_bg on this path.
        assertNotNull(screen.findViewById(R.id.iv_bg));
    }
}
