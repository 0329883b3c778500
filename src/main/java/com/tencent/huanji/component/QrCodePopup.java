/*
 * Full-width popup that shows an image built by QbarNative.a from a text, with a delete button
 * that dismisses it. The constructor builds its content through createView, which wires the delete
 * button and posts a ShowPopupRunnable to the main handler. That runnable later calls loadQrCode,
 * which reads qrText. showAtBottom anchors the popup to an activity's decor view.
 */
package com.tencent.huanji.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tencent.huanji.R;
import com.tencent.huanji.component.iconfont.SingleIconFontView;
import com.tencent.huanji.net.NetworkManager;
import com.tencent.huanji.utils.DensityUtils;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.qbar.QbarNative;

public class QrCodePopup
  extends PopupWindow
{
  protected Context context;
  private SingleIconFontView deleteButton;
  private ImageView qrCodeImage;
  private WindowManager windowManager;
  /**
   * Set only by the two-argument constructor and stays null with the one-argument one.
   */
  private String qrText;
  
  /** A popup showing the QR code of text; the image is drawn after the constructor returns. */
  public QrCodePopup(Context context, String text)
  {
    this(context);
    // Assigned after createView has already posted loadQrCode. When the popup is built on the main
    // thread the post runs later, so qrText is set by then.
    this.qrText = text;
  }
  
  public QrCodePopup(Context context)
  {
    super(context);
    this.context = context;
    this.windowManager = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE));
    setContentView(createView());
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setOutsideTouchable(true);
    setFocusable(true);
    setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
    setAnimationStyle(R.style.Animations_BottomPush);
  }
  
  protected View createView()
  {
    // Network state is read once, when the view is built, and passed along to loadQrCode.
    boolean networkAvailable = NetworkManager.isNetworkAvailable();
    
    // Inflates with the application context held by LogUtil rather than the popup's own context.
    View view = View.inflate(LogUtil.appContext, R.layout.popup_window, null);
    this.qrCodeImage = ((ImageView)view.findViewById(R.id.pop_download_qrcode_img));
    this.deleteButton = ((SingleIconFontView)view.findViewById(R.id.pop_download_delete));
    this.deleteButton.setOnClickListener(new DismissClickListener(this));
    
    HandlerUtils.getMainHandler().post(new ShowPopupRunnable(this, networkAvailable));
    return view;
  }
  
  void loadQrCode(boolean showQrCode)
  {
    // Passes qrText, a 200 dp square size converted to pixels, and UTF-8; the returned bitmap
    // replaces the image.
    Bitmap bitmap = QbarNative.a(this.qrText, DensityUtils.dip2px(this.context, 200.0F), DensityUtils.dip2px(this.context, 200.0F), 0, 0, "UTF-8", -1);
    this.qrCodeImage.setImageBitmap(bitmap);
  }
  
  @Override
  public void showAtLocation(View parent, int gravity, int x, int y)
  {
    super.showAtLocation(parent, gravity, x, y);
  }
  
  @Override
  public void showAsDropDown(View anchor, int xoff, int yoff)
  {
    super.showAsDropDown(anchor, xoff, yoff);
  }
  
  @Override
  public void dismiss()
  {
    super.dismiss();
  }
  
  public void showAtBottom(Activity activity)
  {
    View decorView = activity.getWindow().getDecorView();
    // Anchored to the decor view with gravity 81 and no x or y offset.
    showAtLocation(decorView, 81, 0, 0);
  }
}
