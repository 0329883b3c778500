/*
 * Holds the networks found by a Wi-Fi scan for a list view. setResults copies a new scan into
 * ssidList and asks the list to redraw, but only when the new scan differs from the current one as
 * a bag of SSID strings. getView reuses or inflates a row and shows the SSID after passing it
 * through WifiNameUtil.extractId. clearResults empties the list and redraws it.
 */
package com.tencent.huanji.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.wifihotspot.wifi.WifiNameUtil;

import java.util.ArrayList;

public class WifiTransferSSIDAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter owns this list; setResults copies the caller's elements into it, so later
     * changes to the caller's list object do not reach the adapter.
     */
    private ArrayList<ScanResult> ssidList = new ArrayList<ScanResult>();

    public WifiTransferSSIDAdapter(Context context) {
        this.context = context;
    }

    public void setResults(ArrayList<ScanResult> results) {
        // A null argument keeps the current rows. An empty list clears them when rows are present,
        // because the sizes differ; when both lists are empty, nothing is redrawn.
        if (results != null) {
            if (!isSameSsidList(results, ssidList)) {
                ssidList.clear();
                ssidList.addAll(results);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getCount() {
        return ssidList.size();
    }

    @Override
    public Object getItem(int position) {
        return ssidList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScanResult item = ssidList.get(position);
        View view = convertView;
        // A recycled convertView is reused as is; the text view is looked up again on every call.
        if (view == null) {
            view = View.inflate(context, R.layout.wifitransfer_ssidlist_view_item, null);
        }
        TextView ssidTx = (TextView) view.findViewById(R.id.wifitransfer_ssidlist_viewitem_text);
        ssidTx.setText(WifiNameUtil.extractId(item.SSID));
        return view;
    }

    /**
     * Equal only when sizes match and every old SSID is matched by a distinct new one. Order and other
     * ScanResult fields such as signal strength are ignored, so a rescan that only changes those
     * does not redraw the list.
     */
    private static boolean isSameSsidList(ArrayList<ScanResult> newSsidList, ArrayList<ScanResult> oldSsidList) {
        if (newSsidList == null || oldSsidList == null) {
            return false;
        }
        if (newSsidList.size() != oldSsidList.size()) {
            return false;
        }
        // The new SSIDs are copied into a scratch list so matched entries can be removed without
        // touching the caller's data.
        ArrayList<String> newSsids = new ArrayList<String>();
        for (ScanResult result : newSsidList) {
            newSsids.add(result.SSID);
        }
        for (ScanResult result : oldSsidList) {
            // remove drops a single occurrence, so duplicates are counted. For example, new [A, A,
            // B] against old [A, B, B] fails on the second B.
            if (!newSsids.remove(result.SSID)) {
                return false;
            }
        }
        return true;
    }

    public void clearResults() {
        ssidList.clear();
        notifyDataSetChanged();
    }
}
