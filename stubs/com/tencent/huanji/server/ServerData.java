/*
 * Part of the stand-in for the app's backend server (LocalServer): the data it answers from, and
 * the handlers of the commands answered from it. Files in the data folder, tab-separated, one row
 * a line ('#' starts a comment):
 *   catalogue.txt  package, name, versionCode, versionName, size, md5, category, APK file name
 *                  (the APK files lie beside it and are served by ApkHandler);
 *   offers.txt     model, price, title, subtitle, description, action URL (the recycling offers);
 *   accounts.txt   device guid, account (the account each device signed in with).
 * Backed-up items are kept in memory per account and type; a device with no account row is an
 * account of its own.
 */
package com.tencent.huanji.server;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.protocol.jce.AddCSPToCloudRequest;
import com.tencent.huanji.protocol.jce.AddCSPToCloudResponse;
import com.tencent.huanji.protocol.jce.ApkDownUrl;
import com.tencent.huanji.protocol.jce.ApkFileInfo;
import com.tencent.huanji.protocol.jce.ApkFileInfoV2;
import com.tencent.huanji.protocol.jce.AppClassifyRequest;
import com.tencent.huanji.protocol.jce.AppClassifyResponse;
import com.tencent.huanji.protocol.jce.AppDetailParam;
import com.tencent.huanji.protocol.jce.AppRecomCardRequest;
import com.tencent.huanji.protocol.jce.AppRecomCardResponse;
import com.tencent.huanji.protocol.jce.AppSimpleDetail;
import com.tencent.huanji.protocol.jce.CSPItem;
import com.tencent.huanji.protocol.jce.CardItem;
import com.tencent.huanji.protocol.jce.GetAppSimpleDetailRequest;
import com.tencent.huanji.protocol.jce.GetAppSimpleDetailResponse;
import com.tencent.huanji.protocol.jce.GetCSPFromCloudRequest;
import com.tencent.huanji.protocol.jce.GetCSPFromCloudResponse;
import com.tencent.huanji.protocol.jce.GetNeedUpDateAppListRequest;
import com.tencent.huanji.protocol.jce.GetNeedUpDateAppListResponse;
import com.tencent.huanji.protocol.jce.InstalledAppItem;
import com.tencent.huanji.protocol.jce.JceCmd;
import com.tencent.huanji.protocol.jce.RatingInfo;
import com.tencent.huanji.protocol.jce.RecomClassifyCard;
import com.tencent.huanji.protocol.jce.RecomClassifyCardRequest;
import com.tencent.huanji.protocol.jce.RecomClassifyCardResponse;
import com.tencent.huanji.protocol.jce.SimpleAppInfo;
import com.tencent.huanji.protocol.jce.SyncGetAppDetailRequest;
import com.tencent.huanji.protocol.jce.SyncGetAppDetailResponse;
import com.tencent.huanji.protocol.jce.SyncGetRecyclingPoInfoRequest;
import com.tencent.huanji.protocol.jce.SyncGetRecyclingPoInfoResponse;
import com.tencent.huanji.protocol.jce.SyncJceCmd;
import com.tencent.huanji.protocol.jce.TransedAppResultInfo;
import com.tencent.huanji.protocol.jce.UserAppInfo;
import com.tencent.huanji.protocol.jce.UserAppList;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServerData {
    /** Recommendation cards a page. */
    public static final int CARD_PAGE_SIZE = 10;
    /** Backed-up items a page when the request names no page size. */
    public static final int CSP_PAGE_SIZE = 200;
    /** SyncGetRecyclingPoInfoResponse.ret for a model with no offer. */
    public static final int NO_OFFER = 1;

    static class App {
        long id;
        String packageName, name, versionName, md5, category, file;
        int versionCode, categoryId;
        long size;
    }

    final Map<String, App> catalogue = new LinkedHashMap<String, App>();
    final List<String> categories = new ArrayList<String>();
    final Map<String, SyncGetRecyclingPoInfoResponse> offers = new HashMap<String, SyncGetRecyclingPoInfoResponse>();
    private final Map<String, String> accounts = new HashMap<String, String>();
    private final Map<String, Map<Integer, List<CSPItem>>> backups = new HashMap<String, Map<Integer, List<CSPItem>>>();
    File dir;
    private String baseUrl = "";

    public static ServerData load(File dir) throws IOException {
        ServerData data = new ServerData();
        data.dir = dir;
        for (String[] f : rows(new File(dir, "catalogue.txt"))) {
            App app = new App();
            app.id = data.catalogue.size() + 1;
            app.packageName = f[0];
            app.name = f[1];
            app.versionCode = Integer.parseInt(f[2]);
            app.versionName = f[3];
            app.size = Long.parseLong(f[4]);
            app.md5 = f[5];
            app.category = f[6];
            app.file = f[7];
            if (!data.categories.contains(app.category)) {
                data.categories.add(app.category);
            }
            app.categoryId = data.categories.indexOf(app.category) + 1;
            data.catalogue.put(app.packageName, app);
        }
        for (String[] f : rows(new File(dir, "offers.txt"))) {
            SyncGetRecyclingPoInfoResponse offer = new SyncGetRecyclingPoInfoResponse();
            offer.price = Integer.parseInt(f[1]);
            offer.title = f[2];
            offer.subTitle = f[3];
            offer.desc = f[4];
            offer.actionUrl = f[5];
            data.offers.put(f[0], offer);
        }
        for (String[] f : rows(new File(dir, "accounts.txt"))) {
            data.accounts.put(f[0], f[1]);
        }
        return data;
    }

    private static List<String[]> rows(File file) throws IOException {
        List<String[]> rows = new ArrayList<String[]>();
        if (file.exists()) {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split("\t", -1));
                }
            }
        }
        return rows;
    }

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** An APK file the catalogue names, or null. */
    synchronized File apkFile(String name) {
        for (App app : catalogue.values()) {
            if (app.file.equals(name)) {
                return new File(dir, name);
            }
        }
        return null;
    }

    private String accountOf(String guid) {
        String account = accounts.get(guid);
        return account != null ? account : guid;
    }

    /** The reply to one command, or null for a command not answered from this data. */
    synchronized JceStruct answer(int cmdId, String guid, byte[] body) {
        if (cmdId == SyncJceCmd.syncGetAppDetail.value()) {
            return appDetails(LocalServer.decode(body, new SyncGetAppDetailRequest()));
        } else if (cmdId == JceCmd.GetAppSimpleDetail.value()) {
            return simpleDetails(LocalServer.decode(body, new GetAppSimpleDetailRequest()));
        } else if (cmdId == SyncJceCmd.appRecomCard.value()) {
            return recommendCards(LocalServer.decode(body, new AppRecomCardRequest()));
        } else if (cmdId == SyncJceCmd.recomClassifyCard.value()) {
            return classifyCards(LocalServer.decode(body, new RecomClassifyCardRequest()));
        } else if (cmdId == SyncJceCmd.appClassify.value()) {
            return classify(LocalServer.decode(body, new AppClassifyRequest()));
        } else if (cmdId == SyncJceCmd.getNeedUpDateAppList.value()) {
            return updates(LocalServer.decode(body, new GetNeedUpDateAppListRequest()));
        } else if (cmdId == SyncJceCmd.syncGetRecyclingPoInfo.value()) {
            return offer(LocalServer.decode(body, new SyncGetRecyclingPoInfoRequest()));
        } else if (cmdId == SyncJceCmd.addCSPToCloud.value()) {
            return backUp(guid, LocalServer.decode(body, new AddCSPToCloudRequest()));
        } else if (cmdId == SyncJceCmd.getCSPFromCloud.value()) {
            return restore(guid, LocalServer.decode(body, new GetCSPFromCloudRequest()));
        }
        return null;
    }

    /** A card for each catalogue package asked for; unknown packages get none. */
    SyncGetAppDetailResponse appDetails(SyncGetAppDetailRequest request) {
        SyncGetAppDetailResponse response = new SyncGetAppDetailResponse();
        response.cardList = new ArrayList<CardItem>();
        for (AppDetailParam param : request.appReqList) {
            App app = catalogue.get(param.packageName);
            if (app != null) {
                response.cardList.add(card(app));
            }
        }
        return response;
    }

    GetAppSimpleDetailResponse simpleDetails(GetAppSimpleDetailRequest request) {
        GetAppSimpleDetailResponse response = new GetAppSimpleDetailResponse();
        response.appSimpleDetailList = new ArrayList<AppSimpleDetail>();
        for (AppDetailParam param : request.appDetailParamList) {
            App app = catalogue.get(param.packageName);
            if (app != null) {
                AppSimpleDetail detail = new AppSimpleDetail();
                detail.appId = app.id;
                detail.appName = app.name;
                detail.packageName = app.packageName;
                detail.versionName = app.versionName;
                detail.versionCode = app.versionCode;
                detail.apkSize = app.size;
                detail.downUrls = downUrls(app);
                response.appSimpleDetailList.add(detail);
            }
        }
        return response;
    }

    /** Catalogue apps the phone lacks, a page at a time; the page context is the next offset. */
    AppRecomCardResponse recommendCards(AppRecomCardRequest request) {
        List<App> lacking = lacking(request.installedApp, request.installedApps, request.recommendedApps);
        int from = offset(request.extraData);
        int to = Math.min(from + CARD_PAGE_SIZE, lacking.size());
        AppRecomCardResponse response = new AppRecomCardResponse();
        response.cards = new ArrayList<CardItem>();
        for (App app : lacking.subList(Math.min(from, to), to)) {
            response.cards.add(card(app));
        }
        response.hasNext = to < lacking.size() ? 1 : 0;
        response.payload = String.valueOf(to).getBytes(StandardCharsets.UTF_8);
        return response;
    }

    /** Catalogue apps the phone lacks, one card list per category. */
    RecomClassifyCardResponse classifyCards(RecomClassifyCardRequest request) {
        List<App> lacking = lacking(request.curApp, request.downloadedAppList, request.downloadingAppList);
        RecomClassifyCardResponse response = new RecomClassifyCardResponse();
        response.cardList = new ArrayList<RecomClassifyCard>();
        for (String category : categories) {
            RecomClassifyCard classifyCard = new RecomClassifyCard();
            classifyCard.classifyId = categories.indexOf(category) + 1;
            classifyCard.title = category;
            classifyCard.cards = new ArrayList<CardItem>();
            for (App app : lacking) {
                if (app.category.equals(category)) {
                    classifyCard.cards.add(card(app));
                }
            }
            if (!classifyCard.cards.isEmpty()) {
                response.cardList.add(classifyCard);
            }
        }
        return response;
    }

    private List<App> lacking(InstalledAppItem app, List<InstalledAppItem> apps, List<InstalledAppItem> moreApps) {
        Set<String> present = new HashSet<String>();
        present.add(app.packageName);
        for (InstalledAppItem item : apps) {
            present.add(item.packageName);
        }
        for (InstalledAppItem item : moreApps) {
            present.add(item.packageName);
        }
        List<App> lacking = new ArrayList<App>();
        for (App known : catalogue.values()) {
            if (!present.contains(known.packageName)) {
                lacking.add(known);
            }
        }
        return lacking;
    }

    /** installed: the sent apps the catalogue knows; updatable: those it has a newer version of. */
    AppClassifyResponse classify(AppClassifyRequest request) {
        AppClassifyResponse response = new AppClassifyResponse();
        response.installedList = new UserAppList();
        response.installedList.appInfos = new ArrayList<UserAppInfo>();
        response.updatableList = new UserAppList();
        response.updatableList.appInfos = new ArrayList<UserAppInfo>();
        List<UserAppInfo> sent = request.userAppList != null ? request.userAppList.appInfos : new ArrayList<UserAppInfo>();
        for (UserAppInfo info : sent) {
            App app = catalogue.get(info.packageName);
            if (app != null) {
                response.installedList.appInfos.add(info);
                if (app.versionCode > info.versionCode) {
                    UserAppInfo newer = new UserAppInfo();
                    newer.packageName = app.packageName;
                    newer.versionCode = app.versionCode;
                    newer.versionName = app.versionName;
                    response.updatableList.appInfos.add(newer);
                }
            }
        }
        return response;
    }

    /** The sent APKs the catalogue has a newer version of, each with where to download it. */
    GetNeedUpDateAppListResponse updates(GetNeedUpDateAppListRequest request) {
        Map<String, Integer> versions = new LinkedHashMap<String, Integer>();
        for (ApkFileInfo info : request.apkFileMap.values()) {
            versions.put(info.packageName, info.localVersionCode);
        }
        if (request.apkFileV2Map != null) {
            for (ApkFileInfoV2 info : request.apkFileV2Map.values()) {
                versions.put(info.packageName, info.versionCode);
            }
        }
        GetNeedUpDateAppListResponse response = new GetNeedUpDateAppListResponse();
        response.resultMap = new HashMap<String, TransedAppResultInfo>();
        response.packageNames = new ArrayList<String>();
        for (Map.Entry<String, Integer> sent : versions.entrySet()) {
            App app = catalogue.get(sent.getKey());
            if (app != null && app.versionCode > sent.getValue()) {
                TransedAppResultInfo result = new TransedAppResultInfo();
                result.tag0Value = app.id;
                result.tag1Value = app.id;
                result.tag3Text = app.packageName + "_" + app.versionCode;
                result.downUrls = downUrls(app);
                response.resultMap.put(app.packageName, result);
                response.packageNames.add(app.packageName);
            }
        }
        return response;
    }

    SyncGetRecyclingPoInfoResponse offer(SyncGetRecyclingPoInfoRequest request) {
        SyncGetRecyclingPoInfoResponse offer = offers.get(request.mode);
        if (offer == null) {
            offer = new SyncGetRecyclingPoInfoResponse();
            offer.ret = NO_OFFER;
        }
        return offer;
    }

    AddCSPToCloudResponse backUp(String guid, AddCSPToCloudRequest request) {
        List<CSPItem> stored = items(guid, request.cspType);
        List<CSPItem> sent = request.cspMessages != null ? request.cspMessages : new ArrayList<CSPItem>();
        stored.addAll(sent);
        AddCSPToCloudResponse response = new AddCSPToCloudResponse();
        response.addCount = sent.size();
        response.totalCount = stored.size();
        return response;
    }

    /** The account's items of one type from the offset in the page context, pageSize at most. */
    GetCSPFromCloudResponse restore(String guid, GetCSPFromCloudRequest request) {
        List<CSPItem> stored = items(guid, request.cspType);
        int from = Math.min(offset(request.pageContext), stored.size());
        int to = Math.min(from + (request.pageSize > 0 ? request.pageSize : CSP_PAGE_SIZE), stored.size());
        GetCSPFromCloudResponse response = new GetCSPFromCloudResponse();
        response.cspMsgList = new ArrayList<CSPItem>(stored.subList(from, to));
        response.hasNext = to < stored.size() ? 1 : 0;
        response.pageContext = String.valueOf(to).getBytes(StandardCharsets.UTF_8);
        return response;
    }

    private List<CSPItem> items(String guid, int type) {
        Map<Integer, List<CSPItem>> byType = backups.get(accountOf(guid));
        if (byType == null) {
            byType = new HashMap<Integer, List<CSPItem>>();
            backups.put(accountOf(guid), byType);
        }
        List<CSPItem> items = byType.get(type);
        if (items == null) {
            items = new ArrayList<CSPItem>();
            byType.put(type, items);
        }
        return items;
    }

    private static int offset(byte[] pageContext) {
        return pageContext == null || pageContext.length == 0 ? 0 : Integer.parseInt(new String(pageContext, StandardCharsets.UTF_8));
    }

    private CardItem card(App app) {
        SimpleAppInfo info = new SimpleAppInfo();
        info.id = app.id;
        info.apkId = app.id;
        info.name = app.name;
        info.packageName = app.packageName;
        info.versionName = app.versionName;
        info.versionCode = app.versionCode;
        info.fileSize = app.size;
        info.categoryId = app.categoryId;
        info.apkDownUrls = downUrls(app);
        info.rating = new RatingInfo();
        info.versionRating = new RatingInfo();
        CardItem card = new CardItem();
        card.cardTitle = app.name;
        card.appInfo = info;
        return card;
    }

    /** The APK's URL on this server, with its size and md5. */
    private ArrayList<ApkDownUrl> downUrls(App app) {
        ApkDownUrl url = new ApkDownUrl();
        url.urlList = new ArrayList<String>();
        url.urlList.add(baseUrl + app.file);
        url.diffApkMd5 = app.md5;
        url.diffFileSize = app.size;
        ArrayList<ApkDownUrl> urls = new ArrayList<ApkDownUrl>();
        urls.add(url);
        return urls;
    }
}
