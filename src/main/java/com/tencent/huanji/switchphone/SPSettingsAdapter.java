package com.tencent.huanji.switchphone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.huanji.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Check list of the entries of a type shown by name (documents by file name); key is the entry.
 */
public class SPSettingsAdapter extends BaseAdapter {
    final Context context;
    final ArrayList<SettingsItem> items = new ArrayList<>();
    final HashMap<String, Boolean> checkedMap = new HashMap<>();
    SwitchPhoneCallback selectListener;

    public SPSettingsAdapter(Context context, int type, ArrayList<String> keys, ArrayList<String> selected,
                             SwitchPhoneCallback listener) {
        this.context = context;
        this.selectListener = listener;
        if (keys != null) {
            for (String key : keys) {
                SettingsItem item = new SettingsItem();
                item.key = key;
                item.type = type;
                item.checked = selected != null && selected.contains(key);
                this.items.add(item);
                this.checkedMap.put(key, item.checked);
            }
        }
    }

    /** True when every entry is checked. */
    boolean getItemType() {
        return !this.items.isEmpty() && !this.checkedMap.containsValue(false);
    }

    public void setChecked(boolean checked) {
        for (SettingsItem item : this.items) {
            item.checked = checked;
            this.checkedMap.put(item.key, checked);
        }
        if (this.selectListener != null) {
            this.selectListener.onSelectionChanged(getItemType(), 0,
                    "共" + this.items.size() + "选项,已选" + (checked ? this.items.size() : 0) + "个");
        }
        notifyDataSetChanged();
    }

    public ArrayList<String> getSelected() {
        ArrayList<String> keys = new ArrayList<>();
        for (SettingsItem item : this.items) {
            if (item.checked) {
                keys.add(item.key);
            }
        }
        return keys;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.sp_check_item, parent, false);
        }
        SettingsItem item = this.items.get(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(new File(item.key).getName());
        convertView.findViewById(R.id.check).setSelected(item.checked);
        convertView.setOnClickListener(new SettingsItemClickListener(this, item, position));
        return convertView;
    }
}
