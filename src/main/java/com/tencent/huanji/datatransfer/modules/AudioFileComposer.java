/*
 * Collects audio files for transfer: queryAudioPaths lists existing audio files from the media
 * store, and the composer then walks entryNames one path per composeOneEntity call, gathering
 * files that still exist into the list getFiles returns. isAfterLast compares the position with
 * getCount.
 */
package com.tencent.huanji.datatransfer.modules;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

public class AudioFileComposer extends Composer
{
  private ArrayList<File> files = null;
  private int index = 0;

  public AudioFileComposer(Context context)
  {
    super(context);
  }

  @Override
  public final int getModuleType()
  {
    return 128;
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
   * Each call consumes one name even when its file is gone, and always returns true. Example:
   * three names with the second missing leave two files, index 3 and isAfterLast true.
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
    // init must run before composing, because files starts out null.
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

  public ArrayList<String> queryAudioPaths()
  {
    ArrayList<String> paths = null;
    // Only rows with a positive duration are read, newest modification first; the result is null
    // when the query gives no cursor or no rows, and otherwise holds only paths of existing
    // regular files.
    Cursor cursor =  context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "duration> 0", null, "date_modified DESC");
    if (cursor != null)
    {
      try
      {
        if (cursor.moveToFirst())
        {
          paths = new ArrayList<>();
          int i = cursor.getColumnIndexOrThrow("_data");
          do
          {
            String path = cursor.getString(i);
            File file = new File(path);
            if ((file.exists()) && (file.isFile()))
              paths.add(path);
          }
          while (cursor.moveToNext());
        }
      }
      finally
      {
        cursor.close();
      }
    }
    return paths;
  }
}
