package com.tencent.huanji.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.utils.ApkUtils;
import com.tencent.huanji.utils.StorageUtils;
import com.tencent.huanji.utils.TrafficFormatter;

import java.io.File;
import java.util.ArrayList;

/**
 * List of the recommended apps already downloaded (APK files in the download folder), each with
 * an Install button, or Open once it is installed.
 */
public class ApkListViewSimpleAdapter extends BaseAdapter {
    final Context context;
    final PackageManager packageManager;
    private final ArrayList<LocalApkInfo> apkList = new ArrayList<>();

    public ApkListViewSimpleAdapter(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        File dir = new File(StorageUtils.getDownloadDir());
        String[] names = dir.list(new ApkFileFilter2(this));
        if (names != null) {
            for (String name : names) {
                LocalApkInfo info = ApkUtils.getArchiveApkInfo(dir.getAbsolutePath() + File.separator + name);
                if (info != null && info.mPackageName != null) {
                    info.mIsSelect = true;
                    this.apkList.add(info);
                }
            }
        }
    }

    public int getApkCount() {
        return this.apkList.size();
    }

    public ArrayList<LocalApkInfo> getApkList() {
        return this.apkList;
    }

    @Override
    public int getCount() {
        return this.apkList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.apkList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApkListItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.apk_list_item, parent, false);
            holder = new ApkListItemHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.apk_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.apk_name);
            holder.sizeText = (TextView) convertView.findViewById(R.id.apk_size);
            holder.actionButton = (Button) convertView.findViewById(R.id.apk_action);
            convertView.setTag(holder);
        } else {
            holder = (ApkListItemHolder) convertView.getTag();
        }
        LocalApkInfo info = this.apkList.get(position);
        holder.iconView.setImageResource(R.drawable.apk_icon);
        holder.nameText.setText(info.mAppName);
        holder.sizeText.setText(TrafficFormatter.formatSize(info.occupySize));
        boolean installed = ApkUtils.isInstalledVersionAtLeast(info.mPackageName, info.mVersionCode);
        holder.actionButton.setText(installed ? R.string.open : R.string.install);
        holder.actionButton.setOnClickListener(new ApkInstallClickListener(this, info));
        return convertView;
    }
}
