package com.tencent.huanji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.huanji.Global;
import com.tencent.huanji.R;
import com.tencent.huanji.activity.BaseActivity;
import com.tencent.huanji.component.txscrollview.TXImageView;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.module.GetNeedUpdateAppListEngine;
import com.tencent.huanji.protocol.jce.ApkFileInfoV2;
import com.tencent.huanji.protocol.jce.CardItem;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.st.page.STPageInfo;
import com.tencent.huanji.switchphone.SwitchPhoneCallback;
import com.tencent.huanji.utils.ApkUtils;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.TemporaryThreadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Grid of the APKs received from the old phone (the receive folder, ApkUtils.cacheDir): the APK
 * files themselves, or in instant-transfer mode the app records (.obj) sent instead. Each cell
 * toggles its app's selection; installed apps show no check box.
 */
public class ApkGridViewAdapter extends BaseAdapter {
    /** How many received apps the server offers an update (patch) for. */
    public static int commercialApkCount = 0;

    Context context;
    ArrayList<String> packageNames = new ArrayList<>();
    ArrayList<LocalApkInfo> apkInfoList = new ArrayList<>();
    /** While not 0, packages in excludedPackages are left out of the grid. */
    int excludeMode = 0;
    Set<String> excludedPackages = new HashSet<>();
    View footerView;
    SwitchPhoneCallback selectListener;
    OnDataReadyListener dataReadyListener;
    Map<String, ApkFileInfoV2> apkFileInfoMap = new HashMap<>();
    GetNeedUpdateAppListEngine updateEngine = new GetNeedUpdateAppListEngine();
    UpdateListCallback updateCallback = new UpdateListCallback(this);
    Runnable retryTask = new SubItemListUpdateTask(this);
    int retryCount = 0;
    boolean updateListReceived = false;
    private int fromWhich = 0;

    public ApkGridViewAdapter(Context context) {
        this.context = context;
    }

    public void setFromWhich(int fromWhich) {
        this.fromWhich = fromWhich;
    }

    /** Takes the views and starts loading the received apps on a worker thread. */
    public void setViews(TextView tipView, GridView gridView) {
        this.footerView = tipView;
        TemporaryThreadManager.get().start(Global.isInstantTransfer ? new ApkIconLoadTask(this) : new ApkScanTask(this));
    }

    public void setDetailListener(OnDataReadyListener listener) {
        this.dataReadyListener = listener;
    }

    public void setSelectListener(SwitchPhoneCallback listener) {
        this.selectListener = listener;
    }

    public ArrayList<LocalApkInfo> getApkList() {
        return this.apkInfoList;
    }

    public ArrayList<LocalApkInfo> getLocalApkList() {
        return this.apkInfoList;
    }

    public int getSelectedCount() {
        int count = 0;
        for (LocalApkInfo info : this.apkInfoList) {
            if (info.mIsSelect && !info.mInstall) {
                count++;
            }
        }
        return count;
    }

    public long getSelectedSize() {
        long size = 0;
        for (LocalApkInfo info : this.apkInfoList) {
            if (info.mIsSelect && !info.mInstall) {
                size += info.occupySize;
            }
        }
        return size;
    }

    /** The apps not installed yet: only these count as selected. */
    public int getSelectableCount() {
        int count = 0;
        for (LocalApkInfo info : this.apkInfoList) {
            if (!info.mInstall) {
                count++;
            }
        }
        return count;
    }

    /** Selects every app, or clears the selection when all are selected already. */
    public void selectAll(boolean notify) {
        boolean select = getSelectedCount() < getSelectableCount();
        for (LocalApkInfo info : this.apkInfoList) {
            info.mIsSelect = select;
        }
        notifyDataSetChanged();
        if (notify && this.selectListener != null) {
            this.selectListener.onSelectionChanged(select, getSelectedSize(), "");
        }
    }

    /** Posts a redraw with fresh selection totals to the main thread. */
    void refreshView() {
        HandlerUtils.getMainHandler().post(new ApkRefreshTask(this));
    }

    /** Rereads which apps are installed now and redraws. */
    public void refresh() {
        for (LocalApkInfo info : this.apkInfoList) {
            info.mInstall = ApkUtils.isInstalledVersionAtLeast(info.mPackageName, info.mVersionCode);
        }
        refreshView();
    }

    /** Keeps only the apps the server returned details for: the ones it can download. */
    public void setItems(ArrayList<CardItem> cards) {
        Set<String> known = new HashSet<>();
        for (CardItem card : cards) {
            known.add(card.appInfo.packageName);
        }
        for (int i = this.apkInfoList.size() - 1; i >= 0; i--) {
            if (!known.contains(this.apkInfoList.get(i).mPackageName)) {
                this.packageNames.remove(this.apkInfoList.get(i).mPackageName);
                this.apkInfoList.remove(i);
            }
        }
        refreshView();
    }

    public void release() {
        this.updateEngine.unregister(this.updateCallback);
        this.dataReadyListener = null;
    }

    void reportStAction(int scene, String slotId, String extra, int actionId, byte[] recommendId, long appId, boolean isImmediately) {
        STPageInfo page = this.context instanceof BaseActivity ? ((BaseActivity) this.context).getStPageInfo() : null;
        STInfoV2 stInfo = new STInfoV2(scene, slotId, page == null ? 0 : page.sourceScene, page == null ? "" : page.sourceSceneSlotId, actionId);
        stInfo.extraData = extra;
        stInfo.recommendId = recommendId;
        stInfo.appId = appId;
        stInfo.isImmediately = isImmediately;
        STReporter.reportPage(stInfo);
    }

    @Override
    public int getCount() {
        return this.apkInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.apkInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApkItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.apk_grid_item, parent, false);
            holder = new ApkItemHolder();
            holder.rootView = convertView;
            holder.iconView = (TXImageView) convertView.findViewById(R.id.apk_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.apk_name);
            holder.checkIcon = (TextView) convertView.findViewById(R.id.apk_check);
            holder.selectedMark = convertView.findViewById(R.id.apk_selected_mark);
            convertView.setTag(holder);
        } else {
            holder = (ApkItemHolder) convertView.getTag();
        }
        LocalApkInfo info = this.apkInfoList.get(position);
        holder.iconView.updateImageView(info.mLocalFilePath, R.drawable.apk_icon, TXImageView.TXImageViewType.UNINSTALL_APK_ICON);
        holder.nameText.setText(info.mAppName);
        holder.checkIcon.setVisibility(info.mInstall ? View.GONE : View.VISIBLE);
        holder.checkIcon.setSelected(info.mIsSelect);
        holder.selectedMark.setVisibility(info.mIsSelect && !info.mInstall ? View.VISIBLE : View.GONE);
        convertView.setOnClickListener(info.mInstall ? null : new ApkItemClickListener(this, info, holder));
        return convertView;
    }
}
