/*
 * Sends the requests whose data the finish screen still lacks. Each request is guarded by a flag;
 * listSent is the one RecommendAppListener sets once a non-empty list arrives. Running this again
 * only resends what is still missing.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.protocol.jce.AppDetailParam;

import java.util.ArrayList;

 class LoadDataRunnable implements Runnable {
   final SwitchPhoneFinishActivityV2 activity;

   LoadDataRunnable(SwitchPhoneFinishActivityV2 activity1) {
      super();
      this.activity = activity1;
   }

   @Override
   public void run() {
      // 应用详情未发送
      if(!this.activity.appDetailSent) {
         // The detail request for the single package goes out only when hasLauncherOrderDb()
         // reports true.
         if(this.activity.hasLauncherOrderDb()) {
            ArrayList<AppDetailParam> params = new ArrayList<>();
            AppDetailParam param = new AppDetailParam();
            param.packageName = "com.tencent.qlauncher.lite";
            params.add(param);
            // 请求应用详情数据
            this.activity.appDetailManager.sendRequest(params);
         }
      }
      
      // 搬家安装应用列表未发送
      if(!this.activity.listSent) {
         this.activity.syncManager.requestSync(null, this.activity.installedApps, null);
      }
   }
}
