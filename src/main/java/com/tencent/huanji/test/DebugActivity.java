/*
 * Debug screen that builds a column of test buttons at runtime. onCreate inflates the layout and
 * fills the btn_group container through addTestButton. It then seeds the FPSProgressBar and hooks
 * the seek bar to a DebugSeekBarListener. Each button gets a title and a click listener that holds
 * this activity; the listener classes carry the actions.
 */
package com.tencent.huanji.test;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import com.tencent.huanji.R;
import com.tencent.huanji.activity.BaseActivity;
import com.tencent.huanji.component.FPSProgressBar;

public class DebugActivity extends BaseActivity {
    public ViewGroup buttonGroup;
    FPSProgressBar progressBar;
    private SeekBar seekBar;
    /**
     * Created during field initialization, before onCreate, and attached only once the seek bar
     * has been found.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new DebugSeekBarListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.debug_layout);
        this.buttonGroup = (ViewGroup) findViewById(R.id.btn_group);
        // buttonGroup must be set before this call, since addTestButton adds to it.
        addTestButtons();
        this.progressBar = (FPSProgressBar) findViewById(R.id.total_progress);
        this.progressBar.setMyProgress(50, 0);
        this.seekBar = (SeekBar) findViewById(R.id.seekbar);
        this.seekBar.setOnSeekBarChangeListener(this.seekListener);
    }

    /**
     * Buttons appear in call order, so reordering these lines reorders the screen; the title text
     * is only a label, and what a button does depends on its listener class.
     */
    private void addTestButtons() {
        addTestButton("登录", new DebugLoginClickListener(this));
        addTestButton("下载测试", new OpenDownloadTestListener(this));
        addTestButton("云备份测试", new OpenCloudBackupListener(this));
        addTestButton("dp<->px", new OpenDp2PixListener(this));
        addTestButton("首页测试", new OpenSwitchPhoneListener(this));
        addTestButton("选择资料页面", new OpenSelectItemsListener(this));
        addTestButton("传输页面", new StartTransferTestListener(this));
        addTestButton("进入换机完成页面", new OpenSwitchFinishListener(this));
        addTestButton("应用安装页面", new OpenAppInstallListener(this));
        addTestButton("应用安装页面2", new DebugInstallClickListener(this));
        addTestButton("设置页面", new DebugSettingClickListener(this));
        addTestButton("关于页面", new DebugAboutClickListener(this));
        addTestButton("相似图片管理", new DebugSimilarImageClickListener(this));
        addTestButton("拉取回收宝信息", new DebugModuleClickListener(this));
        addTestButton("单按钮对话框", new DebugSmsDefaultClickListener(this));
        addTestButton("单按钮底部对话框", new DebugDialogClickListener(this));
        addTestButton("删除所有短信", new DebugTransferClickListener(this));
        addTestButton("读取所有联系人", new DebugCountClickListener(this));
        addTestButton("删除所有联系人", new ClearContactsClickListener(this));
        addTestButton("获取所有短信MD5", new ModuleStartClickListener(this));
        addTestButton("服务器设置", new OpenServerSettingListener(this));
        addTestButton("下载管理", new OpenDownloadManagerListener(this));
        addTestButton("换机完成动画", new OpenAnimTestListener(this));
        addTestButton("拉取应用更新列表", new ModuleTriggerClickListener(this));
        addTestButton("读取apk渠道ID", new ChannelIdClickListener(this));
    }

    /**
     * Makes one Button per call with this activity as context and appends it to buttonGroup, so it
     * needs buttonGroup to be set already.
     */
    public void addTestButton(String title, View.OnClickListener click) {
        Button btn = new Button(this);
        btn.setText(title);
        btn.setOnClickListener(click);
        this.buttonGroup.addView(btn);
    }
}
