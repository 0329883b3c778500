/*
 * Delayed task from STManager.onData that sends one record of the given type as its own realtime
 * request.
 */
package com.tencent.huanji.st;

class SendDataRunnable implements Runnable
{
  final STManager owner;
  final byte type;
  final byte[] data;

  SendDataRunnable( STManager o,  byte type, byte[] data)
  {
    this.owner = o;
    this.type = type;
    this.data = data;
  }

  @Override
  public void run() {
    this.owner.sendData(this.type, this.data);
  }
}
