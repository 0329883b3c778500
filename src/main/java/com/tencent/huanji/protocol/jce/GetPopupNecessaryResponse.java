/*
 * Encodes a popup-scene response in the JCE tagged format under tags 0 to 3: two integer codes, a
 * message string and a scene list. All four fields are required when read back, and writeTo emits
 * each one unconditionally in the same order.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetPopupNecessaryResponse extends JceStruct {
    /**
     * Prototype list whose one element tells the decoder to build scene objects for tag 3.
     */
    static ArrayList<PopupScene> defaultScenes = new ArrayList<>();
    public int retCode = 0;
    public String message = "";
    public int resultCode = 0;
    public ArrayList<PopupScene> scenes = null;

    static {
        PopupScene scene = new PopupScene();
        defaultScenes.add(scene);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(retCode, 0);
        stream.write(message, 1);
        stream.write(resultCode, 2);
        stream.write(scenes, 3);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        retCode = stream.read(retCode, 0, true);
        // Strings need no prototype, so readString takes just the tag and the required flag.
        message = stream.readString(1, true);
        resultCode = stream.read(resultCode, 2, true);
        scenes = (ArrayList) stream.read(defaultScenes, 3, true);
    }
}
