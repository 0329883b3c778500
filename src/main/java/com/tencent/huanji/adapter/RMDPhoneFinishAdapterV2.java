package com.tencent.huanji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.huanji.activity.RMDPhoneFinishActivityV2;
import com.tencent.huanji.component.RMDSPFinishCommonCardView;
import com.tencent.huanji.component.RMDSPFinishGroupSpaceView;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.st.page.STInfoFactory;
import com.tencent.huanji.utils.StringUtils;

import java.util.ArrayList;

/**
 * The recommend finish page's list: group titles (strings) and recommended apps (SimpleAppModel),
 * each app with its download button. Apps report under slot "04_NNN", counted after the titles.
 */
public class RMDPhoneFinishAdapterV2 extends BaseAdapter {
    private final Context context;
    private ArrayList<Object> items = new ArrayList<>();

    public RMDPhoneFinishAdapterV2(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<Object> list) {
        this.items = list;
    }

    /** The row's index among the apps: the titles before it are not counted. */
    int appIndex(int position) {
        int titlesBefore = 0;
        for (int i = 0; i < position; i++) {
            if (!(this.items.get(i) instanceof SimpleAppModel)) {
                titlesBefore++;
            }
        }
        return position - titlesBefore;
    }

    String buildStatKey(String prefix, int index) {
        return prefix + StringUtils.formatThreeDigits(index + 1);
    }

    void reportStat(String slotId, String extra, int actionId) {
        RMDPhoneFinishActivityV2.logReport(this.context, slotId, extra, actionId);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof SimpleAppModel ? 1 : 0;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (item instanceof SimpleAppModel) {
            CommonCardHolder holder;
            if (convertView == null) {
                holder = new CommonCardHolder();
                holder.cardView = new RMDSPFinishCommonCardView(this.context);
                convertView = holder.cardView;
                convertView.setTag(holder);
            } else {
                holder = (CommonCardHolder) convertView.getTag();
            }
            String slotId = buildStatKey("04_", appIndex(position));
            holder.cardView.setCardModel((SimpleAppModel) item, STInfoFactory.createInfoWithModel(this.context, (SimpleAppModel) item, slotId, 100, ""), new RmdFinishListener(this, position));
            holder.cardView.showSpaceLine(position + 1 < getCount() && getItem(position + 1) instanceof SimpleAppModel);
            return convertView;
        }
        GroupSpaceHolder holder;
        if (convertView == null) {
            holder = new GroupSpaceHolder();
            holder.groupSpaceView = new RMDSPFinishGroupSpaceView(this.context);
            convertView = holder.groupSpaceView;
            convertView.setTag(holder);
        } else {
            holder = (GroupSpaceHolder) convertView.getTag();
        }
        holder.groupSpaceView.setGroupTitle(String.valueOf(item));
        return convertView;
    }
}
