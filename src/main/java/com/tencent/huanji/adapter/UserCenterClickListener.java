package com.tencent.huanji.adapter;

import android.view.View;

/**
 * Passes a user center row click to the adapter together with that row's holder and item.
 */
class UserCenterClickListener
  implements View.OnClickListener
{
  final UserCenterAdapter adapter;
  final UserCenterItemHolder holder;
  final UserCenterItem item;

  UserCenterClickListener(UserCenterAdapter paramUserCenterAdapter, UserCenterItemHolder paramUserCenterItemHolder, UserCenterItem paramUserCenterItem)
  {
    this.adapter = paramUserCenterAdapter;
    this.holder = paramUserCenterItemHolder;
    this.item = paramUserCenterItem;
  }
  
  @Override
  public void onClick(View paramView)
  {
    UserCenterAdapter.performItemClick(this.adapter, this.holder, this.item);
  }
}
