/*
 * Label source: a non-empty string, once set, wins; otherwise the string resource textResId is
 * loaded.
 */
package com.tencent.huanji.component;

import android.content.Context;
import android.text.TextUtils;

public class TextOrResId
{
  public int alternateResId;
  public String text;
  public int textResId;
  boolean textSet;
  public int stateResId;
  
  public void setText(String text)
  {
    // Null or empty text is ignored, which keeps any earlier text and the resource fallback.
    if (!TextUtils.isEmpty(text))
    {
      this.text = text;
      this.textSet = true;
    }
  }
  
  public String getText(Context context)
  {
    if (this.textSet) {
      return this.text;
    }
    return context.getResources().getString(this.textResId);
  }
}
