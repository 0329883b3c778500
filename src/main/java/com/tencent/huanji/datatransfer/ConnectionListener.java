/*
 * NetBackupConnection calls these when the backup service binds or drops.
 */
package com.tencent.huanji.datatransfer;

public interface ConnectionListener
{
    void onConnected();
    void onDisconnected();
}
