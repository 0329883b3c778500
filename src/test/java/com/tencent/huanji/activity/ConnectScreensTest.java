package com.tencent.huanji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.location.LocationManager;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.tencent.huanji.TestWait;
import com.tencent.huanji.Global;
import com.tencent.huanji.R;
import com.tencent.huanji.switchphone.ConnectQrCode;
import com.tencent.huanji.switchphone.SwitchPhoneManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

/** New phone shows its hotspot as a QR code; the old phone scans it from a camera frame and joins. */
@RunWith(RobolectricTestRunner.class)
public class ConnectScreensTest {

    /** The new-phone screen once its hotspot (code 1234) and server are up: the QR image shown. */
    private static Bitmap newPhoneQrCode() {
        NewPhoneConnectActivity newPhone = Robolectric.buildActivity(NewPhoneConnectActivity.class,
                new Intent().putExtra("phone_type_key", 1)).setup().get();
        SwitchPhoneManager.getInstance(newPhone).saveSsid("yyb-huanji-bcde-Pixel");
        SwitchPhoneManager.getInstance(newPhone).savePassword("12345678");
        new NewPhoneSwitchListener(newPhone).onFinished(true);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = (ImageView) newPhone.findViewById(R.id.connect_qrcode_img);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    private static ConnectActivity oldPhone() {
        ConnectActivity oldPhone = Robolectric.buildActivity(ConnectActivity.class,
                new Intent().putExtra("phone_type_key", 2)).setup().get();
        oldPhone.surfaceCreated(((SurfaceView) oldPhone.findViewById(R.id.preview_view)).getHolder());
        shadowOf(Looper.getMainLooper()).idle();
        return oldPhone;
    }

    @Test
    public void qrCodeShownByNewPhoneIsScannedByOldPhoneWhichJoins() throws Exception {
        Bitmap qr = Bitmap.createScaledBitmap(newPhoneQrCode(), 300, 300, false);
        Global.setPhoneStatus(Global.PhoneStatus.OLD_PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ConnectActivity oldPhone = oldPhone();
        TestWait.until(() -> oldPhone.camera != null);

        // NV21 640x480: white Y plane with the code where CameraDecoder crops (326 square at 126,77).
        int w = 640, h = 480;
        byte[] frame = new byte[w * h * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        Arrays.fill(frame, w * h, frame.length, (byte) 128);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                frame[(77 + 13 + y) * w + 126 + 13 + x] = (byte) (qr.getPixel(x, y) & 0xFF);
            }
        }
        oldPhone.previewWidth = w;
        oldPhone.previewHeight = h;
        long before = System.currentTimeMillis();
        shadowOf(oldPhone.camera).invokePreviewCallback(frame);
        TestWait.until(() -> oldPhone.apConfig != null);

        ConnectQrCode scanned = ConnectQrCode.read(oldPhone.apConfig);
        assertEquals("yyb-huanji-bcde-Pixel", scanned.ssid);
        assertEquals("12345678", scanned.password);
        assertEquals(1234, scanned.code);
        TestWait.until(() -> SwitchPhoneManager.connectApStartTime >= before);
    }

    @Test
    public void deniedCameraPermissionShowsItsDialog() {
        ConnectActivity oldPhone = oldPhone();
        ShadowActivity.PermissionsRequest request = shadowOf(oldPhone).getLastRequestedPermission();
        oldPhone.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
    }

    /** With location on, the new phone asks for the (declared) location permission; once granted, it starts the hotspot. */
    @Test
    public void newPhoneAsksForLocationThenStartsHotspot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        NewPhoneConnectActivity newPhone = Robolectric.buildActivity(NewPhoneConnectActivity.class,
                new Intent().putExtra("phone_type_key", 1)).setup().get();
        TestWait.until(() -> shadowOf(newPhone).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(newPhone).getLastRequestedPermission();
        assertEquals("android.permission.ACCESS_COARSE_LOCATION", request.requestedPermissions[0]);
        String[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(declared).containsAll(Arrays.asList(request.requestedPermissions)));
        long before = System.currentTimeMillis();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        newPhone.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        TestWait.until(() -> SwitchPhoneManager.createApStartTime >= before);
    }

    /** Location off: the guide's button opens the location settings; back with location still off, the guide shows again. */
    @Test
    public void newPhoneShowsLocationGuideAgainBackFromSettingsWithLocationOff() {
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        ActivityController<NewPhoneConnectActivity> controller = Robolectric.buildActivity(NewPhoneConnectActivity.class,
                new Intent().putExtra("phone_type_key", 1)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide != null && guide.isShowing());
        guide.findViewById(R.id.dob_btn).performClick();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(controller.get()).getNextStartedActivity().getAction());
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue("the location guide shows again", again != guide && again.isShowing());
    }
}
