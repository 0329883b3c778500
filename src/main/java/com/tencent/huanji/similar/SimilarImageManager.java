/*
 * Finds groups of visually similar photos taken close together in the device's media store and
 * hands the result to registered listeners. startScan either launches a background ScanTask, which
 * calls queryBuckets and groupSimilar and writes groups, lastScanTime and scanning back here, or
 * prunes an existing recent result and notifies listeners directly. groupSimilar compares
 * neighbouring images by a 64-bin colour histogram. That histogram is built from a 64x64 thumbnail
 * obtained through loadThumbnail and calculateSampleSize, and it is cached per path. Both query
 * methods join image rows to the thumbnail table by image id.
 */
package com.tencent.huanji.similar;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.MediaStore;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.utils.TemporaryThreadManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SimilarImageManager
{
  /**
   * Path substrings matched with SQL LIKE against each image's _data column; an image matching any
   * one of them is included.
   */
  public static final String[] SCAN_FOLDERS = { "DCIM", "相机", "截屏", "Screenshots", "WeiXin", "QQ_IMAGES" };
  private static SimilarImageManager instance = null;
  private static Comparator<ImageItem> dateComparator = new DateComparator();
  /**
   * Latest grouping result, assigned only by ScanTask and pruned in place by startScan; null until
   * the first scan completes.
   */
  ArrayList<ArrayList<ImageItem>> groups;
  /**
   * Histograms keyed by file path; entries are added but never removed here, so each image is
   * decoded at most once after a successful load.
   */
  private HashMap<String, int[]> histogramCache = new HashMap();
  /**
   * Listeners are held weakly, so registering does not keep them alive; a collected listener
   * simply yields null and is skipped.
   */
  private ConcurrentLinkedQueue<WeakReference<ScanListener>> listeners = new ConcurrentLinkedQueue();
  /**
   * Wall-clock milliseconds of the last completed scan; 0 makes the first call to isScanStale
   * return true.
   */
  long lastScanTime = 0L;
  /**
   * volatile so that the worker thread clearing this flag is seen by later startScan calls on
   * other threads.
   */
  volatile boolean scanning = false;
  /**
   * Only stored and returned here; startScan does not consult it.
   */
  private boolean enabled = true;

  private SimilarImageManager()
  {
  }

  /**
   * Synchronized so that concurrent first calls create a single instance.
   */
  public static synchronized SimilarImageManager getInstance()
  {
    if (instance == null)
    {
      instance = new SimilarImageManager();
    }
    return instance;
  }
  
  /**
   * Identity comparison against live references keeps the same listener from being registered
   * twice.
   */
  public void addListener(ScanListener listener)
  {
    if (listener != null)
    {
      Iterator iterator = listeners.iterator();
      while (iterator.hasNext())
      {
        ScanListener item = (ScanListener)((WeakReference)iterator.next()).get();
        if (item == listener) {
          return;
        }
      }
      listeners.add(new WeakReference(listener));
    }
  }
  
  /**
   * Removes the first weak reference whose referent is this exact listener; a null or unregistered
   * listener leaves the queue unchanged.
   */
  public void removeListener(ScanListener listener)
  {
    if (listener != null)
    {
      Iterator iterator = listeners.iterator();
      while (iterator.hasNext())
      {
        WeakReference<ScanListener> ref = (WeakReference<ScanListener>)iterator.next();
        ScanListener item = ref.get();
        if ((item != null) && (item == listener))
        {
          listeners.remove(ref);
          return;
        }
      }
    }
  }
  
  void notifyListeners()
  {
    Iterator<WeakReference<ScanListener>> iterator = listeners.iterator();
    while (iterator.hasNext())
    {
      ScanListener listener = (ScanListener)((WeakReference) iterator.next()).get();
      if (listener != null) {
        // Each listener gets its own copy of the outer list, so removing or reordering groups
        // affects no one else, though the inner group lists are shared.
        listener.onScanFinished(new ArrayList(groups));
      }
    }
  }
  
  public boolean getEnabled()
  {
    return enabled;
  }
  
  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }
  
  /**
   * Returns immediately while a scan is running. A fresh scan starts when there is no result yet
   * or the result is stale; otherwise the cached groups are refreshed and delivered synchronously
   * on the calling thread.
   */
  public void startScan()
  {
    if (scanning) {
      return;
    }
    if ((groups == null) || (isScanStale()))
    {
      // Set before the task starts so that a second startScan call made before the worker runs
      // returns early.
      scanning = true;
      TemporaryThreadManager.get().start(new ScanTask(this));
      return;
    }
    // Drops images whose files no longer exist, then drops any group left with one image or none;
    // a group of 3 with 2 files deleted disappears.
    Iterator<ArrayList<ImageItem>> iterator_g = groups.iterator();
    while (iterator_g.hasNext())
    {
      ArrayList<ImageItem> group = iterator_g.next();
      Iterator<ImageItem> iterator_g2 = group.iterator();
      while (iterator_g2.hasNext())
      {
        ImageItem imageItem = iterator_g2.next();
        if (!new File(imageItem.path).exists())
        {
          iterator_g2.remove();
        }
      }
      if (group.size() <= 1)
      {
        iterator_g.remove();
      }
    }
    notifyListeners();
  }
  
  private boolean isScanStale()
  {
    // 300000 ms is five minutes; older results trigger a full rescan instead of pruning.
    return System.currentTimeMillis() - lastScanTime > 300000L;
  }
  
  /**
   * This sorts the caller's list in place by dateTaken and then compares only neighbours. A pair
   * taken less than 10 s apart with cosine similarity of at least 0.9 joins the current run, so
   * one group can span many images chained this way. It returns no groups for fewer than two items.
   */
  public ArrayList<ArrayList<ImageItem>> groupSimilar(ArrayList<ImageItem> items)
  {
    if ((items == null) || (items.size() < 2)) {
      return new ArrayList();
    }
    Collections.sort(items, dateComparator);
    ArrayList<ArrayList<ImageItem>> gps = new ArrayList();
    boolean start_group = true;
    int group_index = -1;
    for (int i = 0; i < items.size() - 1; i++)
    {
      ImageItem cur = (ImageItem)items.get(i);
      ImageItem next = (ImageItem)items.get(i + 1);
      // Both sorted and within 10000 ms is required; a gap of 10 s or more ends the current run,
      // so the next similar pair opens a new group.
      if (Math.abs(next.dateTaken - cur.dateTaken) >= 10000L)
      {
        start_group = true;
      }
      else
      {
        int[] curHistogram = computeHistogram(cur);
        // If either thumbnail cannot be loaded, start_group is left as it was, so the run state
        // carries over to the next pair.
        if (curHistogram != null)
        {
          int[] nextHistogram = computeHistogram(next);
          if (nextHistogram != null)
          {
            double similarity = cosineSimilarity(curHistogram, nextHistogram);
            if (similarity >= 0.9D) {
              if (start_group)
              {
                ArrayList<ImageItem> group = new ArrayList();
                group.add(cur);
                group.add(next);
                gps.add(group);
                group_index = group_index + 1;
                start_group = false;
              }
              else
              {
                ArrayList<ImageItem> group = (ArrayList)gps.get(group_index);
                // The previous pair already appended cur as its next, so only next is added; for
                // example, A~B then B~C gives [A, B, C] rather than [A, B, B, C].
                if (group.get(group.size() - 1) != cur) {
                  group.add(cur);
                }
                group.add(next);
              }
            } else {
              // A dissimilar neighbour closes the run even when the time gap is small.
              start_group = true;
            }
          }
        }
      }
    }
    return gps;
  }
  
  /**
   * Returns the cached histogram for the path or builds one from a 64x64 thumbnail; a failed load
   * returns null and is not cached, so it is retried on a later call.
   */
  public int[] computeHistogram(ImageItem item)
  {
    if (!this.histogramCache.containsKey(item.path))
    {
      System.currentTimeMillis();
      Bitmap thumb = loadThumbnail(item);
      if (thumb == null) {
        return null;
      }
      System.currentTimeMillis();
      
      // 初始化数组
      int[] histogram = new int[64];
      
      // 生成颜色直方图统计
      for (int x = 0; x < thumb.getWidth(); x++)
      {
        for (int y = 0; y < thumb.getHeight(); y++)
        {
          // Each channel is cut to four levels, giving 4*4*4 = 64 bins; for example, pixel
          // 0xFF8040 has r=255, g=128, b=64, which quantize to 3, 2 and 1, so it lands in bin
          // 3*16+2*4+1 = 57.
          int color = thumb.getPixel(x, y);
          // 每个RGB分量除以64，量化到0-3的范围
          int r = (color & 0xFF0000) >> 16;
          int g = (color & 0x00FF00) >> 8;
          int b = (color & 0x0000FF);
          
          // 计算颜色索引：r*16 + g*4 + b
          int index = (r / 64) * 16 + (g / 64) * 4 + (b / 64);
          
          // 增加该颜色的计数
          histogram[index]++;
        }
      }

      // Keyed by path, so two items with the same path share one histogram.
      this.histogramCache.put(item.path, histogram);
      return histogram;
    }
    return (int[])this.histogramCache.get(item.path);
  }

  /**
   * Produces a 64x64 bitmap for histogramming. It prefers the thumbnail file recorded in the
   * thumbnail table and otherwise asks MediaStore for a generated thumbnail; the result is null
   * when the item is null or decoding fails.
   */
  public Bitmap loadThumbnail(ImageItem item)
  {
    Bitmap bm = null;
    if (item == null) {
      return bm;
    }
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = false;
    options.inPurgeable = true;
    options.inInputShareable = true;
    try
    {
      // inNativeAlloc is looked up by reflection because it is not public API; any failure is
      // ignored and decoding proceeds without it.
      Field f = BitmapFactory.Options.class.getField("inNativeAlloc");
      f.setBoolean(options, true);
    }
    catch (IllegalArgumentException e) {}catch (SecurityException e) {}catch (IllegalAccessException e) {}catch (NoSuchFieldException e) {}
    if ((item.thumbPath != null) && (new File(item.thumbPath).exists()))
    {
      // Subsamples by a power of two when decoding, then createScaledBitmap forces the exact 64x64
      // size regardless of aspect ratio.
      options.inSampleSize = calculateSampleSize(item.thumbWidth, item.thumbHeight, 64, 64);
      Bitmap temp = BitmapFactory.decodeFile(item.thumbPath, options);
      if (temp != null) {
        bm = Bitmap.createScaledBitmap(temp, 64, 64, true);
      }
    }
    else
    {
      // A width or height of -1 means the size is unknown, so a bounds-only decode reads it from
      // the file and stores it on the item for later calls.
      if ((item.width == -1) || (item.height == -1))
      {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.path, opts);
        item.height = opts.outHeight;
        item.width = opts.outWidth;
      }
      options.inSampleSize = calculateSampleSize(item.width, item.height, 64, 64);
      
      String path = item.path;
      options.inDither = false;
      options.inPreferredConfig = Bitmap.Config.RGB_565;
      ContentResolver cr = AstApp.getAppContext().getContentResolver();
      // Kind 1 requests the MediaStore mini thumbnail, using the options prepared above, including
      // the sample size and RGB_565.
      bm = MediaStore.Images.Thumbnails.getThumbnail(cr, Long.valueOf(item.id).longValue(), 1, options);
      if (bm != null) {
        bm = Bitmap.createScaledBitmap(bm, 64, 64, true);
      }
    }
    return bm;
  }
  
  /**
   * Returns the largest power of two that keeps both halved dimensions above the request once
   * divided. For example, 4000x3000 against 64x64 halves to 2000x1500, and the loop climbs 1, 2,
   * 4, 8, 16, 32, stopping because 1500/32 = 46 is not above 64. Images already no bigger than the
   * request get 1.
   */
  public int calculateSampleSize(int width, int height, int reqWidth, int reqHeight)
  {
    int sampleSize = 1;
    if ((height > reqHeight) || (width > reqWidth))
    {
      int halfHeight = height / 2;
      int halfWidth = width / 2;
      while ((halfHeight / sampleSize > reqHeight) && (halfWidth / sampleSize > reqWidth)) {
        sampleSize *= 2;
      }
    }
    return sampleSize;
  }
  
  /**
   * Compares the direction of two histograms: identical colour proportions score 1.0 whatever the
   * image sizes, and null or mismatched lengths score 0.
   */
  public double cosineSimilarity(int[] A, int[] B)
  {
    if ((A == null) || (B == null) || (A.length != B.length)) {
      return 0.0D;
    }
    double dotProduct = 0.0D;
    double normA = 0.0D;
    double normB = 0.0D;
    for (int i = 0; i < A.length; i++)
    {
      dotProduct += A[i] * B[i];
      normA += A[i] * A[i];
      normB += B[i] * B[i];
    }
    // Both inputs come from 64x64 thumbnails with 4096 counted pixels each, so neither norm is
    // zero on that path.
    return dotProduct / Math.sqrt(normA * normB);
  }
  
  /**
   * Returns images under the scan folders, grouped into buckets by bucket_id; bucket order follows
   * the HashMap and is unspecified.
   */
  public ArrayList<ImageBucket> queryBuckets(Context context, String[] scanFolders)
  {
    ContentResolver resolver = context.getContentResolver();
    String[] projection;
    // Above SDK 16 the width and height columns are requested; otherwise their column indexes come
    // back -1 and the item sizes are left unset.
    if (Build.VERSION.SDK_INT > 16) {
      projection = new String[] { "_id", "_data", "_size", "_display_name", "date_modified", "datetaken", "bucket_id", "bucket_display_name", "width", "height" };
    } else {
      projection = new String[] { "_id", "_data", "_size", "_display_name", "date_modified", "datetaken", "bucket_id", "bucket_display_name" };
    }
    HashMap<String, ImageBucket> bucketMap = new HashMap();
    HashMap<String, ImageItem> thumbnails = queryThumbnails(resolver);
    String selection = null;
    // Builds one "_data like ?" clause per folder joined by "or", and rewrites each array element
    // to %name% so it matches anywhere in the path; for example, two folders give "_data like ? or
    // _data like ?".
    if ((scanFolders != null) && (scanFolders.length > 0))
    {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < scanFolders.length; i++)
      {
        sb.append("_data").append(" like ? ");
        if (i < scanFolders.length - 1) {
          sb.append(" or ");
        }
        scanFolders[i] = ("%" + scanFolders[i] + "%");
      }
      selection = sb.toString();
    }
    Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, scanFolders, null);
    // An empty or failed query returns an empty list, never null.
    if ((cursor == null) || (cursor.getCount() == 0))
    {
      if (cursor != null) {
        cursor.close();
      }
      return new ArrayList();
    }
    if (cursor.moveToFirst())
    {
      int idIndex = cursor.getColumnIndex("_id");
      int dataIndex = cursor.getColumnIndex("_data");
      int sizeIndex = cursor.getColumnIndex("_size");
      int nameIndex = cursor.getColumnIndex("_display_name");
      int dateModifiedIndex = cursor.getColumnIndex("date_modified");
      int dateTakenIndex = cursor.getColumnIndex("datetaken");
      int bucketIdIndex = cursor.getColumnIndex("bucket_id");
      int bucketNameIndex = cursor.getColumnIndex("bucket_display_name");
      int widthIndex = cursor.getColumnIndex("width");
      int heightIndex = cursor.getColumnIndex("height");
      do
      {
        String path = cursor.getString(dataIndex);
        // Rows whose path is null or whose file is absent are skipped, so no bucket is created for
        // them.
        if ((path != null) && (new File(path).exists()))
        {
          String bucketId = cursor.getString(bucketIdIndex);
          ImageBucket ib = (ImageBucket)bucketMap.get(bucketId);
          if (ib == null)
          {
            ib = new ImageBucket();
            ib.bucketId = bucketId;
            ib.bucketName = cursor.getString(bucketNameIndex);
            ib.items = new ArrayList();
            bucketMap.put(bucketId, ib);
          }
          ImageItem ii = new ImageItem();
          ii.id = cursor.getString(idIndex);
          ii.path = path;
          ii.size = cursor.getLong(sizeIndex);
          ii.name = cursor.getString(nameIndex);
          // date_modified is in seconds and is converted to milliseconds to match datetaken; for
          // example, 1000 becomes 1000000.
          ii.dateModified = (cursor.getLong(dateModifiedIndex) * 1000L);
          // A missing datetaken falls back to the modification time, so every item has a value for
          // date sorting and the 10 s gap test.
          if (cursor.isNull(dateTakenIndex))
          {
            ii.dateTaken = ii.dateModified;
          }
          else
          {
            ii.dateTaken = cursor.getLong(dateTakenIndex);
          }
          ii.bucketId = bucketId;
          if (widthIndex != -1) {
            ii.width = cursor.getInt(widthIndex);
          }
          if (heightIndex != -1) {
            ii.height = cursor.getInt(heightIndex);
          }
          // Attaches the thumbnail-table entry with the same image id, which loadThumbnail later
          // prefers over asking MediaStore.
          if (thumbnails != null)
          {
            ImageItem thumb = (ImageItem)thumbnails.get(ii.id);
            if (thumb != null)
            {
              ii.thumbPath = thumb.path;
              ii.thumbWidth = thumb.width;
              ii.thumbHeight = thumb.height;
            }
          }
          ib.items.add(ii);
        }
      } while (cursor.moveToNext());
    }
    cursor.close();
    return  new ArrayList<ImageBucket>(bucketMap.values());

  }
  
  /**
   * Same row mapping as queryBuckets but limited to one bucket and without bucket fields; returns
   * an empty list when nothing matches or the query fails.
   */
  public ArrayList<ImageItem> queryBucketImages(Context context, String bucketId)
  {
    ContentResolver resolver = context.getContentResolver();
    HashMap<String, ImageItem> thumbnails = queryThumbnails(resolver);
    String[] projection;
    if (Build.VERSION.SDK_INT > 16) {
      projection = new String[] { "_id", "_data", "_size", "_display_name", "date_modified", "datetaken", "width", "height" };
    } else {
      projection = new String[] { "_id", "_data", "_size", "_display_name", "date_modified", "datetaken" };
    }
    String selection = "bucket_id=?";
    Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, new String[] { String.valueOf(bucketId) }, null);
    ArrayList<ImageItem> imageItems = new ArrayList();
    if ((cursor != null) && (cursor.moveToFirst()))
    {
      int idIndex = cursor.getColumnIndex("_id");
      int dataIndex = cursor.getColumnIndex("_data");
      int sizeIndex = cursor.getColumnIndex("_size");
      int nameIndex = cursor.getColumnIndex("_display_name");
      int dateModifiedIndex = cursor.getColumnIndex("date_modified");
      int dateTakenIndex = cursor.getColumnIndex("datetaken");
      int widthIndex = cursor.getColumnIndex("width");
      int heightIndex = cursor.getColumnIndex("height");
      do
      {
        String path = cursor.getString(dataIndex);
        if ((path != null) && (new File(path).exists()))
        {
          ImageItem ii = new ImageItem();
          ii.id = cursor.getString(idIndex);
          ii.path = path;
          ii.size = cursor.getLong(sizeIndex);
          ii.name = cursor.getString(nameIndex);
          ii.dateModified = (cursor.getLong(dateModifiedIndex) * 1000L);
          if (cursor.isNull(dateTakenIndex))
          {
            ii.dateTaken = ii.dateModified;
          }
          else
          {
            ii.dateTaken = cursor.getLong(dateTakenIndex);
          }
          if (widthIndex != -1) {
            ii.width = cursor.getInt(widthIndex);
          }
          if (heightIndex != -1) {
            ii.height = cursor.getInt(heightIndex);
          }
          if (thumbnails != null)
          {
            ImageItem thumb = (ImageItem)thumbnails.get(ii.id);
            if (thumb != null)
            {
              ii.thumbPath = thumb.path;
              ii.thumbWidth = thumb.width;
              ii.thumbHeight = thumb.height;
            }
          }
          imageItems.add(ii);
        }
      } while (cursor.moveToNext());
    }
    if (cursor != null) {
      cursor.close();
    }
    return imageItems;
  }
  
  /**
   * Returns null when the resolver or cursor is null; callers check for this before looking up
   * ids.
   */
  private HashMap<String, ImageItem> queryThumbnails(ContentResolver resolver)
  {
    HashMap<String, ImageItem> thumbnails = null;
    String[] projection = { "image_id", "_data", "width", "height" };
    if (resolver == null) {
      return thumbnails;
    }
    Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
    if (cursor != null)
    {
      thumbnails = readThumbnails(cursor);
      cursor.close();
    }
    return thumbnails;
  }
  
  /**
   * Maps image_id to an item holding the thumbnail's path and size; the cursor must not be null.
   */
  private HashMap<String, ImageItem> readThumbnails(Cursor cursor)
  {
    HashMap<String, ImageItem> thumbnails = new HashMap();
    if (cursor.moveToFirst())
    {
      int idIndex = cursor.getColumnIndex("image_id");
      int dataIndex = cursor.getColumnIndex("_data");
      int widthIndex = cursor.getColumnIndex("width");
      int heightIndex = cursor.getColumnIndex("height");
      do
      {
        ImageItem item = new ImageItem();
        item.id = cursor.getString(idIndex);
        item.path = cursor.getString(dataIndex);
        item.width = cursor.getInt(widthIndex);
        item.height = cursor.getInt(heightIndex);
        // A later row with the same image_id replaces the earlier one.
        thumbnails.put(item.id, item);
      } while (cursor.moveToNext());
    }
    return thumbnails;
  }
}
