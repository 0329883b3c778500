/*
 * Composer with module code 0 that yields nothing: composeOneEntity reports failure.
 */
package com.tencent.huanji.datatransfer.modules;

import android.content.Context;

/**
 * Composer that does nothing: zero entries, and init returns false.
 */
public class NullComposer extends Composer
{
  public NullComposer(Context context)
  {
    super(context);
  }

  @Override
  public int getModuleType()
  {
    return 0;
  }

  @Override
  public int getCount()
  {
    return 0;
  }

  @Override
  protected boolean composeOneEntity()
  {
    return false;
  }

  @Override
  public boolean init()
  {
    return false;
  }

  /**
   * Reports false even with zero entries, so reaching the end is never signalled here.
   */
  @Override
  public boolean isAfterLast()
  {
    return false;
  }
}
