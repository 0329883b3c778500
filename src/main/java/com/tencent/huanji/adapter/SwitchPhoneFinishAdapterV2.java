package com.tencent.huanji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.huanji.activity.SwitchPhoneFinishActivityV2;
import com.tencent.huanji.component.SPAppItemInfo;
import com.tencent.huanji.component.SPFinishClassifyCardTitleView;
import com.tencent.huanji.component.SPFinishCommonCardView;
import com.tencent.huanji.component.SPFinishGroupSpaceView;
import com.tencent.huanji.component.SPFinishMicroLauncherCardView;
import com.tencent.huanji.download.model.ClassifyCardModel;
import com.tencent.huanji.st.page.STInfoFactory;

import java.util.ArrayList;

/**
 * The switch finish page's list: group titles (strings), the launcher card (SPAppItemInfo) and the
 * recommended apps by category (ClassifyCardModel: a title row, then its apps).
 */
public class SwitchPhoneFinishAdapterV2 extends BaseAdapter {
    private final Context context;
    private ArrayList<Object> items = new ArrayList<>();

    public SwitchPhoneFinishAdapterV2(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<Object> list) {
        this.items = list;
    }

    /** Slot of the index-th app of a group, e.g. group 5, index 0 gives "05_001". */
    String getSlotId(int group, int index) {
        return String.format("%02d_%03d", group, index + 1);
    }

    void reportAction(String slotId, String extra, int actionId) {
        SwitchPhoneFinishActivityV2.logReport(this.context, slotId, extra, actionId);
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
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof SPAppItemInfo) {
            return 1;
        }
        if (item instanceof ClassifyCardModel) {
            return ((ClassifyCardModel) item).isCardTitle ? 2 : 3;
        }
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        switch (getItemViewType(position)) {
            case 1: {
                MicroLauncherCardHolder holder;
                if (convertView == null) {
                    holder = new MicroLauncherCardHolder();
                    holder.cardView = new SPFinishMicroLauncherCardView(this.context);
                    convertView = holder.cardView;
                    convertView.setTag(holder);
                } else {
                    holder = (MicroLauncherCardHolder) convertView.getTag();
                }
                holder.cardView.setCardModel((SPAppItemInfo) item);
                holder.cardView.showSpaceLine(false);
                return convertView;
            }
            case 2: {
                ClassifyCardTitleHolder holder;
                if (convertView == null) {
                    holder = new ClassifyCardTitleHolder();
                    holder.titleView = new SPFinishClassifyCardTitleView(this.context);
                    convertView = holder.titleView;
                    convertView.setTag(holder);
                } else {
                    holder = (ClassifyCardTitleHolder) convertView.getTag();
                }
                holder.titleView.setTitle(((ClassifyCardModel) item).classifyTitle);
                return convertView;
            }
            case 3: {
                CommonCardHolder2 holder;
                if (convertView == null) {
                    holder = new CommonCardHolder2();
                    holder.cardView = new SPFinishCommonCardView(this.context);
                    convertView = holder.cardView;
                    convertView.setTag(holder);
                } else {
                    holder = (CommonCardHolder2) convertView.getTag();
                }
                ClassifyCardModel model = (ClassifyCardModel) item;
                String slotId = getSlotId(model.classifyId + 4, model.indexOfClassifyId);
                holder.cardView.setCardModel(model.appModel, STInfoFactory.createInfoWithModel(this.context, model.appModel, slotId, 100, ""), new SwitchPhoneDownloadCallback(this, model));
                holder.cardView.showSpaceLine(model.isBottomPos);
                return convertView;
            }
            default: {
                GroupSpaceHolder2 holder;
                if (convertView == null) {
                    holder = new GroupSpaceHolder2();
                    holder.spaceView = new SPFinishGroupSpaceView(this.context);
                    convertView = holder.spaceView;
                    convertView.setTag(holder);
                } else {
                    holder = (GroupSpaceHolder2) convertView.getTag();
                }
                holder.spaceView.setGroupTitle(String.valueOf(item));
                return convertView;
            }
        }
    }
}
