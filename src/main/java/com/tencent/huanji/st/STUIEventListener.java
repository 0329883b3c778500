/*
 * Handles UI event 1039, registered in STManager's constructor, by flushing every registered
 * business manager; other codes are ignored.
 */
package com.tencent.huanji.st;

import android.os.Message;

import com.tencent.huanji.event.listener.UIEventListener;

class STUIEventListener implements UIEventListener
{
  final STManager owner;

  STUIEventListener(STManager o)
  {
    this.owner = o;
  }

  @Override
  public void handleUIEvent(Message msg)
  {
    switch (msg.what)
    {
    case 1039:
      this.owner.flushManagers();
    }
  }
}
