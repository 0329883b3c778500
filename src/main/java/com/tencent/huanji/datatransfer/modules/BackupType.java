package com.tencent.huanji.datatransfer.modules;

/**
 * Where a backup goes: LAN is the phone-to-phone transfer (composers use their cache files), WAN
 * the cloud backup (composers take their data from restoreData).
 */
public enum BackupType
{
	LAN, WAN
}
