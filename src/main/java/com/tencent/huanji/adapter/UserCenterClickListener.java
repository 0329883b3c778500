/*
 * Forwards a user-center row click to UserCenterAdapter.performItemClick, passing the adapter, row
 * holder and item captured when the listener was made.
 */
package com.tencent.huanji.adapter;

import android.view.View;

class UserCenterClickListener
  implements View.OnClickListener
{
  final UserCenterAdapter adapter;
  final UserCenterItemHolder holder;
  final UserCenterItem item;

  UserCenterClickListener(UserCenterAdapter adapter, UserCenterItemHolder holder, UserCenterItem item)
  {
    this.adapter = adapter;
    this.holder = holder;
    this.item = item;
  }
  
  @Override
  public void onClick(View view)
  {
    UserCenterAdapter.performItemClick(this.adapter, this.holder, this.item);
  }
}
