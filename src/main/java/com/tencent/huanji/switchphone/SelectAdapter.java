package com.tencent.huanji.switchphone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.datatransfer.modules.CallRecordBackupComposer;
import com.tencent.huanji.datatransfer.modules.RecordRestoreComposer;
import com.tencent.huanji.datatransfer.modules.SmsComposer;
import com.tencent.huanji.localres.ApkManager;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoFactory;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.utils.StorageUtils;
import com.tencent.huanji.utils.TemporaryThreadManager;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows of the choose-data screen, one per data type, each with its count and a check; the arrow
 * opens the type's own list (actionListener).
 */
public class SelectAdapter extends BaseAdapter {
    public static final int[] TYPES = {1, 2, 1024, 32, 2048, 128, 16, 4096};
    public static final int[] TITLES = {R.string.select_type_contacts, R.string.select_type_sms, R.string.select_type_calllog,
            R.string.select_type_pictures, R.string.select_type_videos, R.string.select_type_music,
            R.string.select_type_apps, R.string.select_type_documents};
    final Context context;
    final List<SelectItemState> itemStates = new ArrayList<>();
    final ApkLoadCallback apkCallback = new ApkLoadCallback(this);
    OnActionListener actionListener;
    /** Images found in similar groups, shown on the photo row. */
    int checkedCount;

    public SelectAdapter(Context context, OnActionListener listener) {
        this.context = context;
        this.actionListener = listener;
        for (int type : TYPES) {
            this.itemStates.add(new SelectItemState(type));
        }
    }

    /** Counts every type off the main thread; the rows update as the counts arrive. */
    public void loadAll() {
        TemporaryThreadManager.get().start(new LoadCountsTask(this));
        TemporaryThreadManager.get().start(new LoadAllTask(this));
    }

    SelectItemState getItemState(int type) {
        for (SelectItemState state : this.itemStates) {
            if (state.type == type) {
                return state;
            }
        }
        return null;
    }

    /** Counts the records of a record type (contacts, SMS, call log capped at 100), on the caller's thread. */
    void loadCount(int type) {
        SelectItemState state = getItemState(type);
        switch (type) {
            case 1:
                state.totalCount = new RecordRestoreComposer(this.context).getRecordCount();
                break;
            case 2:
                state.totalCount = new SmsComposer(this.context).getRecordCount();
                break;
            case 1024:
                state.totalCount = Math.min(100, new CallRecordBackupComposer(this.context).getRecordCount());
                break;
        }
    }

    static void toggleWithLoad(SelectAdapter adapter, SelectItemHolder holder, int type) {
        TemporaryThreadManager.get().start(new LoadSelectionTask(adapter, type, adapter.getItemState(type), holder));
    }

    void reportCheck(Context context, int type, boolean checked) {
        STInfoV2 info = STInfoFactory.createInfo(context, 200);
        if (info != null) {
            info.slotId = "03_" + type;
            info.status = checked ? "01" : "02";
            STReporter.reportPage(info);
        }
    }

    void reportClick(Context context, int type) {
        STInfoV2 info = STInfoFactory.createInfo(context, 200);
        if (info != null) {
            info.slotId = "04_" + type;
            STReporter.reportPage(info);
        }
    }

    /** A SwitchItem per type with something picked (its checked state goes into checkedMap), or null when nothing is. */
    public ArrayList<SwitchItem> getCheckedItems(HashMap<Integer, Boolean> checkedMap) {
        ArrayList<SwitchItem> result = new ArrayList<>();
        for (SelectItemState state : this.itemStates) {
            checkedMap.put(state.type, state.checked);
            if (state.selectedCount <= 0) {
                continue;
            }
            SwitchItem item = new SwitchItem();
            item.optionType = state.type;
            item.count = state.selectedCount;
            if (state.selectedItems != null) {
                item.paramList = new ArrayList<>(state.selectedItems);
                for (String path : state.selectedItems) {
                    item.totalSize += StorageUtils.getFileSize(state.type == 16 ? ApkManager.getInstance().getInstalledApkInfo(path).mLocalFilePath : path);
                }
            }
            item.itemCount = state.selectedCount;
            result.add(item);
        }
        return result.isEmpty() ? null : result;
    }

    /** The pick made in a type's own list. */
    public void setSelectedItems(int type, ArrayList<String> selected) {
        SelectItemState state = getItemState(type);
        state.selectedItems = selected;
        state.selectedCount = selected == null ? 0 : selected.size();
        state.checked = state.selectedCount > 0 && state.selectedCount == state.totalCount;
        notifyDataSetChanged();
    }

    /** The items of a type (paths or package names), null until loaded. */
    public ArrayList<String> getItems(int type) {
        return getItemState(type).items;
    }

    public ArrayList<String> getSelectedItems(int type) {
        return getItemState(type).selectedItems;
    }

    public boolean isAllChecked() {
        for (SelectItemState state : this.itemStates) {
            if (!state.checked) {
                return false;
            }
        }
        return true;
    }

    public void setAllSelected(boolean selected) {
        TemporaryThreadManager.get().start(new SelectAllTask(this, selected));
    }

    public void setCheckedCount(int count) {
        this.checkedCount = count;
    }

    @Override
    public int getCount() {
        return this.itemStates.size();
    }

    @Override
    public Object getItem(int position) {
        return this.itemStates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.select_item, parent, false);
            holder = new SelectItemHolder();
            holder.checkView = convertView.findViewById(R.id.check);
            holder.actionView = convertView.findViewById(R.id.select_action);
            holder.title = (TextView) convertView.findViewById(R.id.select_title);
            holder.count = (TextView) convertView.findViewById(R.id.select_count);
            convertView.setTag(holder);
        } else {
            holder = (SelectItemHolder) convertView.getTag();
        }
        SelectItemState state = this.itemStates.get(position);
        holder.title.setText(TITLES[position]);
        String count = this.context.getString(R.string.select_count, state.selectedCount, state.totalCount);
        if (state.type == 32 && this.checkedCount > 1) {
            count += "  " + this.context.getString(R.string.find_similar_img_tips, this.checkedCount);
        }
        holder.count.setText(count);
        holder.checkView.setSelected(state.checked);
        convertView.setOnClickListener(new ItemClickListener(this, state, holder));
        holder.actionView.setOnClickListener(new ItemActionClickListener(this, state, holder));
        return convertView;
    }
}
