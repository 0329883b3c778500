/*
 * One download request as seen by DownloadEventHandler.tryAcquireRequest: task key, request type
 * and creation time.
 */
package com.tencent.huanji.download;

import android.text.TextUtils;

public class PendingRequest
{
  final DownloadEventHandler owner;
  public String key;
  public int requestType;
  public long timestamp;
  
  public PendingRequest(DownloadEventHandler owner, String key, int type)
  {
    this.owner = owner;
    this.key = key;
    this.requestType = type;
    this.timestamp = System.currentTimeMillis();
  }
  
  /**
   * Matches on key and type only, ignoring timestamp and owner, so a repeat is found whatever its
   * time; an empty key on either side never matches.
   */
  public boolean equals(Object obj)
  {
    if ((obj != null) && (getClass() == obj.getClass()))
    {
      PendingRequest other = (PendingRequest)obj;
      if ((!TextUtils.isEmpty(this.key)) && (!TextUtils.isEmpty(other.key)) && (this.key.equals(other.key)) && (this.requestType == other.requestType)) {
        return true;
      }
    }
    return false;
  }
  
  public long getTimestamp()
  {
    return this.timestamp;
  }
}
