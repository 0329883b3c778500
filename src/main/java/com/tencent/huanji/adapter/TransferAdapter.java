package com.tencent.huanji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.switchphone.SelectAdapter;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.switchphone.TransferProgress;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receive-side progress list: an overall row, then one row per announced type (waiting, under way,
 * done or failed). Once every type is done the transfer screen moves on (TransferCompleteTask).
 */
public class TransferAdapter extends BaseAdapter {
    final Context context;
    final long startTime = System.currentTimeMillis();
    final int phoneType;
    final ArrayList<SwitchItem> switchItems;
    private final HashMap<Integer, Boolean> results = new HashMap<Integer, Boolean>();
    private final Runnable completeTask = new TransferCompleteTask(this);
    private int progress;
    private boolean allReceived, stopped, completed;

    public TransferAdapter(Context context, int phoneType) {
        this.context = context;
        this.phoneType = phoneType;
        this.switchItems = SwitchPhoneManager.getInstance(context).getSwitchItems();
    }

    public ArrayList<SwitchItem> getItems() {
        return switchItems;
    }

    /** Overall percentage; it never goes back. */
    public void setProgress(int progress) {
        this.progress = Math.max(this.progress, Math.min(progress, 100));
        notifyDataSetChanged();
    }

    /** After a stop or abort nothing moves on to the next screen. */
    public void setStopped(boolean stopped) {
        this.stopped = stopped;
        if (stopped) {
            HandlerUtils.getMainHandler().removeCallbacks(completeTask);
        }
    }

    public void release() {
        setStopped(true);
    }

    public void removeItem(int type) {
        for (int i = 0; i < switchItems.size(); i++) {
            if (switchItems.get(i).optionType == type) {
                switchItems.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
        checkComplete();
    }

    public void setItemChecked(int type, boolean success) {
        results.put(type, success);
        notifyDataSetChanged();
        checkComplete();
    }

    /** fileCount is the overall percentage of received entries; 100 means everything arrived. */
    public void updateProgress(TransferProgress transferProgress) {
        if (transferProgress.fileCount >= 100) {
            allReceived = true;
        }
        setProgress(transferProgress.fileCount);
        checkComplete();
    }

    private int stateOf(int type) {
        Boolean result = results.get(type);
        int state = SwitchPhoneManager.getInstance(context).getTypeState(type);
        if (allReceived || Boolean.TRUE.equals(result) || state == 2) {
            return 2;
        }
        return Boolean.FALSE.equals(result) ? 1 : state;
    }

    private void checkComplete() {
        if (stopped || completed || switchItems.isEmpty()) {
            return;
        }
        for (SwitchItem item : switchItems) {
            if (stateOf(item.optionType) != 2) {
                return;
            }
        }
        completed = true;
        progress = 100;
        notifyDataSetChanged();
        // the finished list stays visible for a moment (the report takes these 500 ms off)
        HandlerUtils.getMainHandler().postDelayed(completeTask, 500);
    }

    @Override
    public int getCount() {
        return switchItems.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : switchItems.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.transfer_item, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.transfer_title);
        TextView count = (TextView) convertView.findViewById(R.id.transfer_count);
        TextView state = (TextView) convertView.findViewById(R.id.transfer_state);
        if (position == 0) {
            title.setText(R.string.transfer_total);
            count.setText("");
            state.setText(progress + "%");
            return convertView;
        }
        SwitchItem item = switchItems.get(position - 1);
        int index = 0;
        while (index < SelectAdapter.TYPES.length - 1 && SelectAdapter.TYPES[index] != item.optionType) {
            index++;
        }
        title.setText(SelectAdapter.TITLES[index]);
        count.setText(String.valueOf(item.count));
        int typeState = stateOf(item.optionType);
        state.setText(typeState == 2 ? R.string.transfer_state_done : typeState == 1 ? R.string.transfer_state_failed
                : typeState == 5 ? R.string.transfer_state_running : R.string.transfer_state_waiting);
        return convertView;
    }
}
