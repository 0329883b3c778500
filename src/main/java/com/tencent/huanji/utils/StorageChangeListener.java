/*
 * Class that implements NetworkStateListener and declares no members of its own.
 */
package com.tencent.huanji.utils;

import com.tencent.huanji.manager.NetworkStateListener;

final class StorageChangeListener implements NetworkStateListener {
}
