/*
 * Posted by QrCodePopup.createView so that loadQrCode runs later, with the network flag captured
 * at that time.
 */
package com.tencent.huanji.component;

class ShowPopupRunnable
  implements Runnable
{
  final QrCodePopup popup;
  final boolean showQrCode;
  
  ShowPopupRunnable(QrCodePopup popup, boolean showQrCode)
  {
    this.popup = popup;
    this.showQrCode = showQrCode;
  }
  
  @Override
  public void run()
  {
    this.popup.loadQrCode(this.showQrCode);
  }
}
