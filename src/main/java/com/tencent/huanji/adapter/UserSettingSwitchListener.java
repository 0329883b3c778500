package com.tencent.huanji.adapter;

import android.content.SharedPreferences;
import android.view.View;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.component.listener.SwitchChangeHandler;

/**
 * Saves one settings switch to the "usersettings" preferences, picking the key by row position.
 */
class UserSettingSwitchListener
  extends SwitchChangeHandler
{
  final UserSettingAdapter adapter;
  final int position;

  UserSettingSwitchListener(UserSettingAdapter paramUserSettingAdapter, int paramInt)
  {
    this.adapter = paramUserSettingAdapter;
    this.position = paramInt;
  }
  
  @Override
  public void onSwitchChanged(View paramView, boolean paramBoolean)
  {
    SharedPreferences.Editor localEditor = AstApp.getInstance().getSharedPreferences("usersettings", 0).edit();
    // Only positions 0 and 1 are stored; other positions commit an empty edit.
    if (this.position == 0) {
      localEditor.putBoolean("bibrator", paramBoolean);
    }
    if (this.position == 1) {
      localEditor.putBoolean("ringtone", paramBoolean);
    }
    // commit writes synchronously on the calling thread.
    localEditor.commit();
  }
}
