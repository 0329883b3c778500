/*
 * Marker subtype of TimerJob that adds no members; AutoDownloadTimerJob implements it.
 */
package com.tencent.huanji.module.timer;

public abstract interface TimePointJob
        extends TimerJob
{
}
