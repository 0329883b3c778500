/*
 * Holds a table from each NACEMode's ordinal to a fixed case number: advertised 1, domain 2, IP
 * list 3.
 */
package com.tencent.huanji.module.nac;

class NACEngineModeSwitchMap {
    static final int[] $SwitchMap$com$tencent$huanji$module$nac$NACEngine$NACEMode = new int[NACEngine.NACEMode.values().length];

    static {
        // Each entry sits in its own try, so a constant missing from the enum at run time leaves
        // its slot 0 instead of failing class initialization.
        try {
            $SwitchMap$com$tencent$huanji$module$nac$NACEngine$NACEMode[NACEngine.NACEMode.NACMODE_ADV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tencent$huanji$module$nac$NACEngine$NACEMode[NACEngine.NACEMode.NACMODE_DOMAIN.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$tencent$huanji$module$nac$NACEngine$NACEMode[NACEngine.NACEMode.NACMODE_IPLIST.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
