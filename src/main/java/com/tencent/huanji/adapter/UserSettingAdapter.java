/*
 * Shows four fixed setting rows. The vibration and ringing switches take their starting state from
 * the "usersettings" preferences, position 2 is a blank spacer layout with no holder, and position
 * 3 always starts switched off. Each row is built once and gets a UserSettingSwitchListener
 * carrying its position; bindSetting then sets the title for rows that have a holder.
 */
package com.tencent.huanji.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;
import com.tencent.huanji.component.SwitchButton;

public class UserSettingAdapter extends BaseAdapter {
	private Context context = null;

	private int[] titleResIds = new int[] {
			R.string.setting_vibration,
			R.string.setting_ringing,
			R.string.setting_blank,
			R.string.setting_ota
	};

	public UserSettingAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return titleResIds.length;
	}

	@Override
	public Object getItem(int position) {
		// Rows are identified by position alone, so no item object or id is provided.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// Each row keeps its own layout, switch state and listener, so rows are only recycled
		// into the same position.
		return titleResIds.length;
	}

	@Override
	public int getItemViewType(int position) {
		// With one view type per position, a recycled view always comes from the same position.
		// This keeps the switch state and listener set at inflation matched to their row.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		UserSettingItemHolder holder = null;
		LayoutInflater inflater = LayoutInflater.from(context);
		if (convertView == null) {
			// The blank row gets no holder or tag, so holder stays null here and on reuse, and
			// bindSetting returns at once.
			if (position == 2) {
				convertView = inflater.inflate(R.layout.usercenter_setting_blank_item, null);
			} else {
				convertView = inflater.inflate(R.layout.usercenter_setting_item, null);
				holder = new UserSettingItemHolder();

				// 绑定界面元素
				holder.titleText = (TextView) convertView.findViewById(R.id.setting_tv);
				holder.switchButton = (SwitchButton) convertView.findViewById(R.id.setting_sb);
				holder.dividerView = convertView.findViewById(R.id.addition_line);
				if (position == 0) {
					holder.dividerView.setVisibility(View.VISIBLE);
				}

				SharedPreferences preferences = AstApp.getInstance().getSharedPreferences("usersettings", Context.MODE_PRIVATE);
				if (position == 0) {
					// Defaults to on when the key is absent. The key is spelled "bibrator", and it
					// must stay that way to read stored values.
					boolean vibratorState = preferences.getBoolean("bibrator", true);
					holder.switchButton.setSwitchState(vibratorState);
				} else if (position == 1) {
					boolean ringtoneState = preferences.getBoolean("ringtone", true);
					holder.switchButton.setSwitchState(ringtoneState);
				} else {
					// Position 3 is not read from preferences, so it always starts off.
					holder.switchButton.setSwitchState(false);
				}
				holder.switchButton.setTitlesOfSwitch(context.getString(R.string.setting_left_title),
						context.getString(R.string.setting_right_title));
				holder.switchButton.setOnSwitchListener(new UserSettingSwitchListener(this, position));
				convertView.setTag(holder);
			}
		} else {
			holder = (UserSettingItemHolder) convertView.getTag();
		}

		// 绑定数据
		bindSetting(holder, position);

		return convertView;
	}

	private void bindSetting(UserSettingItemHolder holder, int position) {
		if (holder == null) {
			return;
		}

		holder.titleText.setText(context.getText(titleResIds[position]));

		if (position == 0) {
			holder.titleText.setEnabled(false);
		}
	}
}
