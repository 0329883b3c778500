/*
 * Builds the list of apps to sync and sends it. If the activity has the launcher order database,
 * it first requests details for one launcher package. It then collects package names from the
 * downloaded list and from all installed packages, wraps each name in an InstalledAppItem, and
 * appends any packages passed in the "adpkgs" intent extra. Finally it passes installedApps to
 * syncManager.
 */
package com.tencent.huanji.activity;

import android.os.Bundle;

import com.tencent.huanji.protocol.jce.AppDetailParam;
import com.tencent.huanji.protocol.jce.InstalledAppItem;
import com.tencent.huanji.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;

class RmdAppListTask implements Runnable {
   final RMDPhoneFinishActivityV2 activity;

   RmdAppListTask(RMDPhoneFinishActivityV2 activity) {
      this.activity = activity;
   }

   public void run() {
      Bundle extras = this.activity.getIntent().getExtras();
      if(this.activity.hasQlauncherOrderDb()) {
         ArrayList params = new ArrayList();
         AppDetailParam param = new AppDetailParam();
         param.packageName = "com.tencent.qlauncher.lite";
         params.add(param);
         this.activity.appDetailRequester.sendRequest(params);
      }

      ArrayList pkgNameList = new ArrayList();
      // Both calls append to the same list in this order, and this loop does nothing to remove
      // repeated names.
      this.activity.getDownloadedList(pkgNameList);
      this.activity.getAllInstalledPackages(pkgNameList);
      StringBuilder message = new StringBuilder();
      message.append("pkgNameList size = ").append(pkgNameList.size());
      message.append(", pkgNameList : ").append(pkgNameList.toString());
      LogUtil.debug("RMDPhoneFinishActivityV2", message.toString());
      Iterator pkgIterator = pkgNameList.iterator();

      while(pkgIterator.hasNext()) {
         String pkgName = (String)pkgIterator.next();
         InstalledAppItem item = new InstalledAppItem();
         item.packageName = pkgName;
         this.activity.installedApps.add(item);
      }

      if(extras != null) {
         // A missing extras bundle, or a null or empty "adpkgs" list, adds nothing.
         ArrayList adPkgs = extras.getStringArrayList("adpkgs");
         if(adPkgs != null && adPkgs.size() > 0) {
            Iterator adIterator = adPkgs.iterator();

            while(adIterator.hasNext()) {
               String adPkg = (String)adIterator.next();
               InstalledAppItem adItem = new InstalledAppItem();
               adItem.packageName = adPkg;
               this.activity.installedApps.add(adItem);
            }
         }
      }

      this.activity.syncManager.sendRequest(this.activity.syncBuffer, null, this.activity.installedApps, null);
   }
}
