/*
 * Screen for an active phone-to-phone transfer. The phone type extra picks sending (2, the
 * default) or receiving (any other value). The shared SwitchPhoneManager is told to start in
 * onCreate and stop in onDestroy, and its events arrive through a listener added in between. In
 * receive mode, a poll task posted on the main handler refreshes progress until the manager
 * reports the transfer finished. The wake lock and wifi lock live for as long as the screen does.
 * Finishing sets the finishing flag and starts a background reset, after which back closes the
 * screen instead of asking to stop.
 */
package com.tencent.huanji.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Telephony;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.Global;
import com.tencent.huanji.R;
import com.tencent.huanji.adapter.TransferAdapter;
import com.tencent.huanji.component.FooterView;
import com.tencent.huanji.component.WifiTransferTitleListener;
import com.tencent.huanji.component.WifiTransferTitleView;
import com.tencent.huanji.component.dialog.DialogHelper;
import com.tencent.huanji.component.txscrollview.TXRefreshListView;
import com.tencent.huanji.link.LinkHandler;
import com.tencent.huanji.st.page.STInfoFactory;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.switchphone.SwitchViewListener;
import com.tencent.huanji.utils.EventReporter;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.TemporaryThreadManager;
import com.tencent.huanji.utils.VibrationUtils;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchItem;

import java.util.ArrayList;
import java.util.Iterator;

public class TransferActivity extends BaseActivity {
    /**
     * Delay before the first progress poll, set to 1000 ms in the constructor.
     */
    long delayMillis;
    int phoneType;
    /**
     * canStartWork returns false once this reaches 8.
     */
    int pollCount;
    private int pendingCount = 0;
    private WifiManager.WifiLock wifiLock;
    private PowerManager.WakeLock wakeLock;
    int progress;
    // overall received percentage of the last progress update
    int totalCount;
    private boolean finishing = false;
    // how many times the default SMS app prompt may be shown
    private static int steps = 1;
    private WifiTransferTitleView titleView;
    private TXRefreshListView listView;
    private FooterView footerView;
    TransferAdapter transferAdapter;
    SwitchPhoneManager switchManager;
    /**
     * Makes showFailureDialog show and report only on its first call.
     */
    boolean dialogShown = false;
    /**
     * Prefix of the reported slot id; it becomes 02_ on back and 05_ once the default SMS prompt
     * appears, and later reports keep the latest value.
     */
    String statPrefix = "01_";
    long startTime = 0;
    int smsRetryCount = 0;
    private TextView waitingText = null;    
    private TextView tipText = null;
    private ImageView qrcodeImage = null;
    private TextView operationText = null;
    
    /**
     * Added to the manager in onCreate and removed in onDestroy so the manager keeps no reference
     * after the screen is gone.
     */
    private SwitchViewListener switchListener = new TransferCallback(this);

    private WifiTransferTitleListener titleListener = new TransferDialogListener(
            this);

    public TransferActivity() {
        this.delayMillis = 1000;
        this.pollCount = 0;
        this.progress = 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        boolean z = true;
        super.onCreate(bundle);
        // 128 is FLAG_KEEP_SCREEN_ON, so the display stays on during the transfer.
        getWindow().addFlags(128);
        this.startTime = System.currentTimeMillis();
        this.switchManager = SwitchPhoneManager.getInstance((Context) this);
        this.switchManager.addListener(this.switchListener);
        // A missing extra falls back to 2, the sending mode.
        this.phoneType = getIntent().getIntExtra("phone_type_key", 2);
        this.finishing = false;
        if (this.phoneType == 2) {
            setContentView(R.layout.new_phone_activity_connect);
            initConnectViews();
            this.switchManager.startSend();
        } else {
            if (Build.VERSION.SDK_INT >= 27) {
                steps = 2;
            }
            setContentView(R.layout.activity_transfer);
            initListView();
            this.switchManager.startReceive();
            // A transfer that is already finished when the screen opens gets its completion
            // handled here rather than through the listener.
            if (this.switchManager.isTransferFinished()) {
                if (!this.switchManager.isTransferSucceeded()) {
                    z = false;
                }
                if (z) {
                    // Only a successful finish schedules the next step after one second and
                    // reports completion.
                    HandlerUtils.getMainHandler().postDelayed(new TransferStepRunnable(this), 1000);
                    ArrayList<SwitchItem> v = SwitchPhoneManager.getInstance((Context) this).getSwitchItems();
                    long j = 0;
                    if (v != null) {
                        Iterator<SwitchItem> it = v.iterator();
                        while (it.hasNext()) {
                            j += it.next().totalSize;
                        }
                    }
                    EventReporter.report("NewPhone_ReceiveFinish", true, System.currentTimeMillis() - this.startTime,
                            new String[]{"ok"});
                    // The size is sent in whole megabytes by integer division: 5,000,000 bytes
                    // gives 4882 KB and then 4 MB.
                    EventReporter.report("NewPhone_SwitchPhoneFinish", true, System.currentTimeMillis() - this.startTime,
                            new String[]{"ok", String.valueOf((j / 1024) / 1024)});
                }
            }
        }
        // The locks are taken in both modes and released only in onDestroy.
        acquireWakeLock();
        acquireWifiLock();
    }
    
    private void initConnectViews() {
        this.titleView = (WifiTransferTitleView)findViewById(R.id.title_view);
        this.titleView.setListener(this.titleListener);
        this.waitingText = (TextView)findViewById(R.id.connect_waitting);
        this.tipText = (TextView)findViewById(R.id.connect_tip);
        this.qrcodeImage = (ImageView)findViewById(R.id.connect_qrcode_img);
        this.operationText = (TextView)findViewById(R.id.operation_tip);
        this.waitingText.setText(getResources()
                .getString(R.string.old_phone_transfering));
        this.tipText.setText(getResources().getString(R.string.old_phone_transfer_tip));
        this.qrcodeImage.setBackgroundResource(R.drawable.old_new_switch);
        this.operationText.setText(getResources().getString(R.string.connect_opration_tip));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseWakeLock();
        releaseWifiLock();
        if (this.phoneType == 1) {
            if (this.transferAdapter != null) {
                this.transferAdapter.release();
            }
            this.switchManager.stopReceive();
        } else {
            this.switchManager.stopSend();
        }
        this.switchManager.removeListener(this.switchListener);
        // Removing the poll task stops a pending progress poll from running after destruction.
        HandlerUtils.getMainHandler().removeCallbacks(this.pollRunnable);
    }

    @Override
    public int getActivityPageId() {
        return Global.getPhoneStatus() == Global.PhoneStatus.NEW_PHONE ? 2003 : 2012;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is the back key. It is consumed here so back always goes through
        // handleBackPress, and the default finish is skipped.
        if (i != 4) {
            return super.onKeyDown(i, keyEvent);
        }
        handleBackPress();
        return true;
    }

    private void acquireWakeLock() {
        this.wakeLock = ((PowerManager) getSystemService("power"))
                .newWakeLock(1, "switchphone");
        // With reference counting off, repeated acquire calls do not stack, and a single release
        // frees the lock.
        this.wakeLock.setReferenceCounted(false);
        this.wakeLock.acquire();
    }

    private void releaseWakeLock() {
        // The isHeld check skips release when the lock was never taken or is already released.
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
    }

    private void acquireWifiLock() {
        this.wifiLock = ((WifiManager) AstApp.getInstance()
                .getApplicationContext().getSystemService("wifi"))
                .createWifiLock("com.tencent.assistant.wifi.connection");
        // Non-counted for the same reason as the wake lock, so one release in onDestroy is enough.
        this.wifiLock.setReferenceCounted(false);
        this.wifiLock.acquire();
    }

    private void releaseWifiLock() {
        if (this.wifiLock != null && this.wifiLock.isHeld()) {
            this.wifiLock.release();
        }
    }

    /**
     * Builds the receive-mode list and footer. This is the only place footerView and
     * transferAdapter are created, so members that use them belong to phone type 1.
     */
    private void initListView() {
        this.titleView = (WifiTransferTitleView) findViewById(R.id.title_view);
        this.titleView.setTitleBgColor(getResources()
                .getColor(R.color.white));
        this.titleView.setListener(this.titleListener);
        this.listView = (TXRefreshListView) findViewById(R.id.listview);
        this.listView.setDivider(null);
        this.listView.setSelector(R.color.transparent);
        this.listView.setCacheColorHint(0);
        this.footerView = (FooterView) findViewById(R.id.footerview);
        this.footerView
                .setNormalBackgroundResource(R.drawable.common_gray_btn_normal);
        this.footerView.setFootViewBgColor(getResources()
                .getColor(R.color.white));
        this.transferAdapter = new TransferAdapter(this, this.phoneType);
        this.listView.setAdapter(this.transferAdapter);
        // 8 is View.GONE: the title bar and the footer start hidden.
        this.titleView.setTitleVisable(8);
        this.footerView.updateContent("终止接收");
        this.footerView.setVisibility(8);
        this.footerView.setOnClickListener(new StartButtonClickListener(this));
        // An already finished transfer shows 100% at once and never starts polling.
        if (this.switchManager.isTransferFinished()) {
            this.progress = 100;
            this.transferAdapter.setProgress(100);
        } else {
            HandlerUtils.getMainHandler().postDelayed(this.pollRunnable, this.delayMillis);
        }
    }

    /**
     * Field initializers run before the constructor body, so this is set before onCreate can post
     * it.
     */
    Runnable pollRunnable = new TransferProgressRunnable(this);

    /**
     * Marks every row stopped and disables the footer; it needs footerView, which only receive
     * mode creates.
     */
    final void disableFooter() {
        if (this.transferAdapter != null) {
            this.transferAdapter.setStopped(true);
            this.transferAdapter.notifyDataSetChanged();
        }
        this.footerView.setEnabled(false);
    }

    /**
     * The dialog is built on every call, but only the first call shows it and reports the page.
     */
    void showFailureDialog(String text) {
        // Only receive mode has a footer to disable.
        if (this.phoneType == 1) {
            disableFooter();
        }
        AppConst.OneBtnDialogInfo dialogInfo = new ExitDialogInfo2(this);
        dialogInfo.contentRes = text;
        dialogInfo.btnTxtRes = getString(R.string.common_dialog_i_know);
        dialogInfo.blockCaller = true;
        dialogInfo.cancelOnTouchOutside = false;
        // the failure dialog is shown only once
        if (!this.dialogShown) {
            this.dialogShown = true;
            DialogHelper.show(this, dialogInfo);
            STInfoV2 pageInfo = STInfoFactory.createInfo(this, 100);
            pageInfo.slotId = statPrefix + "000";
            STReporter.reportPage(pageInfo);
        }
    }

    /**
     * Unlike the failure dialog, this one is shown and reported on every call; its text depends on
     * whether this phone is sending (type 2) or receiving.
     */
    final void showStopDialog() {
        AppConst.TwoBtnDialogInfo dialogInfo = new AbortDialogInfo(this);
        dialogInfo.lBtnTxtRes = "停止";
        dialogInfo.rBtnTxtRes = "继续";
        if(phoneType == 2) {
            dialogInfo.contentRes = "停止发送后，将断开连接并不再发送资料，确定停止发送？";
        } else {
            dialogInfo.contentRes = "停止接收后，将断开连接并不再接收资料，确定停止接收？";
        }
        dialogInfo.blockCaller = true;
        DialogHelper.show(this, dialogInfo);
        STInfoV2 pageInfo = STInfoFactory.createInfo(this, 100);
        pageInfo.slotId = statPrefix + "000";
        STReporter.reportPage(pageInfo);
    }

    /**
     * Shown through runOnUiThread so callers on worker threads can use it; it also switches
     * statPrefix to 05_ before reporting.
     */
    final void showDefaultSmsDialog() {
        AppConst.OneBtnDialogInfo dialogInfo = new ShowDialogRunnable2Info(this);
        dialogInfo.titleRes = getString(R.string.set_default_sms_app_title);
        dialogInfo.contentRes = getString(R.string.set_default_sms_app_tips);
        dialogInfo.btnTxtRes = getString(R.string.common_dialog_i_know);
        dialogInfo.blockCaller = true;
        dialogInfo.cancelOnTouchOutside = false;
        runOnUiThread(new ShowDialogRunnable2(this, dialogInfo));
        STInfoV2 pageInfo = STInfoFactory.createInfo(this, 100);
        statPrefix = "05_";
        pageInfo.slotId = statPrefix + "000";
        STReporter.reportPage(pageInfo);
    }
    
    /**
     * Runs OpenDefaultSmsRunnable on a worker thread after a 100 ms delay.
     */
    final void startPolling() {
        TemporaryThreadManager.get().startDelayed(new OpenDefaultSmsRunnable(this), 100);
        }

    /**
     * True only when pendingCount is 0, progress is 0 and fewer than 8 polls have run; pollCount 8
     * alone gives false.
     */
    final boolean canStartWork() {
        boolean goodState = true;
        if (this.pendingCount != 0) {
            goodState = false;
        } else if (this.progress != 0) {
            goodState = false;
        } else if (this.pollCount >= 8) {
            goodState = false;
        }
        return goodState;
    }

    final void startCleanup() {
        // Set before the reset starts, so a back press from here on closes the screen directly.
        this.finishing = true;
        TemporaryThreadManager.get().start(new TransferResetRunnable(this));
        }
    
    /**
     * Completes a transfer. It signals the user by vibration and ringtone if the settings allow,
     * opens app installation or the finish page, saves the result code, and tears the session
     * down.
     */
    public void finishTransfer(int i) {
        Intent intent = null;
        // Only receive mode has an adapter, so a sending phone checks no items and always goes to
        // the finish page.
        ArrayList<SwitchItem> dataList = this.phoneType == 1 ? this.transferAdapter.getItems() : null;
        SharedPreferences preferences = AstApp.getInstance()
                .getSharedPreferences("usersettings", 0);
        // Both settings default to on when never saved.
        if (preferences.getBoolean("bibrator", true)) {
            VibrationUtils.vibrate(this, new long[]{100, 400, 100, 400});
        }
        if (preferences.getBoolean("ringtone", true)) {
            VibrationUtils.playRingtone();
        }
        // received apps (type 16) still need installing on the new phone
        if (dataList != null && Global.getPhoneStatus() == Global.PhoneStatus.NEW_PHONE) {
            Iterator<SwitchItem> it = dataList.iterator();
            while (it.hasNext()) {
                if (it.next().optionType == 16) {
                    intent = new Intent(this, AppInstallActivity.class);
                    intent.putExtra("preActivityTagName", getActivityPageId());
                    intent.putExtra("fromWhich", 0);
                    break;
                }
            }
        }
        if (intent == null) {
            LinkHandler.handleLink(this, "tsp://sp_finish", new Bundle());
        } else {
            startActivity(intent);
        }
        // commit writes synchronously, so the result is stored before the screen finishes.
        getSharedPreferences("switch_phone_result", 0).edit().putInt("receiveResult", i).commit();
        this.switchManager.finishSwitch();
        startCleanup();
        finish();
    }

    final void handleBackPress() {
        // Before cleanup starts, back asks for confirmation and marks the report as coming from
        // back.
        if (!this.finishing) {
            this.statPrefix  = "02_";
            showStopDialog();
            return;
        }
        finish();
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // result of the request to become the default SMS app
        if (i == 10325 && Build.VERSION.SDK_INT >= 19) {
            String defaultSmsPackage = Telephony.Sms
                    .getDefaultSmsPackage(AstApp.getInstance());
            boolean isDefault = defaultSmsPackage != null
                    && defaultSmsPackage.equals(getPackageName());
            // It prompts again only while another app is the default and retries stay below steps.
            // With steps 1, a retry count of 0 prompts once more and a count of 1 moves on.
            if (defaultSmsPackage != null
                    && !isDefault
                    && this.smsRetryCount < steps) {
                showDefaultSmsDialog();
            } else {
                // A null default, this app being the default, or used-up retries all lead here.
                // The next step runs after one second, and the outcome is reported with the retry
                // count.
                TemporaryThreadManager.get().startDelayed(new TransferCancelRunnable(this), 1000);
                EventReporter.report("NewPhone_SetDefaultSmsResult", isDefault,
                        new String[]{String.valueOf(this.smsRetryCount)});
            }
        }
    }
}
