package com.tencent.huanji.component.txscrollview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.huanji.thumbnailCache.ThumbnailCacheManager;
import com.tencent.huanji.thumbnailCache.ThumbnailRequest;
import com.tencent.huanji.thumbnailCache.ThumbnailRequestListener;

/**
 * ImageView that shows a default picture, then the thumbnail of a URL or local path from
 * ThumbnailCacheManager. The view is its own request listener (the cache holds listeners weakly);
 * results arrive on worker threads and are shown only if the view still wants that URL.
 */
public class TXImageView extends ImageView implements ThumbnailRequestListener {

    public enum TXImageViewType {
        NETWORK_IMAGE_ICON(1), INSTALL_APK_ICON(3), UNINSTALL_APK_ICON(5), LOCAL_LARGER_IMAGE_THUMBNAIL(6),
        LOCAL_VIDEO_THUMBNAIL(7), LOCAL_AUDIO_COVER(8), UNKNOWN_IMAGE_TYPE(0);

        final int sizeType;

        TXImageViewType(int sizeType) {
            this.sizeType = sizeType;
        }
    }

    private static final Handler UI = new Handler(Looper.getMainLooper());
    private volatile String mUrl;

    public TXImageView(Context context) {
        super(context);
    }

    public TXImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateImageView(String url, int defaultResId, TXImageViewType type) {
        mUrl = url;
        if (TextUtils.isEmpty(url) || type == null || type == TXImageViewType.UNKNOWN_IMAGE_TYPE) {
            setImageResource(defaultResId);
            return;
        }
        Bitmap bitmap = ThumbnailCacheManager.getInstance().getThumbnail(url, type.sizeType, this);
        if (bitmap != null && !bitmap.isRecycled()) {
            setImageBitmap(bitmap);
        } else {
            setImageResource(defaultResId);
        }
    }

    @Override
    public void thumbnailRequestCompleted(final ThumbnailRequest request) {
        final Bitmap bitmap = request.bitmap;
        UI.post(new Runnable() {
            @Override
            public void run() {
                if (request.getUrl().equals(mUrl) && bitmap != null && !bitmap.isRecycled()) {
                    setImageBitmap(bitmap);
                }
            }
        });
    }

    @Override
    public void thumbnailRequestFailed(ThumbnailRequest request) {
    }
}
