/*
 * An adapter that lists apps that are not installed, each row with an icon, a title and an install
 * button whose label and clickability follow the entry's status. getView reuses a recycled row
 * when it carries a holder tag; otherwise it inflates a new row and caches its child views in a
 * holder. bindView then sets up the button. isEnabled is false for every position, so rows are not
 * selectable themselves and the button's own listener is the row's action.
 */
package com.tencent.huanji.switchphone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;
import com.tencent.huanji.component.txscrollview.TXImageView;

import java.util.ArrayList;
import java.util.List;

public class UinstallAppAdapter extends BaseAdapter {
    private Context context;
    private boolean showHint;
    /**
     * Backing list for getCount, getItem and getAppInfo; a position indexes straight into it.
     */
    private List<UninstallAppInfo> appList = new ArrayList<UninstallAppInfo>();

    @Override
    public long getItemId(int arg0) {

        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }
    @Override
    public Object getItem(int arg0) {

        return this.getAppInfo(arg0);
    }
    @Override
    public int getCount() {

        return this.appList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public UninstallAppInfo getAppInfo(int pos) {
        return this.appList.get(pos);
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup arg2) {
        // The context is taken from the parent on the first getView call and then reused for
        // inflation.
        if (this.context == null) {
            this.context = arg2.getContext();
        }
        LayoutInflater inflater = LayoutInflater.from(this.context);
        AppViewHolder holder;
        // A recycled view without a holder tag is inflated afresh, so the cast in the else branch
        // only runs on rows this adapter built.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.switch_phone_uinstall_apk_item, null);
            convertView.setEnabled(false);

            holder = new AppViewHolder();
            holder.icon = (TXImageView) convertView.findViewById(R.id.app_icon_img);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.installBtn = (Button) convertView.findViewById(R.id.install_app_btn);

            convertView.setTag(holder);
        } else {
            holder = (AppViewHolder) convertView.getTag();
        }

        bindView(holder, pos);
        return convertView;
    }

    public void bindView(AppViewHolder holder, int pos) {
        // A null entry returns before the holder is touched, so a recycled row keeps the button
        // text and state from its last bind.
        UninstallAppInfo app = getAppInfo(pos);
        if (app == null) {
            return;
        }

        if (this.showHint) {
        }

        AstApp.getInstance().getPackageManager();

        // 0: 未安装, 1: 安装中, 2: 可更新
        if (app.status == 0){
            holder.installBtn.setText("安装");
            holder.installBtn.setClickable(true);
        }else if (app.status == 1){
            holder.installBtn.setText("安装中");
            holder.installBtn.setClickable(false);
        }else if (app.status == 2){
            holder.installBtn.setText("更新");
            holder.installBtn.setClickable(true);
        }else{
            // Any status outside 0 to 2 is shown like status 0: the install label, clickable.
            holder.installBtn.setText("安装");
            holder.installBtn.setClickable(true);
        }

        // A new listener holding this adapter is attached on every bind, replacing the one left on
        // a recycled button.
        holder.installBtn.setOnClickListener(new InstallClickListener(this));
    }

}
