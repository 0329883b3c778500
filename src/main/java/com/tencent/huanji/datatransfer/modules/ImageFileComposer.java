/*
 * Gathers image files for transfer: queryImagePaths finds images in the media store under the
 * SimilarImageManager scan folders and keeps paths of existing files, and the composer then steps
 * through entryNames one path per composeOneEntity call, collecting existing files for getFiles.
 * init resets the file list and position and must run before composing.
 */
package com.tencent.huanji.datatransfer.modules;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.tencent.huanji.similar.SimilarImageManager;

import java.io.File;
import java.util.ArrayList;

public class ImageFileComposer extends Composer
{
  private ArrayList<File> files = null;
  private int index = 0;

  public ImageFileComposer(Context context)
  {
    super(context);
  }

  @Override
  public int getModuleType()
  {
    return 32;
  }

  @Override
  public int getCount()
  {
    int i = 0;
    if (this.entryNames != null)
      i = this.entryNames.size();
    return i;
  }

  /**
   * Advances index on every call, even for a missing file, and always returns true.
   */
  @Override
  public boolean composeOneEntity()
  {
    if ((this.entryNames != null) && (this.entryNames.size() > 0) && (!isAfterLast()))
    {
      String str = this.entryNames.get(this.index);
      File file = new File(str);
      if ((file != null) && (file.exists()))
        this.files.add(file);
      this.index = (1 + this.index);
    }
    return true;
  }

  @Override
  public ArrayList<File> getFiles()
  {
    return this.files;
  }

  @Override
  public boolean init()
  {
    this.files = new ArrayList<>();
    this.index = 0;
    return true;
  }

  @Override
  public boolean isAfterLast()
  {
    return this.index >= getCount();
  }

  @Override
  public void onEnd()
  {
    super.onEnd();
  }

  @Override
  public final void onStart()
  {
    super.onStart();
  }

  public ArrayList<String> queryImagePaths() {
	    ArrayList<String> result = null;
	    ContentResolver contentResolver = context.getContentResolver();
	    // Eight columns are projected, but only _data is read below.
	    String[] projection = new String[8];
	    projection[0] = "_id";
	    projection[1] = "bucket_id";
	    projection[2] = "picasa_id";
	    projection[3] = "_data";
	    projection[4] = "_display_name";
	    projection[5] = "title";
	    projection[6] = "_size";
	    projection[7] = "bucket_display_name";
	    StringBuilder selectionBuilder = new StringBuilder();
	    String str = null;
	    // match any image whose path contains one of the scan folders
	    if (SimilarImageManager.SCAN_FOLDERS.length > 0)
	    {
	      // Builds one "_data like ?" term per folder joined by "or", and wraps the folder in % so
	      // LIKE matches it anywhere in the path; with two folders the selection has two terms and
	      // the two wrapped folders fill the placeholders in order.
	      for (int i = 0; i < SimilarImageManager.SCAN_FOLDERS.length; i++)
	      {
	        selectionBuilder.append("_data").append(" like ? ");
	        if (i < -1 + SimilarImageManager.SCAN_FOLDERS.length)
	          selectionBuilder.append(" or ");
	        SimilarImageManager.SCAN_FOLDERS[i] = ("%" + SimilarImageManager.SCAN_FOLDERS[i] + "%");
	      }
	      str = selectionBuilder.toString();
	    }
	    // With no scan folders the selection stays null and every external image is queried.
	    Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, str, SimilarImageManager.SCAN_FOLDERS, null);
	    // The result is null when the query gives no cursor or no rows, otherwise a possibly empty
	    // list of existing regular files.
	    if (cursor != null)
	    {
	      ArrayList<String> paths = new ArrayList<>();
	      if (cursor.moveToFirst())
	      {
	        try
	        {
	          int j = cursor.getColumnIndexOrThrow("_data");
	          do
	          {
	            String path = cursor.getString(j);
	            // A row without a path is skipped like a missing file.
	            if (path == null)
	              continue;
	            File file = new File(path);
	            if ((file.exists()) && (file.isFile()))
	              paths.add(path);
	          }
	          while (cursor.moveToNext());
	        }
	        catch (Exception e)
	        {
	          e.printStackTrace();
	          // Any read failure gives null; the finally block still closes the cursor.
	          return null;
	        }
	        finally
	        {
	          try
	          {
	            cursor.close();
	          }
	          catch (Exception e)
	          {
	            e.printStackTrace();
	          }
	        }
	        result = paths;
	      }
	      else
	        cursor.close();
	    }
    
    return result;
  }
}
