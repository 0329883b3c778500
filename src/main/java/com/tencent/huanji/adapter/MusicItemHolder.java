/*
 * Music row holder on top of WifiMediaItemHolder, with title, size, check, more, overlay and icon
 * views; it keeps the SPMusicAdapter in adapter2 and also passes it to the superclass.
 */
package com.tencent.huanji.adapter;

import android.view.View;
import android.widget.TextView;

class MusicItemHolder extends WifiMediaItemHolder {

    public View rootView;

    MusicItemHolder(SPMusicAdapter adapter) {
        super(adapter);
        this.adapter2 = adapter;
    }

    public TextView titleView;

    public TextView sizeView;

    public TextView checkView;

    View moreView;

    View overlayView;

    public View iconView;

    final SPMusicAdapter adapter2;

}
