/*
 * Orders images by dateTaken ascending, returning -1, 0 or 1 from the sign of the difference, and
 * treats a null on either side as equal.
 */
package com.tencent.huanji.similar;

import java.util.Comparator;

final class DateComparator implements Comparator<ImageItem>
{
  @Override
  public int compare(ImageItem obj1, ImageItem obj2)
  {
    return compareByDate(obj1, obj2);
  }

  public int compareByDate(ImageItem lhs, ImageItem rhs)
  {
    if ((rhs == null) || (lhs == null)) {
      return 0;
    }
    long diff = lhs.dateTaken - rhs.dateTaken;
    if (diff > 0L) {
      return 1;
    }
    if (diff == 0L) {
      return 0;
    }
    return -1;
  }
}
