package com.tencent.huanji.component;

import android.view.View;

/**
 * Closes the given popup when the delete button is clicked.
 */
class DismissClickListener
  implements View.OnClickListener
{
  final QrCodePopup popupWindow;
  
  DismissClickListener(QrCodePopup paramQrCodePopup)
  {
    this.popupWindow = paramQrCodePopup;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.popupWindow.dismiss();
  }
}
