/*
 * Builds the install progress overlay by inflating cfg_apppatch_install_progress, which holds a
 * CfgInstallProgressAnimView and two text lines. The spinner animation is started as soon as the
 * view is constructed.
 */
package com.tencent.huanji.apkpatchgear.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.manager.NetworkManager;

public class CfgInstallEnvProgressView extends LinearLayout {
    public final static String TAG = "ConfigInstall";
    public Context mContext = null;
    public TextView mTxt = null;
    public TextView mSubTxt = null;
    public CfgInstallProgressAnimView mProgressV = null;


    public CfgInstallEnvProgressView(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    public void initView(Context context) {

        // If inflation throws, NetworkManager is asked to release memory and the view stays empty
        // with all three child fields null.
        try{
            LayoutInflater.from(context).inflate(R.layout.cfg_apppatch_install_progress, this);
        }catch (Throwable e)
        {
            NetworkManager.getInstance().releaseMemory();
            return;
        }
        this.mProgressV = ((CfgInstallProgressAnimView)findViewById(R.id.loadingImg));
        this.mTxt = ((TextView)findViewById(R.id.txt));
        this.mSubTxt = ((TextView)findViewById(R.id.subtxt));
        // Runs only after a successful inflate, so mProgressV is set here.
        this.mProgressV.startAnim();
    }


}
