/*
 * Receives the recommended-app response and flattens it into the activity's displayItems. Each
 * non-empty card becomes one title row followed by one row per app that converts to a
 * SimpleAppModel. On success with data it sets listSent, hands the list to the adapter and ends
 * the list view's refresh. An empty result or a failure shows a toast and hides the footer.
 * Failures other than -800 schedule delayedRunnable again after 3 seconds, within a retry limit.
 */
package com.tencent.huanji.activity;

import android.view.View;
import android.widget.Toast;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.download.AppModelFactory;
import com.tencent.huanji.download.model.ClassifyCardModel;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.module.callback.JceStructAltCallback;
import com.tencent.huanji.net.NetworkManager;
import com.tencent.huanji.protocol.jce.RecomClassifyCard;
import com.tencent.huanji.protocol.jce.RecomClassifyCardResponse;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.TemporaryThreadManager;

import java.util.Iterator;

class RecommendAppListener implements JceStructAltCallback {
   final SwitchPhoneFinishActivityV2 activity;

   RecommendAppListener(SwitchPhoneFinishActivityV2 activity1) {
      super();
      this.activity = activity1;
   }

   @Override
   public void onAltStructResultById(int seq, JceStruct request, JceStruct response) {
      LogUtil.log("RMDPhoneFinishActivityV2", "*** onGetRecommendAppSucceed ***");
      // 综合推荐应用
      if(response instanceof RecomClassifyCardResponse) {
         RecomClassifyCardResponse cardResponse = (RecomClassifyCardResponse)response;
         // 列表不为空
         if(cardResponse != null && cardResponse.cardList != null && cardResponse.cardList.size() > 0) {
            this.activity.listSent = true;
            Iterator<RecomClassifyCard> iterator = cardResponse.cardList.iterator();

            while(iterator.hasNext()) {
               RecomClassifyCard card = iterator.next();
               if(card == null) {
                  continue;
               }

               ClassifyCardModel titleItem = new ClassifyCardModel();
               titleItem.isCardTitle = true;
               titleItem.isBottomPos = false;
               titleItem.classifyId = card.classifyId;
               titleItem.classifyTitle = card.title;
               // A card with no apps adds no title row.
               if(card.cards != null && card.cards.size() > 0) {
                  // displayItems is only appended to here, so a second successful response adds
                  // its rows after the first.
                  this.activity.displayItems.add(titleItem);
                  int size = card.cards.size();

                  for(int index = 0; index < size; ++index) {
                     SimpleAppModel appModel = AppModelFactory.fromCardItem(card.cards.get(index));
                     if(appModel != null) {
                        // Each app row starts from titleItem.copy(), then gets its own flags,
                        // index and model.
                        ClassifyCardModel appItem = titleItem.copy();
                        if(appItem != null) {
                           appItem.isCardTitle = false;
                           // isBottomPos is true for every index except the last. For example,
                           // with 3 apps, indexes 0 and 1 get true and index 2 gets false. If an
                           // app fails to convert, its index is skipped, so indexOfClassifyId can
                           // have gaps.
                           if(index != -1 + size) {
                              appItem.isBottomPos = true;
                           } else {
                              appItem.isBottomPos = false;
                           }

                           appItem.indexOfClassifyId = index;
                           appItem.appModel = appModel;
                           this.activity.displayItems.add(appItem);
                        }
                     }
                  }
               }
            }

            // The whole accumulated list is given to the adapter and redrawn once, after all cards
            // are processed.
            this.activity.adapter.setData(this.activity.displayItems);
            this.activity.adapter.notifyDataSetChanged();
            if(this.activity.listView != null) {
               this.activity.listView.onRefreshComplete(false, true);
            }
         } else {
            // 拉取成功，列表为空，进行提示
            Toast.makeText(this.activity, "拉取成功，列表为空, net active : " + NetworkManager.isNetworkActive(), Toast.LENGTH_LONG ).show();
            if(this.activity.footerView != null) {
               this.activity.footerView.reset();
               this.activity.footerView.setVisibility(View.GONE);
            }
         }
      }
   }

   // 综合推荐应用请求失败的回调
   @Override
   public void onAltStructResult(int seq, int errorCode, JceStruct request, JceStruct response) {
      LogUtil.log("RMDPhoneFinishActivityV2", "onGetRecommendAppFailed ---> errorCode : " + errorCode + ", isNetworkActive : " + NetworkManager.isNetworkActive());
      Toast.makeText(this.activity, "拉取应用列表失败(errorCode：" + errorCode + "), net active : " + NetworkManager.isNetworkActive(), Toast.LENGTH_LONG ).show();
      // Because && short-circuits, -800 never retries and never consumes a retry. The
      // post-increment compares the old value, so a counter starting at 0 retries on the first
      // three failures and stops on the fourth.
      if(-800 != errorCode && this.activity.retryCountForRecommendApp++ < 3) {
         LogUtil.log("RMDPhoneFinishActivityV2", "retryCountForRecommendApp : " + this.activity.retryCountForRecommendApp);
         // 延迟3秒重试
         TemporaryThreadManager.get().startDelayed(this.activity.delayedRunnable, 3000L);
      }
      // The footer is reset and hidden after every failure, whether or not a retry was scheduled.
      if(this.activity.footerView != null) {
         this.activity.footerView.reset();
         this.activity.footerView.setVisibility(View.GONE);
      }
   }
}
