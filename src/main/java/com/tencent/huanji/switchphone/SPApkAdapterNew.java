package com.tencent.huanji.switchphone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.localres.ApkManager;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.utils.StorageUtils;

import java.util.ArrayList;

/**
 * The installed user apps, each with a check; checkStates follows allApps by index.
 */
public class SPApkAdapterNew extends BaseAdapter {
    final Context context;
    final ArrayList<LocalApkInfo> allApps = new ArrayList<>();
    final ArrayList<LocalApkInfo> installedApps = new ArrayList<>();
    final ArrayList<AppSection> sections = new ArrayList<>();
    ArrayList<Boolean> checkStates;
    ArrayList<String> selectedPackages;
    SwitchPhoneCallback selectionListener;
    private final ApkLoadCallback2 apkCallback = new ApkLoadCallback2(this);

    public SPApkAdapterNew(Context context, ArrayList<String> selectedPackages, SwitchPhoneCallback listener) {
        this.context = context;
        this.selectedPackages = selectedPackages;
        this.selectionListener = listener;
        ApkManager.getInstance().registerApkCallback(this.apkCallback);
        ApkManager.getInstance().loadInstalledAppInfos();
    }

    public void release() {
        ApkManager.getInstance().unRegisterApkCallback(this.apkCallback);
    }

    boolean isAllChecked() {
        return this.checkStates != null && !this.checkStates.isEmpty() && !this.checkStates.contains(false);
    }

    public void setChecked(boolean checked) {
        if (this.checkStates != null) {
            for (int i = 0; i < this.checkStates.size(); i++) {
                this.checkStates.set(i, checked);
            }
            notifySelection();
        }
    }

    public ArrayList<String> getSelected() {
        ArrayList<String> packages = new ArrayList<>();
        for (int i = 0; this.checkStates != null && i < this.checkStates.size(); i++) {
            if (this.checkStates.get(i)) {
                packages.add(this.allApps.get(i).mPackageName);
            }
        }
        return packages;
    }

    void notifySelection() {
        long total = 0;
        int checked = 0;
        for (int i = 0; i < this.checkStates.size(); i++) {
            if (this.checkStates.get(i)) {
                total += StorageUtils.getFileSize(this.allApps.get(i).mLocalFilePath);
                checked++;
            }
        }
        if (this.selectionListener != null) {
            this.selectionListener.onSelectionChanged(isAllChecked(), total, "共" + this.checkStates.size() + "个应用,已选" + checked + "个");
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.checkStates == null ? 0 : this.allApps.size();
    }

    @Override
    public Object getItem(int position) {
        return this.allApps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.sp_check_item, parent, false);
        }
        LocalApkInfo app = this.allApps.get(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(app.mAppName);
        convertView.findViewById(R.id.check).setSelected(this.checkStates.get(position));
        convertView.setOnClickListener(new ApkCheckClickListener(this, position));
        return convertView;
    }
}
