/*
 * Gathers document files for transfer the same way as the audio composer: each composeOneEntity
 * call reads the next entryNames path, keeps the file if it exists, and advances index until it
 * reaches getCount. queryDocumentPaths supplies candidate paths from SystemMediaPathProvider.
 */
package com.tencent.huanji.datatransfer.modules;

import android.content.Context;

import com.tencent.huanji.manager.SystemMediaPathProvider;

import java.io.File;
import java.util.ArrayList;

public class DocumentFileComposer extends Composer
{
  private ArrayList<File> files = null;
  private int index = 0;

  public DocumentFileComposer(Context context)
  {
    super(context);
  }

  @Override
  public boolean init()
  {
    this.files = new ArrayList<>();
    this.index = 0;
    return true;
  }

  @Override
  public int getCount()
  {
    int i = 0;
    if (this.entryNames != null)
      i = this.entryNames.size();
    return i;
  }

  @Override
  public ArrayList<File> getFiles()
  {
    return this.files;
  }

  @Override
  public int getModuleType()
  {
    return 4096;
  }

  /**
   * Always returns true; a missing file still advances index.
   */
  @Override
  protected boolean composeOneEntity()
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
  public boolean isAfterLast()
  {
    return this.index >= getCount();
  }

  /**
   * Asks the provider for paths under the type codes 1 and 3, keeps only existing regular files,
   * and returns an empty list rather than null when the provider gives none.
   */
  public ArrayList<String> queryDocumentPaths()
  {
    ArrayList<String> paths = new ArrayList<>();
    int[] mediaTypes = new int[2];
    mediaTypes[0] = 1;
    mediaTypes[1] = 3;
    ArrayList<String> mediaPaths = SystemMediaPathProvider.getInstance().getMediaPaths(mediaTypes);
    if (mediaPaths != null)
    {
      for (String str : mediaPaths)
      {
        File file = new File(str);
        if ((file.exists()) && (file.isFile()))
          paths.add(str);
      }
    }
    return paths;
  }
}
