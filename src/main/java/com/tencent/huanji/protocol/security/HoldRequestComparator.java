/*
 * Orders RequestItems by retryCount ascending and, on equal counts, by startTime ascending.
 */
package com.tencent.huanji.protocol.security;

import java.util.Comparator;

public class HoldRequestComparator implements Comparator {
   public HoldRequestComparator() {
      super();
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareItems(((RequestItem)first), ((RequestItem)second));
   }

   public int compareItems(RequestItem first, RequestItem second) {
      // Counts 0 and 1 give -1. Equal counts with startTime 1000 and 1500 give -500, so the older
      // item comes first.
      return first.retryCount <= second.retryCount ? first.retryCount >= second.retryCount ? ((int)(first.startTime - second.startTime)) : -1 : 1;
   }
}
