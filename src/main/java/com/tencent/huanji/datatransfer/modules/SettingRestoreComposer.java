/*
 * Applies received setting files on the device: each composeOneEntity call takes the next path
 * from the list given to setFilePaths and, by substrings of the path, installs audio as the
 * default ringtone or a jpeg as the wallpaper. setFilePaths must come before init, which checks
 * the first file; index moves forward until it reaches the list size, and onEnd empties the list.
 */
package com.tencent.huanji.datatransfer.modules;

import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.tencent.huanji.utils.TransferLogger;

import java.io.File;
import java.util.ArrayList;

public class SettingRestoreComposer extends Composer
{
  private ArrayList<String> filePaths;
  private int index = 0;

  public SettingRestoreComposer(Context context)
  {
    super(context);
    TransferLogger.debug("DataTransfer/SettingRestoreComposer", "SettingRestoreComposer init");
  }

  @Override
  public int getModuleType()
  {
    return 4096;
  }

  @Override
  public int getCount()
  {
    int i=0;
    if (this.filePaths!=null) {
      i=this.filePaths.size();
    }
    TransferLogger.debug("DataTransfer/SettingRestoreComposer", "getCount():" + i);
    return i;
  }

  @Override
  public boolean init()
  {
	  boolean bool = false;
	    // Only the first path is checked; init fails when that file is missing or the list is
	    // null or empty.
	    if ((this.filePaths != null) && (this.filePaths.size() > 0))
	    {
	      File file = new File(this.filePaths.get(0));
	      boolean flag = file.exists();
	      bool=flag;
	      }
	    TransferLogger.debug("DataTransfer/SettingRestoreComposer", "init():" + bool + ", count:" + getCount());
	    return bool;
  }

  @Override
  public boolean isAfterLast()
  {
	  // True when no list is set or index has passed the last path.
	  boolean bool = true;
	    if ((this.filePaths != null) && (this.index < this.filePaths.size()))
	      bool = false;
	    TransferLogger.debug("DataTransfer/SettingRestoreComposer", "isAfterLast():" + bool);
	    return bool;
  }

  /**
   * paths must be non-null, since its size is logged before it is stored; the list is kept by
   * reference, so the clear in onEnd empties the caller's list too.
   */
  public void setFilePaths(ArrayList<String> paths) {
	    TransferLogger.debug("DataTransfer/SettingRestoreComposer", "setReceiveFilePath(): " + paths.size() + ", count:" + getCount());
	    this.filePaths = paths;
  }

  @Override
  public void onStart()
  {
    super.onStart();
    TransferLogger.debug("DataTransfer/SettingRestoreComposer", "onStart()");
  }

  @Override
  public void onEnd()
  {
    // The list is emptied after the base end handling, so getCount then reports 0 and isAfterLast
    // true.
    super.onEnd();
    if (this.filePaths != null)
      this.filePaths.clear();
    TransferLogger.debug("DataTransfer/SettingRestoreComposer", "onEnd()");
  }

  /**
   * Advances index before checking the file, so a missing file still uses up its slot and returns
   * false. Any exception is printed and gives false, with index left advanced.
   */
  @Override
  public boolean composeOneEntity() {
	    boolean bool = false;
	    TransferLogger.debug("DataTransfer/SettingRestoreComposer", "implementComposeOneEntity");
	    if (this.filePaths != null)
	    {
	      int current = this.index;
	      int size = this.filePaths.size();
	      try
	      {
	        if (current < size)
	        {
	          String str = this.filePaths.get(this.index++);
	          File file = new File(str);
	          if ((file != null) && (file.exists()))
	          {
	            TransferLogger.debug("DataTransfer/SettingRestoreComposer", "Setting restore begin");
	            // Matches substrings anywhere in the path: "/sdcard/a/ring.mp3" becomes the
	            // ringtone, a path containing "jpeg" the wallpaper, and a "db" path or any other
	            // existing file is left alone yet still counts as success.
	            if (!str.contains("ogg") && !str.contains("mp3"))
	            {
	              if (str.contains("jpeg"))
	              {
	                WallpaperManager.getInstance(this.context).setBitmap(BitmapFactory.decodeFile(str));
	              }
	              else if (str.contains("db"))
	              {
	                // database files are not restored here
	              }
	            }
	            else
	            {
	              // Registers the file in the media store as a ringtone only, then makes the new
	              // entry the default phone ringtone by passing 1, the ringtone type.
	              ContentValues values = new ContentValues();
	              values.put("_data", file.getAbsolutePath());
	              values.put("title", file.getName());
	              values.put("mime_type", "audio/*");
	              values.put("is_ringtone", Boolean.valueOf(true));
	              values.put("is_notification", Boolean.valueOf(false));
	              values.put("is_alarm", Boolean.valueOf(false));
	              values.put("is_music", Boolean.valueOf(false));
	              Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
	              Uri uri = this.context.getContentResolver().insert(contentUri, values);
	              RingtoneManager.setActualDefaultRingtoneUri(this.context, 1, uri);
	            }
	            bool = true;
	          }
	          else
	          {
	            TransferLogger.debug("DataTransfer/SettingRestoreComposer", "Setting restore failed");
	            bool = false;
	          }
	        }
	      }
	      catch (Exception e)
	      {
	        e.printStackTrace();
	      }
	    }
      return bool;
}
}
