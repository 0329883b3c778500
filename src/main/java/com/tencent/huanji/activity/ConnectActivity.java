package com.tencent.huanji.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.tencent.huanji.R;
import com.tencent.huanji.camera.CameraFrameView;
import com.tencent.huanji.camera.CameraUtils;
import com.tencent.huanji.component.WifiTransferTitleView;
import com.tencent.huanji.component.dialog.DialogHelper;
import com.tencent.huanji.permission.PermissionManager;
import com.tencent.huanji.switchphone.ConnectQrCode;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.utils.TemporaryThreadManager;
import com.tencent.qbar.QbarNative;

import java.util.Timer;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Old phone: scans the new phone's QR code with the camera, joins its hotspot and pairs, then
 * opens the choose-data screen. Each one-shot preview frame is decoded by CameraDecoder
 * (StartCaptureTask); ConnectScanHandler asks for the next frame or hands the text to
 * handleScanResult. state: 0 scanning, 1..3 and 6 as SwitchPhoneCallback2 sets them, 4 joining
 * failed, 5 joined the hotspot, 8 the new phone said hello before a code was scanned.
 */
public class ConnectActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    int phoneType;
    int connectMode;
    int state;
    int createApRetryCount;
    int createApTotalCount;
    int connectApRetryCount;
    int connectApTotalCount;
    boolean isConnecting;
    boolean isCreateApDialogShowing;
    boolean isRequestingPermission;
    boolean permissionRequested;
    boolean cameraPermissionDenied;
    boolean hasSurface;
    boolean showScanView = true;
    boolean previewStarted;
    boolean isDecoding;
    boolean isQbarInited;
    boolean hasEnoughSpace = true;
    /** The scanned QR text while joining; null once joining has failed. */
    String apConfig;
    String peerInfo;
    /** Shown by the QR-popup button: where a new phone without the app gets it. */
    String qrCodeText;
    Camera camera;
    Camera.PreviewCallback previewCallback;
    byte[] previewData;
    int previewWidth;
    int previewHeight;
    SurfaceHolder surfaceHolder;
    CameraFrameView scanView;
    View scanHintView;
    ConnectScanHandler handler;
    ConnectMessageHandler connectHandler;
    Executor decodeExecutor;
    QbarNative qbarNative;
    PermissionRequestCallback permissionCallback;
    private SwitchPhoneCallback2 switchListener;
    private final Timer captureTimer = new Timer("qr-capture");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneType = getIntent().getIntExtra("phone_type_key", 2);
        connectMode = phoneType;
        setContentView(R.layout.activity_connect);
        ((WifiTransferTitleView) findViewById(R.id.title_view)).setListener(new ConnectBackListener(this));
        findViewById(R.id.show_qrcode_btn).setOnClickListener(new ConnectClickListener2(this));
        scanView = (CameraFrameView) findViewById(R.id.scan_frame);
        scanHintView = findViewById(R.id.scan_hint);
        scanView.setIsLoading(true);
        qrCodeText = getString(R.string.app_download_url);
        handler = new ConnectScanHandler(this);
        connectHandler = new ConnectMessageHandler(this);
        decodeExecutor = Executors.newSingleThreadExecutor();
        qbarNative = new QbarNative();
        isQbarInited = true;
        previewCallback = this;
        permissionCallback = new PermissionRequestCallback(this, "android.permission.CAMERA");
        switchListener = new SwitchPhoneCallback2(this);
        SwitchPhoneManager.getInstance(this).setStateListener(switchListener);
        ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
        // A frame lost on the way is asked for again every two seconds.
        captureTimer.schedule(new SendMessageTask(this), 2000, 2000);
        TemporaryThreadManager.get().start(new ConnectExposeRunnable(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasSurface && camera == null) {
            initCamera(surfaceHolder);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeCamera();
    }

    @Override
    protected void onDestroy() {
        captureTimer.cancel();
        TemporaryThreadManager.get().start(new ReleaseQbarRunnable(this));
        super.onDestroy();
    }

    @Override
    public int getActivityPageId() {
        return 2011;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopConnect();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            surfaceHolder = holder;
            handler.post(new ConnectUiRunnable(this));
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /** Without the camera permission it is asked for first; the camera opens off the UI thread. */
    void initCamera(SurfaceHolder holder) {
        if (!PermissionManager.getInstance().hasPermission("android.permission.CAMERA")) {
            cameraPermissionDenied = true;
            handler.post(new CameraPermissionRunnable(this));
            return;
        }
        TemporaryThreadManager.get().start(new ConnectSurfaceRunnable(this, holder));
    }

    void openCamera(SurfaceHolder holder) {
        int cameraId = CameraUtils.findCameraId(2);
        Camera c = null;
        try {
            c = Camera.open(cameraId);
            if (c == null) {
                handler.post(new CameraErrorToastRunnable(this, false, 0));
                return;
            }
            c.setDisplayOrientation(CameraUtils.getDisplayOrientation(this, cameraId, c));
            c.setPreviewDisplay(holder);
            Camera.Size size = c.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            c.startPreview();
            camera = c;
            previewStarted = false;
            c.setOneShotPreviewCallback(previewCallback);
        } catch (Exception e) {
            if (c != null && camera != c) {
                c.release();
            }
            handler.post(new CameraErrorToastRunnable(this, true, cameraPermissionDenied ? 1 : 0));
        }
    }

    void closeCamera() {
        Camera c = camera;
        camera = null;
        if (c != null) {
            c.setPreviewCallback(null);
            c.stopPreview();
            c.release();
        }
    }

    /** One frame at a time: the next is asked for when this one's decode is answered. */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (previewStarted) {
            return;
        }
        previewStarted = true;
        previewData = data;
        isDecoding = false;
        captureTimer.schedule(new StartCaptureTask(this), 0);
    }

    /** Asks for a frame again unless one is being decoded or a code was taken. */
    void restartScan() {
        if (camera != null && !previewStarted && apConfig == null && state != 4) {
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /** A decoded QR code: the new phone's hotspot is joined; any other code is skipped. */
    void handleScanResult(Bundle data) {
        String text = data.getString("dataInfo");
        ConnectQrCode code = ConnectQrCode.read(text);
        if (code == null || isConnecting) {
            previewStarted = false;
            restartScan();
            return;
        }
        apConfig = text;
        isConnecting = true;
        connectApRetryCount = 0;
        connectApTotalCount++;
        switchListener.onPairMessage(code.ssid, code.password);
    }

    /** The connect-failed dialog's retry: scan again (the failed code was dropped). */
    void retryConnect() {
        state = 0;
        isConnecting = false;
        previewStarted = false;
        handler.sendEmptyMessage(2);
    }

    /** Joining failed with retries left: the same hotspot again. */
    void reconnectAp() {
        ConnectQrCode code = ConnectQrCode.read(apConfig);
        if (code != null) {
            connectApRetryCount++;
            connectApTotalCount++;
            SwitchPhoneManager.getInstance(this).sendConnectInfo(code.ssid, code.password);
        }
    }

    /** Back or the title's close: once joined, ask first; before that, stop and leave. */
    void stopConnect() {
        if (state == 5 || state == 6) {
            ConnectAbortDialogInfo info = new ConnectAbortDialogInfo(this);
            info.contentRes = getString(R.string.switch_abort_tips);
            info.lBtnTxtRes = getString(R.string.cancel);
            info.rBtnTxtRes = getString(R.string.confirm_stop);
            DialogHelper.show(this, info);
        } else {
            TemporaryThreadManager.get().start(new ConnectStopSwitchRunnable(this));
            finish();
        }
    }

    /** Paired with the new phone: the user chooses what to send next. */
    void onConnected() {
        Intent intent = new Intent(this, SelectItemsActivity.class);
        intent.putExtra("phone_type_key", 2);
        startActivity(intent);
        finish();
    }

    void onConnectApFailed() {
        state = 4;
        ConnectFailDialogListener info = new ConnectFailDialogListener(this, 4);
        info.contentRes = getString(R.string.connect_fail_tips);
        info.lBtnTxtRes = getString(R.string.cancel);
        info.rBtnTxtRes = getString(R.string.retry);
        handler.post(new ShowTwoBtnDialogRunnable(this, info));
    }

    void onCreateApFailed() {
        isCreateApDialogShowing = true;
        CreateApDialogListener info = new CreateApDialogListener(this);
        info.contentRes = getString(R.string.create_ap_fail_tips);
        info.lBtnTxtRes = getString(R.string.cancel);
        info.rBtnTxtRes = getString(R.string.retry);
        handler.post(new ShowTwoBtnDialogRunnable2(this, info));
    }

    /** The new phone has no room for the selection: the switch ends. */
    void showNoEnoughSpaceDialog() {
        ErrorDialogListener info = new ErrorDialogListener(this);
        info.contentRes = getString(R.string.new_phone_no_space_tips);
        info.btnTxtRes = getString(R.string.common_dialog_i_know);
        info.blockCaller = true;
        DialogHelper.showOneBtnDialog(this, info);
    }

    void showPermissionDeniedDialog(PermissionRequestCallback permission) {
        isRequestingPermission = true;
        PermissionDenyDialogListener info = new PermissionDenyDialogListener(this, permission);
        info.contentRes = getString(R.string.camera_permission_denied_tips);
        info.lBtnTxtRes = getString(R.string.cancel);
        info.rBtnTxtRes = getString(R.string.open_settings);
        DialogHelper.show(this, info);
    }

    void showPermissionExplanationDialog(PermissionRequestCallback permission) {
        isRequestingPermission = true;
        PermissionAllowDialogListener info = new PermissionAllowDialogListener(this, permission);
        info.contentRes = getString(R.string.camera_permission_tips);
        info.lBtnTxtRes = getString(R.string.cancel);
        info.rBtnTxtRes = getString(R.string.allow);
        DialogHelper.show(this, info);
    }
}
