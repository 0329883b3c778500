/*
 * Lists online users by name. setUsers replaces the held list and notifies the view, and each row
 * shows one UserInfo's userName in a reused or newly inflated item layout.
 */
package com.tencent.huanji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.wifihotspot.wifisocket.jce.UserInfo;

import java.util.ArrayList;

public class WifiTransferOnlineUserListAdapter extends BaseAdapter {
	protected ArrayList<UserInfo> users = new ArrayList<>();
	private Context context;

	public WifiTransferOnlineUserListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * A null list keeps the current users. The elements are copied into this adapter's own list,
	 * so later changes to the argument list do not show.
	 */
	public void setUsers(ArrayList<UserInfo> list) {
		if (list != null) {
			this.users.clear();
			this.users.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return this.users.size();
	}

	@Override
	public Object getItem(int position) {
		return this.users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		UserInfo userInfo = this.users.get(position);
		// The text view is looked up on every call, because no holder is cached in the tag.
		if (view == null) {
			view = View.inflate(this.context, R.layout.wifitransfer_ssidlist_view_item, null);
		}
		((TextView) view.findViewById(R.id.wifitransfer_ssidlist_viewitem_text)).setText(userInfo.userName);
		return view;
	}
}
