/*
 * Click listener that closes its QrCodePopup; the popup attaches it to its delete button.
 */
package com.tencent.huanji.component;

import android.view.View;

class DismissClickListener
  implements View.OnClickListener
{
  final QrCodePopup popupWindow;
  
  DismissClickListener(QrCodePopup popupWindow)
  {
    this.popupWindow = popupWindow;
  }
  
  @Override
  public void onClick(View view)
  {
    this.popupWindow.dismiss();
  }
}
