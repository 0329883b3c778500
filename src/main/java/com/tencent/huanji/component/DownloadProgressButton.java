package com.tencent.huanji.component;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.event.listener.UIEventListener;

/**
 * Title-bar download button: the download icon with the number of running downloads; a tap
 * opens the download screen. Counts follow the download events between onResume and onPause.
 */
public class DownloadProgressButton extends FrameLayout implements UIEventListener {

    private static final int[] EVENTS = {1002, 1005, 1006, 1007, 1008, 1009, 1015};

    public final ImageView downImage;
    public final TextView downCountText;
    private int displayCount;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        downImage = new ImageView(context);
        downImage.setImageResource(R.drawable.download_centrer_down);
        addView(downImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        downCountText = new TextView(context);
        downCountText.setVisibility(View.GONE);
        addView(downCountText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setOnClickListener(new OpenDownloadActivityListener(this, context));
    }

    public int getDisplayCount() {
        return displayCount;
    }

    public void onResume() {
        for (int id : EVENTS) {
            AstApp.getInstance().getEventController().addUIEventListener(id, this);
        }
        updateCount();
    }

    public void onPause() {
        for (int id : EVENTS) {
            AstApp.getInstance().getEventController().removeUIEventListener(id, this);
        }
    }

    @Override
    public void handleUIEvent(Message msg) {
        updateCount();
    }

    private void updateCount() {
        displayCount = DownloadProxy.getInstance().getDownloadingCount();
        if (displayCount > 0) {
            post(new CountTextUpdater(this, displayCount));
        } else {
            downCountText.setVisibility(View.GONE);
            downImage.setImageResource(R.drawable.download_centrer_down);
        }
    }
}
