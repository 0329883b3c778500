package com.tencent.huanji.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.R;
import com.tencent.huanji.component.WifiTransferTitleView;
import com.tencent.huanji.component.dialog.DialogHelper;
import com.tencent.huanji.permission.PermissionCallback;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.utils.DisplayUtils;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.TemporaryThreadManager;
import com.tencent.qbar.QbarNative;

/**
 * New phone: creates the hotspot (its socket server starts with it) and shows a QR code of what
 * the old phone needs to join (switchphone.ConnectQrCode). connectState: 0 starting, 1 waiting
 * for the old phone, 2 linked, 3 the old phone's list arrived, 4 connecting failed, 5..8 the
 * old-phone steps NewPhoneSwitchListener also knows. At 3 the restore permissions are asked for
 * and the transfer screen opens.
 */
public class NewPhoneConnectActivity extends BaseActivity {

    int phoneType;
    int phoneRole;
    int connectState;
    int createApCount;
    int createApRetryCount;
    int createApWaitTime;
    int connectCount;
    int connectApCount;
    int apRetryCount;
    int connectWaitTime;
    int pendingPermissionCount;
    boolean connecting;
    boolean createApDialogShowing;
    boolean tetheringDialogShowing;
    boolean tetheringSettingsOpened;
    boolean permissionRequesting;
    boolean spaceEnough = true;
    boolean locationGuideShown;
    private boolean apStarted;
    String apInfo;
    String apSsid;
    String apLabel;
    String remoteKey;
    Object pairSession;
    Handler timeoutHandler;
    PermissionResultListener permissionResultListener;
    /** The restore permissions (contacts, call log, SMS) asked for before receiving. */
    PermissionCallback permissionRequest;
    PermissionCallback locationPermissionCallback;
    private TextView waitingText;
    private TextView tipText;
    private TextView operationText;
    private ImageView qrCodeImage;
    private Button startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneType = getIntent().getIntExtra("phone_type_key", 1);
        phoneRole = phoneType;
        setContentView(R.layout.new_phone_activity_connect);
        WifiTransferTitleView titleView = (WifiTransferTitleView) findViewById(R.id.title_view);
        titleView.setListener(new NewPhoneConnectCallback(this));
        waitingText = (TextView) findViewById(R.id.connect_waitting);
        tipText = (TextView) findViewById(R.id.connect_tip);
        operationText = (TextView) findViewById(R.id.operation_tip);
        qrCodeImage = (ImageView) findViewById(R.id.connect_qrcode_img);
        startButton = (Button) findViewById(R.id.connect_btn);
        startButton.setOnClickListener(new PermissionStartListener(this));
        timeoutHandler = new NewPhoneConnectHandler(this);
        permissionResultListener = new PermissionResultListener(this);
        permissionRequest = permissionResultListener;
        locationPermissionCallback = new NewPhonePermissionListener(this, "android.permission.ACCESS_COARSE_LOCATION");
        SwitchPhoneManager.getInstance(this).setStateListener(new NewPhoneSwitchListener(this));
        TemporaryThreadManager.get().start(new NewPhoneExposeRunnable(this));
        refreshView();
    }

    /** Starts (or, back from the location settings, resumes) the hotspot creation. */
    @Override
    protected void onResume() {
        super.onResume();
        if (apStarted) {
            return;
        }
        if (needOpenLocation()) {
            if (!locationGuideShown) {
                locationGuideShown = true;
                LocationSettingsDialogListener info = new LocationSettingsDialogListener(this);
                info.contentRes = getString(R.string.location_guide_tips);
                info.btnTxtRes = getString(R.string.open_settings);
                HandlerUtils.getMainHandler().post(new ShowOneBtnDialogRunnable(this, info));
            }
            return;
        }
        // The location guide is done (or not needed): CreateApTask may create the hotspot now.
        ConfigManager.getInstance().put("key_has_show_location_guide", true);
        apStarted = true;
        TemporaryThreadManager.get().start(Build.VERSION.SDK_INT >= 26 ? new LocationPermissionRunnable(this) : new CreateApTask(this));
    }

    @Override
    public int getActivityPageId() {
        return 2002;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onExitRequested();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** From API 26 a hotspot the app makes itself needs location turned on. */
    boolean needOpenLocation() {
        if (Build.VERSION.SDK_INT < 26) {
            return false;
        }
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return lm != null && !lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** Back or the title's close: once linked, ask first; before that, stop and leave. */
    void onExitRequested() {
        if (connectState == 2 || connectState == 3) {
            NewPhoneAbortDialogListener info = new NewPhoneAbortDialogListener(this);
            info.contentRes = getString(R.string.switch_abort_tips);
            info.lBtnTxtRes = getString(R.string.cancel);
            info.rBtnTxtRes = getString(R.string.confirm_stop);
            DialogHelper.show(this, info);
        } else {
            TemporaryThreadManager.get().start(new NewPhoneResetRunnable(this));
            finish();
        }
    }

    void onTitleClose() {
        onExitRequested();
    }

    /** The old phone's selection does not fit here: tell the user, then stop. */
    void onNoSpace() {
        NewPhoneConnectErrorDialogListener info = new NewPhoneConnectErrorDialogListener(this);
        info.contentRes = getString(R.string.mobile_rubbish_no_space_tip_do_nothing);
        info.btnTxtRes = getString(R.string.common_dialog_i_know);
        info.blockCaller = true;
        HandlerUtils.getMainHandler().post(new ShowOneBtnDialogRunnable(this, info));
    }

    /** Texts and button for the current connectState; the old phone's list opens the transfer. */
    void refreshView() {
        boolean linked = connectState == 2 || connectState == 3;
        waitingText.setText(linked ? R.string.new_phone_connected : apInfo == null ? R.string.new_phone_creating_ap : R.string.wifi_waiting_userconn);
        tipText.setText(R.string.old_phone_transfer_tip);
        operationText.setText(linked ? "" : getString(R.string.new_phone_scan_tip));
        qrCodeImage.setVisibility(linked ? View.GONE : View.VISIBLE);
        startButton.setVisibility(connectState == 3 ? View.VISIBLE : View.GONE);
        if (connectState == 3) {
            startButton.performClick();
        }
    }

    /** Draws the QR code the old phone scans. */
    void showApInfo(String info) {
        apInfo = info;
        int size = DisplayUtils.dip2px(this, 200);
        qrCodeImage.setImageBitmap(QbarNative.a(info, size, size, 0, 0, "UTF-8", -1));
        refreshView();
    }

    /** Restore permissions all answered: with every one granted, receiving starts. */
    void checkPermissions() {
        if (!permissionRequest.hasAllPermissions()) {
            showPermissionDialog(permissionRequest);
        } else if (connectState == 3) {
            Intent intent = new Intent(this, TransferActivity.class);
            intent.putExtra("phone_type_key", 1);
            startActivity(intent);
            finish();
        }
    }

    void showPermissionDialog(PermissionCallback permission) {
        PermissionDialogListener info = new PermissionDialogListener(this, permission);
        info.contentRes = getString(R.string.permission_needed_tips);
        info.lBtnTxtRes = getString(R.string.cancel);
        info.rBtnTxtRes = getString(R.string.retry);
        HandlerUtils.getMainHandler().post(new ShowTwoBtnDialogRunnable3(this, info));
    }

    /** A retry from the connect-failed dialog: the link is dropped and the hotspot made again. */
    void retryConnect() {
        connecting = true;
        SwitchPhoneManager.getInstance(this).disconnect();
        SwitchPhoneManager.getInstance(this).createAp(true);
        connectState = 1;
    }

    /** The hotspot is up but its server is not: make both again. */
    void retryCreateAp() {
        createApCount++;
        TemporaryThreadManager.get().start(() -> SwitchPhoneManager.getInstance(this).recreateAp(true));
    }

    void showConnectFailed() {
        connectState = 4;
        NewPhoneConnectFailDialogListener info = new NewPhoneConnectFailDialogListener(this, 4);
        info.contentRes = getString(R.string.connect_fail_tips);
        info.lBtnTxtRes = getString(R.string.cancel);
        info.rBtnTxtRes = getString(R.string.retry);
        HandlerUtils.getMainHandler().post(new ShowTwoBtnDialogRunnable3(this, info));
    }

    /** Below API 26 the user can still turn the hotspot on in the system settings. */
    void showCreateApFailed() {
        AppConst.TwoBtnDialogInfo info;
        if (Build.VERSION.SDK_INT < 26) {
            tetheringDialogShowing = true;
            info = new TetheringDialogListener(this);
            info.contentRes = getString(R.string.open_tethering_tips);
            info.rBtnTxtRes = getString(R.string.open_settings);
        } else {
            createApDialogShowing = true;
            info = new NewPhoneCreateApDialogListener(this);
            info.contentRes = getString(R.string.create_ap_fail_tips);
            info.rBtnTxtRes = getString(R.string.retry);
        }
        info.lBtnTxtRes = getString(R.string.cancel);
        HandlerUtils.getMainHandler().post(new ShowTwoBtnDialogRunnable3(this, info));
    }

    /** The received apps are counted on the transfer screen; this one only redraws. */
    void updateReceivedCount() {
        refreshView();
    }
}
