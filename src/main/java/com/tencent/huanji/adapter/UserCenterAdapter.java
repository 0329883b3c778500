/*
 * Backs the user center list. setItems copies in the UserCenterItem list, getView inflates one row
 * layout and caches its views in a UserCenterItemHolder tag, and bindItem fills the title,
 * divider, description and red dot. Each bind attaches a new UserCenterClickListener, whose clicks
 * reach handleItemClick through performItemClick. handleItemClick opens the item's link with its
 * extra in a Bundle; for the recycling-old-phone item it also clears two preference flags and
 * hides the dot.
 */
package com.tencent.huanji.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.activity.SwitchPhoneActivity;
import com.tencent.huanji.link.LinkHandler;
import com.tencent.huanji.utils.DensityUtils;

import java.util.ArrayList;

/**
 * 用户信息部分列表适配器
 */
public class UserCenterAdapter extends BaseAdapter {

	private Context context = null;
	/**
	 * Never reassigned, so the null check in getCount never fires; setItems copies into this list
	 * rather than keeping the caller's.
	 */
	private ArrayList<UserCenterItem> items = new ArrayList<>();

	/**
	 * 供点击监听器调用的入口，转发到私有的点击处理
	 */
	static void performItemClick(UserCenterAdapter adapter, UserCenterItemHolder holder, UserCenterItem item) {
		adapter.handleItemClick(holder, item);
	}

	public UserCenterAdapter(Context context) {
		this.context = context;
	}

	/**
	 * A null argument leaves the current items in place. The adapter is not notified here, so the
	 * list shows the change only on its next redraw.
	 */
	public void setItems(ArrayList<UserCenterItem> list) {
		if (list != null) {
			items.clear();
			items.addAll(list);
		}
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// An out-of-range position yields a new empty UserCenterItem instead of throwing, so
		// getView still has something to bind.
		if (position >= 0 && position < items.size()) {
			return items.get(position);
		}
		return new UserCenterItem();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserCenterItemHolder holder = null;
		LayoutInflater inflater = LayoutInflater.from(context);
		// A holder is created only for a freshly inflated view; a recycled view reuses the holder
		// stored as its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.usercenter_item, null);
			holder = new UserCenterItemHolder();

			// 2.绑定界面元素
			holder.arrowLayout = (LinearLayout) convertView.findViewById(R.id.user_center_content);
			holder.titleText = (TextView) convertView.findViewById(R.id.user_center_tv);
			holder.rootView = convertView.findViewById(R.id.divider_top);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_red_dot);
			holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_layout);
			holder.valueText = (TextView) convertView.findViewById(R.id.tv_desc);

			convertView.setTag(holder);
		} else {
			holder = (UserCenterItemHolder) convertView.getTag();
		}

		// 3.绑定数据
		UserCenterItem item = (UserCenterItem) getItem(position);
		bindItem(holder, item, position);

		return convertView;

	}

	/**
	 * 处理列表点击事件
	 */
	private void handleItemClick(UserCenterItemHolder holder, UserCenterItem item) {
		// A missing holder or item, or an empty link, makes the click a no-op, so the preference
		// flags below are left alone as well.
		if (holder == null || item == null || TextUtils.isEmpty(item.link)) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("extra", item.extra);
		LinkHandler.handleLink(context, item.link, bundle);
		/**
		 * 如果是点击回收旧机 则原有的回收红点清除
		 */
		if (context.getString(R.string.uc_recycling_old_phone).equals(item.title)) {
			// The branch is chosen by matching the title against the localized string. Both flags
			// are set false, and the dot on this row is hidden at once.
			SwitchPhoneActivity.setPreferences("has_home_prompt", false);
			SwitchPhoneActivity.setPreferences("uc_has_recovery_prompt", false);
			setRedDotVisible(holder, false);
		}
	}

	/**
	 * 给Item列表绑定点击事件
	 */
	private void bindItem(UserCenterItemHolder holder, UserCenterItem item, int position) {
		if (holder == null || item == null)
			return;

		// title的设置
		holder.titleText.setText(item.title);
		// 设置第一行的分隔线
		if (position == 0) {
			holder.rootView.setVisibility(View.VISIBLE);
		} else {
			holder.rootView.setVisibility(View.GONE);
		}
		// A new listener is built on every bind and captures this row's holder and item, so a
		// recycled row clicks through to its current item.
		holder.arrowLayout.setOnClickListener(new UserCenterClickListener(this, holder, item));

		// 描述文本的设置
		setDescription(holder, item.description);

		// 红点是否显示
		setRedDotVisible(holder, item.redDot);
	}

	/**
	 * 设置是否显示红点
	 */
	public void setRedDotVisible(UserCenterItemHolder holder, boolean isVisible) {
		if (holder == null || holder.iconView == null) {
			return;
		}

		holder.iconView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 设置描述文本的显示
	 */
	public void setDescription(UserCenterItemHolder holder, String desc) {
		if (holder == null || holder.contentLayout == null || holder.valueText == null) {
			return;
		}

		// 文本不为空时则设置为可见情况
		if (!TextUtils.isEmpty(desc)) {
			// Both branches set the text, visibility and minimum height, so a recycled row never
			// keeps the previous item's description or height.
			holder.valueText.setText(desc);
			holder.valueText.setVisibility(View.VISIBLE);
			// 设置内容区域的最小高度，把83dp转换为px
			holder.contentLayout.setMinimumHeight(DensityUtils.dpToPx(context, 83f));
		} else {
			holder.valueText.setText("");
			holder.valueText.setVisibility(View.GONE);
			// 设置内容区域的最小高度，把73dp转换为px
			holder.contentLayout.setMinimumHeight(DensityUtils.dpToPx(context, 73f));
		}

	}

}
