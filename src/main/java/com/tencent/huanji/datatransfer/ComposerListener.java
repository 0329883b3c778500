/*
 * A Composer calls these at start, after each entity with its success flag, and at end.
 */
package com.tencent.huanji.datatransfer;

import com.tencent.huanji.datatransfer.modules.Composer;

public interface ComposerListener
{
    void onComposeStart(Composer composer);

    void onEntityComposed(Composer composer, boolean ok);

    void onComposeEnd(Composer composer, boolean ok);
}
