/*
 * Loads thumbnails for eleven size types, each backed by a ThumbnailCache built from the matching
 * entry of configs. Callers read cached bitmaps with getThumbnail and queue work with submit,
 * which runs a ThumbnailTask on a four-thread pool. decode builds bitmaps locally for size types 3
 * to 8 (installed apps, cached bytes, APK archives, images, videos, audio album art), while
 * download and readResponse fetch bytes over HTTP. Downloads resume: cache 0 keeps partial bodies,
 * their size is sent as the Range start, and a complete body moves to the cache of the request's
 * size type. HTTP failures come back as one-byte marker arrays rather than exceptions. The
 * constructor starts TrimTask to initialize disk caches, and startRecycle starts RecycleTask to
 * flush them.
 */
package com.tencent.huanji.thumbnailCache;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.utils.TemporaryThreadManager;
import com.tencent.huanji.utils.BitmapUtils;
import com.tencent.huanji.utils.ByteArrayPool;
import com.tencent.huanji.utils.DeviceUtils2;
import com.tencent.huanji.utils.NamedThreadFactory;
import com.tencent.huanji.utils.PooledByteArrayStream;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;

public class ThumbnailLoader {
    /**
     * Indexed by size type and parallel to configs; cache 0 also holds the partly downloaded
     * bodies that download and readResponse resume from.
     */
    public ThumbnailCache[] caches; // 缓存对象
    /**
     * Array position is the size type: decode switches on 3 to 8, recycleSelected clears fixed
     * indices, and the loops here and in TrimTask and RecycleTask hard-code 11, so entries cannot
     * be added or reordered in one place alone.
     */
    public static final ThumbnailSpec[] configs; // 缓存属性
    public static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");
    /**
     * getPoolSize and the executor use the literal 4 rather than this field, so the three values
     * must be kept equal by hand.
     */
    public final int poolSize; // 下载线程池大小
    public HttpClientHolder httpClients; // 下载HTTP客户端
    public ByteArrayPool byteArrayPool; // ByteArray缓冲池
    public ExecutorService downloadExecutor; // 后台线程池

    static {
        configs = new ThumbnailSpec[]{new ThumbnailSpec("resuming", 0, 100, 0), new ThumbnailSpec("icon", 80, 600, 0), new ThumbnailSpec("middle", 10, 200, 0), new ThumbnailSpec("iconlocal", 80, 0, 0), new ThumbnailSpec("middlelocal", 20, 0, 0), new ThumbnailSpec("iconbyapk", 80, 600, 0), new ThumbnailSpec("middlebyorig", 10, 200, 0), new ThumbnailSpec("middlebyvideo", 10, 200, 0), new ThumbnailSpec("smallbymp3", 40, 400, 0), new ThumbnailSpec("tjdata", 0, 100, 0), new ThumbnailSpec("round", 30, 500, 128)};
    }

    public ThumbnailLoader() {
        this.poolSize = 4;
        this.caches = new ThumbnailCache[11];
        this.httpClients = new HttpClientHolder();
        this.byteArrayPool = ByteArrayPool.getInstance();
        float zoom = DeviceUtils2.getHeapScale();
        for (int i = 0; i < 11; i++) {
            // Width and height are multiplied by the heap scale and truncated, so with a scale of
            // 0.5 a value of 600 becomes 300; sampleSize is passed unscaled.
            this.caches[i] = new ThumbnailCache(configs[i].name, configs[i].name, (int) (configs[i].width * zoom), (int) (configs[i].height * zoom), configs[i].sampleSize, false, this.byteArrayPool);
        }
        startTrim();
        this.downloadExecutor = Executors.newFixedThreadPool(4, new NamedThreadFactory("thumbailDownloader"));
    }

    public Bitmap getThumbnail(String key, int sizeType) {
        return this.caches[ThumbnailRequest.normalizeSizeType(sizeType)].get2(key);
    }

    public void startTrim() {
        TemporaryThreadManager.get().start(new TrimTask(this));
    }

    public void startRecycle() {
        TemporaryThreadManager.get().start(new RecycleTask(this));
    }

    public int getPoolSize() {
        return 4;
    }

    public Future<ThumbnailRequest> submit(ThumbnailRequest req) {
        // createTask builds a ThumbnailTask here, but it is public and can be overridden; a null
        // task makes submit return null instead of a Future.
        Callable<ThumbnailRequest> task = createTask(req);
        if (task != null) {
            return this.downloadExecutor.submit(task);
        }
        return null;
    }

    public void applyResult(ThumbnailRequest req, int result) {
        // Only results 0 and 2 finish the request; both fall through to the empty default, and any
        // other code leaves the request unfinished.
        switch (result) {
            case 0:
            case 2:
                req.finish(result);
            default:
        }
    }

    public Callable<ThumbnailRequest> createTask(ThumbnailRequest req) {
        return new ThumbnailTask(this, req);
    }

    /**
     * Returns the body bytes from readResponse, or a one-byte marker when the request throws: 105
     * for protocol errors, 102 for connect timeouts, 103 for socket timeouts, 104 for other I/O
     * errors and 106 for anything else.
     */
    public byte[] download(String diskKey, String url, int sizeType) {
        byte[] download;
        HttpClient httpClient = this.httpClients.getHttpClient();
        HttpGet request = new HttpGet(url);
        request.addHeader("Accept-Language", "zh-cn");
        // The Range start is the size of the partial body held in cache 0 for this key: 0 gives
        // bytes=0- (the whole resource), and 500 cached bytes give bytes=500-.
        request.addHeader("Range", "bytes=" + this.caches[0].getFileSize(diskKey) + "-");
        try {
            download = readResponse(diskKey, sizeType, httpClient.execute(request));
        } catch (ClientProtocolException e) {
            // ClientProtocolException is a subclass of IOException, so it has to be caught first
            // to get its own marker.
            download = new byte[]{105};
        } catch (IOException e2) {
            if (e2 instanceof ConnectTimeoutException) {
                download = new byte[]{102};
            } else if (e2 instanceof SocketTimeoutException) {
                download = new byte[]{103};
            } else {
                download = new byte[]{104};
            }
        } catch (Exception e3) {
            // Also catches unchecked errors thrown by readResponse, such as NumberFormatException
            // when a Content-Length or Content-Range value does not parse.
            e3.printStackTrace();
            download = new byte[]{106};
        }
        return download;
    }

    /**
     * Checks the status, checks that any Content-Range start matches the partial body in cache 0,
     * then appends the new bytes to that body. A complete body is stored in caches[sizeType] and
     * the partial file removed; otherwise the bytes received so far stay in cache 0 and a marker
     * is returned.
     */
    public byte[] readResponse(String diskKey, int sizeType, HttpResponse response) {
        byte[] data;
        if (response == null) {
            return new byte[]{111};
        }
        int rpcode = response.getStatusLine().getStatusCode();
        long cacheFileSize = this.caches[0].getFileSize(diskKey);
        // Any status other than 200 or 206 drains the entity, which releases the connection, and
        // returns marker 112 with the partial file kept.
        if (200 != rpcode && 206 != rpcode) {
            consumeEntity(response);
            return new byte[]{112};
        }
        int newFileSize = 0;
        boolean isPartialDownload = false;
        int length = 0;
        for (Header head : response.getAllHeaders()) {
            if ("Content-Range".equals(head.getName())) {
                isPartialDownload = true;
                // The start offset is the text between "bytes " and the first "-": "bytes
                // 500-999/1000" gives 500. It must equal the cached size, or the partial file is
                // deleted and marker 112 returned.
                newFileSize = Integer.valueOf(head.getValue().substring(head.getValue().indexOf("bytes ") + 6, head.getValue().indexOf("-")));
                if (newFileSize != cacheFileSize) {
                    this.caches[0].deleteFile(diskKey);
                    consumeEntity(response);
                    return new byte[]{112};
                }
            }
            if ("Content-Length".equals(head.getName())) {
                // Content-Length counts only this response's body, not the whole resource, which
                // is why the completeness check adds the start offset.
                length = Integer.valueOf(head.getValue());
            }
        }
        InputStream in = null;
        HttpEntity entity = null;
        byte[] buffer = this.byteArrayPool.getBuffer(1024);
        PooledByteArrayStream newFileStream = new PooledByteArrayStream(this.byteArrayPool);
        try {
            entity = response.getEntity();
            in = entity.getContent();
            // With nothing cached, a fresh body starts. A cached body plus Content-Range is copied
            // in first so new bytes extend it. A cached body with no Content-Range means the whole
            // resource was sent again, so the stale partial file is deleted and marker 112
            // returned.
            if (0 == cacheFileSize) {
                cacheFileSize = 0;
            } else if (isPartialDownload) {
                // 断点续传：先写入已缓存的部分
                byte[] cacheBytes = null;
                try {
                    // The cached bytes go back to the pool in the finally block; an unreadable
                    // entry is deleted so the next attempt starts from zero.
                    cacheBytes = this.caches[0].readFileBuffered(diskKey);
                    if (cacheBytes != null) {
                        newFileStream.write(cacheBytes, 0, cacheBytes.length);
                    } else {
                        this.caches[0].deleteFile(diskKey);
                        return new byte[]{112};
                    }
                } finally {
                    this.byteArrayPool.returnBuffer(cacheBytes);
                }
            } else {
                this.caches[0].deleteFile(diskKey);
                return new byte[]{112};
            }
            while (true) {
                int rn = in.read(buffer, 0, buffer.length);
                if (-1 == rn) {
                    break;
                }
                cacheFileSize += rn;
                newFileStream.write(buffer, 0, rn);
            }
            newFileStream.flush();
            // Start offset plus Content-Length must equal the bytes held: 500 cached + 500 read =
            // 1000 = 500 + 500. A plain 200 response has offset 0, and a missing Content-Length
            // leaves length 0, so any non-empty body then counts as incomplete.
            if (newFileStream.size() == newFileSize + length) {
                data = newFileStream.toByteArray();
                this.caches[sizeType].writeFile(diskKey, data);
                this.caches[0].deleteFile(diskKey);
            } else {
                // A short body is kept in cache 0, so the next download asks for the range
                // starting at its size.
                this.caches[0].writeFile(diskKey, newFileStream.toByteArray());
                data = new byte[]{112};
            }
        } catch (Exception e) {
            // On a read error, the bytes gathered so far are saved to cache 0 for resuming and
            // marker 113 is returned.
            if (newFileStream != null) {
                this.caches[0].writeFile(diskKey, newFileStream.toByteArray());
            }
            data = new byte[]{113};
        } finally {
            // Runs on every path, including the early returns inside the try, so the read buffer
            // goes back to the pool and the entity is always drained.
            byteArrayPool.returnBuffer(buffer);
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (newFileStream != null) {
                try {
                    newFileStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (entity != null) {
                try {
                    entity.consumeContent();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * Drains the response body before an early return so the HttpClient connection is released.
     */
    private static void consumeEntity(HttpResponse response) {
        HttpEntity entity = response.getEntity();
        if (entity != null) {
            try {
                entity.consumeContent();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only size types 3 to 8 are built locally; every other type gets null from decode.
     */
    public Bitmap decode(ThumbnailRequest req) {
        switch (req.getSizeType()) {
            case 3:
                return loadAppIcon(req.getUrl(), req.getSizeType());
            case 4:
                return loadCachedIcon(req.getUrl(), req.getSizeType());
            case 5:
                return loadApkIcon(req.getUrl(), req.getSizeType());
            case 6:
                return loadImageThumbnail(req.getUrl(), req.getSizeType(), 120, 120);
            case 7:
                return loadVideoThumbnail(req.getUrl(), req.getSizeType(), 150, 150, 1);
            case 8:
                return loadAudioThumbnail(req.getUrl(), req.getSizeType());
            default:
                return null;
        }
    }

    /**
     * Looks up the icon of an installed package by name. It is the only loader here that puts its
     * result into caches[sizeType]; an unknown package logs the error and returns null.
     */
    public Bitmap loadAppIcon(String pkgName, int sizeType) {
        Bitmap icon = null;
        try {
            PackageManager pm = AstApp.getAppContext().getPackageManager();
            if (pm != null) {
                icon = BitmapUtils.drawableToBitmap(pm.getApplicationIcon(pkgName));
            }
            if (icon != null) {
                this.caches[sizeType].put(pkgName, icon);
            }
            return icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Bitmap loadCachedIcon(String cacheKey, int sizeType) {
        // Decodes the bytes read under the key from the cache of the given size type; the bitmap
        // itself is not put into any cache.
        return BitmapUtils.decodeByteArray(this.caches[sizeType].readFileBytes(cacheKey));
    }

    public Bitmap loadApkIcon(String path, int sizeType) {
        PackageInfo info = null;
        try {
            // Flag 1 is PackageManager.GET_ACTIVITIES; any failure to parse the archive leaves
            // info null and yields null.
            info = AstApp.getAppContext().getPackageManager().getPackageArchiveInfo(path, 1);
        } catch (Exception e) {
        }
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Without the archive path in sourceDir and publicSourceDir, loadIcon cannot reach
            // resources of an uninstalled APK and falls back to the default icon.
            if (Build.VERSION.SDK_INT >= 8) {
                appInfo.sourceDir = path;
                appInfo.publicSourceDir = path;
            }
            Drawable icon = appInfo.loadIcon(AstApp.getAppContext().getPackageManager());
            if (icon != null) {
                // Icons that are neither BitmapDrawable nor StateListDrawable give null.
                if (icon instanceof BitmapDrawable) {
                    return ((BitmapDrawable) icon).getBitmap();
                }
                if (icon instanceof StateListDrawable) {
                    return ((BitmapDrawable) icon.getCurrent()).getBitmap();
                }
            }
        }
        return null;
    }

    public Bitmap loadImageThumbnail(String path, int sizeType, int width, int height) {
        int sampleSize;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A first pass reads only the bounds, and the sample size is the smaller of the two
        // ratios. For a 4000×3000 image at 120×120, the ratios are 33 and 25, so inSampleSize is
        // 25. BitmapFactory rounds that down to 16 and decodes about 250×187, which is then
        // center-cropped. An image smaller than the target gives ratio 0, which becomes 1.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int widthRatio = opts.outWidth / width;
        int heightRatio = opts.outHeight / height;
        if (widthRatio < heightRatio) {
            sampleSize = widthRatio;
        } else {
            sampleSize = heightRatio;
        }
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        opts.inSampleSize = sampleSize;
        opts.inJustDecodeBounds = false;
        // Option 2 is ThumbnailUtils.OPTIONS_RECYCLE_INPUT, so the intermediate bitmap is recycled
        // after cropping.
        return ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(path, opts), width, height, 2);
    }

    public Bitmap loadVideoThumbnail(String path, int sizeType, int width, int height, int kind) {
        // Kind 1 given to createVideoThumbnail is MINI_KIND; the frame is then cropped to
        // width×height with the input recycled.
        return ThumbnailUtils.extractThumbnail(ThumbnailUtils.createVideoThumbnail(path, 1), width, height, 2);
    }

    /**
     * The key has the form "audioId|albumId". "12|-1" has a negative album, so art is looked up by
     * track 12, while "12|7" reads album 7 from ALBUM_ART_URI. A key without "|", or with both ids
     * negative, gives null, and a non-numeric part throws NumberFormatException.
     */
    public Bitmap loadAudioThumbnail(String key, int sizeType) {
        Bitmap bitmap = null;
        int value = key.indexOf("|");
        if (-1 != value) {
            long audio_id = Long.parseLong(key.substring(0, value));
            long album_id = Long.parseLong(key.substring(value + 1, key.length()));
            if (album_id < 0) {
                if (0 <= audio_id) {
                    bitmap = loadAlbumArt(audio_id, -1);
                }
            } else {
                ContentResolver resolver = AstApp.getAppContext().getContentResolver();
                Uri uri = ContentUris.withAppendedId(ALBUM_ART_URI, album_id);
                if (uri != null) {
                    InputStream in = null;
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 1;
                        // The bounds pass consumes the stream, so it is closed and reopened before
                        // the real decode.
                        options.inJustDecodeBounds = true;
                        in = resolver.openInputStream(uri);
                        BitmapFactory.decodeStream(in, null, options);
                        options.inSampleSize = calculateSampleSize(options, 30);
                        options.inJustDecodeBounds = false;
                        options.inDither = false;
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e3) {
                                e3.printStackTrace();
                            }
                        }
                        in = resolver.openInputStream(uri);
                        bitmap = BitmapFactory.decodeStream(in, null, options);
                    } catch (FileNotFoundException e2) {
                        // If the album art entry has no file, loadAlbumArt is tried with the same
                        // ids; a result with no known config is copied to RGB_565.
                        bitmap = loadAlbumArt(audio_id, album_id);
                        if (bitmap != null && bitmap.getConfig() == null) {
                            bitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
                        }
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e4) {
                                e4.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * A negative album reads the per-track albumart path; otherwise the album art entry is used.
     * Both ids negative, or a missing file, give null.
     */
    public static Bitmap loadAlbumArt(long track, long album) {
        Bitmap bm = null;
        ParcelFileDescriptor opened = null;
        if (album < 0) {
            if (track < 0) {
                return null;
            }
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            FileDescriptor fd = null;
            if (album < 0) {
                Uri uri = Uri.parse("content://media/external/audio/media/" + track + "/albumart");
                ParcelFileDescriptor pfd = AstApp.getAppContext().getContentResolver().openFileDescriptor(uri, "r");
                if (pfd != null) {
                    opened = pfd;
                    fd = pfd.getFileDescriptor();
                }
            } else {
                Uri uri2 = ContentUris.withAppendedId(ALBUM_ART_URI, album);
                ParcelFileDescriptor pFD = AstApp.getAppContext().getContentResolver().openFileDescriptor(uri2, "r");
                if (pFD != null) {
                    opened = pFD;
                    fd = pFD.getFileDescriptor();
                }
            }
            // The same two-pass decode as in loadAudioThumbnail, with the sample size taken from
            // calculateSampleSize with 30.
            options.inSampleSize = 1;
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fd, null, options);
            options.inSampleSize = calculateSampleSize(options, 30);
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bm = BitmapFactory.decodeFileDescriptor(fd, null, options);
        } catch (FileNotFoundException e) {
        } finally {
            // Only the descriptor that was actually opened is closed.
            if (opened != null) {
                try {
                    opened.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return bm;
    }

    /**
     * Starts from the larger side divided by minSideLength and lowers it by one when a side longer
     * than minSideLength would shrink below it. For example, 300×200 with 30 gives max(10, 6) =
     * 10; the width keeps it (300/10 = 30), but the height gives 200/10 = 20 < 30, so the result
     * is 9. Images with both sides below minSideLength give 1.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int minSideLength) {
        int w = options.outWidth;
        int h = options.outHeight;
        int initialSize = Math.max(w / minSideLength, h / minSideLength);
        if (initialSize == 0) {
            return 1;
        }
        if (initialSize > 1 && w > minSideLength && w / initialSize < minSideLength) {
            initialSize--;
        }
        if (initialSize <= 1 || h <= minSideLength || h / initialSize >= minSideLength) {
            return initialSize;
        }
        return initialSize - 1;
    }

    /**
     * Clears only caches 10, 2, 4, 6 and 7; caches 0, 1, 3, 5, 8 and 9 are kept, including the
     * partial downloads in cache 0.
     */
    public void recycleSelected() {
        this.caches[10].clear();
        this.caches[2].clear();
        this.caches[4].clear();
        this.caches[6].clear();
        this.caches[7].clear();
    }

    /**
     * Encodes as lossless PNG, where the quality value 100 is ignored, and returns a copy of the
     * stream contents so the pooled stream can be closed. An IOException yields null; other
     * throwables propagate after the stream is closed.
     */
    public byte[] compressBitmap(Bitmap bitmap) {
        byte[] data = null;
        PooledByteArrayStream pooledByteArrayStream = new PooledByteArrayStream(this.byteArrayPool);
        if (pooledByteArrayStream != null) {
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, pooledByteArrayStream);
                pooledByteArrayStream.flush();
                data = pooledByteArrayStream.copyOfContent();
                if (pooledByteArrayStream != null) {
                    try {
                        pooledByteArrayStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                if (pooledByteArrayStream != null) {
                    try {
                        pooledByteArrayStream.close();
                    } catch (IOException e22) {
                        e22.printStackTrace();
                    }
                }
            } catch (Throwable th) {
                if (pooledByteArrayStream != null) {
                    try {
                        pooledByteArrayStream.close();
                    } catch (IOException e222) {
                        e222.printStackTrace();
                    }
                }
                throw th;
            }
        }
        return data;
    }
}
