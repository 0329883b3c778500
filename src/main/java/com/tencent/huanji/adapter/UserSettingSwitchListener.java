/*
 * Saves a settings switch to the private "usersettings" preferences and picks the key by the row
 * position given at construction.
 */
package com.tencent.huanji.adapter;

import android.content.SharedPreferences;
import android.view.View;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.component.listener.SwitchChangeHandler;

class UserSettingSwitchListener
  extends SwitchChangeHandler
{
  final UserSettingAdapter adapter;
  final int position;

  UserSettingSwitchListener(UserSettingAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public void onSwitchChanged(View view, boolean checked)
  {
    SharedPreferences.Editor editor = AstApp.getInstance().getSharedPreferences("usersettings", 0).edit();
    // Position 0 writes "bibrator" and position 1 writes "ringtone". Any other position commits an
    // empty edit.
    if (this.position == 0) {
      editor.putBoolean("bibrator", checked);
    }
    if (this.position == 1) {
      editor.putBoolean("ringtone", checked);
    }
    editor.commit();
  }
}
