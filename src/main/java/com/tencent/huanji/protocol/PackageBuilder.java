/*
 * Builds and parses the wire packages for protocol requests. fillRequestHead stamps a Request's
 * head with device info from Environment2 and appends a type-7 external that carries encoded
 * ReplacementInfo switch statistics. encryptRequest2 then wraps the Request into a PkgReq through
 * CsCommManager, and encodePackage puts a fixed 7-byte header in front of the encoded PkgReq.
 * Coming back, parsePkgRsp decodes bytes into a PkgRsp, decryptPackage turns it into a Response,
 * and decodeResponse reads raw bytes into a response struct whose class name mirrors the
 * request's. Every JCE stream here uses UTF-8 server encoding, and errors thrown inside the JCE
 * read and write calls are caught and returned as null.
 */
package com.tencent.huanji.protocol;

import android.util.Log;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.protocol.scu.cscomm.CsCommManager;
import com.tencent.beacon.event.a;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.Global;
import com.tencent.huanji.protocol.environment.Environment2;
import com.tencent.huanji.protocol.environment.netinfo.HeadInfo;
import com.tencent.huanji.protocol.jce.JceCmd;
import com.tencent.huanji.protocol.jce.Net;
import com.tencent.huanji.protocol.jce.PkgReq;
import com.tencent.huanji.protocol.jce.PkgReqHead;
import com.tencent.huanji.protocol.jce.PkgRsp;
import com.tencent.huanji.protocol.jce.ReplacementInfo;
import com.tencent.huanji.protocol.jce.ReqHead;
import com.tencent.huanji.protocol.jce.ReqHeadExternal;
import com.tencent.huanji.protocol.jce.Request;
import com.tencent.huanji.protocol.jce.Response;
import com.tencent.huanji.protocol.jce.StatReportItem;
import com.tencent.huanji.protocol.jce.StatReportRequest;
import com.tencent.huanji.protocol.jce.SyncJceCmd;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;

public class PackageBuilder {

    /**
     * Returns null when the request or its head is missing; otherwise it changes the same Request
     * in place and returns it. The net is set even when no HeadInfo is available, and in that case
     * nothing else is filled in and no external is added.
     */
    public static Request fillRequestHead(Request request, Net net) {
        if(null==request){return null;}
        if(null==request.head){return null;}

        ReqHead reqHead=request.head;
        reqHead.net=net;
        HeadInfo headInfo = Environment2.getInstance().getStatConfig();
        if (headInfo != null) {
            reqHead.qua = headInfo.qua;
            reqHead.terminal = headInfo.terminal;
            reqHead.clientVersion = headInfo.clientVersion;
            reqHead.osVersion = headInfo.osVersion;
            reqHead.channel = headInfo.channel;
            reqHead.resolution = headInfo.resolution;
            reqHead.model = headInfo.model;

            reqHead.brand = headInfo.brand;
            reqHead.language = headInfo.language;
            reqHead.sdkVersion = headInfo.sdkVersion;
            reqHead.romVersion = headInfo.romVersion;


            // Server clock minus local clock in seconds, as recorded by
            // Environment2.onUpdateRspHead; it can be negative.
            long svrTimestampDiff = Environment2.getInstance().getSvrTimestampDiff();
            // serverTimestamp is written only once an offset is known (nonzero); for example,
            // local time 1000 s with an offset of 5 gives 1005.
            if (svrTimestampDiff != 0) {
                reqHead.serverTimestamp = System.currentTimeMillis()/1000 + svrTimestampDiff;
            }
            reqHead.timestamp = System.currentTimeMillis()/1000;

            reqHead.beaconId = a.d();
            reqHead.requestChannel = Global.getRequestChannel();



            // The externals list is created on first use so that later calls keep appending to the
            // same list.
            if(reqHead.externals==null)
                reqHead.externals=new ArrayList<ReqHeadExternal>();

            // A new external is appended on every call, so filling the same head twice leaves two
            // type-7 entries.
            ReqHeadExternal extern=new ReqHeadExternal();
            extern.type=7;

            //下面是填充shopid 和 统计区间

            ReplacementInfo ri=new ReplacementInfo();
            // The shop id comes from config and is empty when the key is not set.
            ri.shopId = ConfigManager.getInstance().getString("key_shop_id", "");

            //这里设置统计区间的起始时间
            SwitchPhoneManager.getInstance(AstApp.self());
            // Converts the static switch start time from milliseconds to seconds and shifts it by
            // the server offset; for example, 120000 ms with an offset of 5 gives 125.
            ri.startTime=svrTimestampDiff+SwitchPhoneManager.switchStartTime/1000;

            //填充Replacement里面的统计信息。现在就暂且填充5中类型的文件
            ArrayList<SwitchItem> switchItems= SwitchPhoneManager.getInstance(AstApp.self()).getSwitchItems();
            if(switchItems!=null){
                Iterator<SwitchItem> si=switchItems.iterator();
                while(si.hasNext()){
                    SwitchItem item=si.next();

                    // Only these five item types are copied; any other type leaves its fields at
                    // their defaults. Each copies the item's count and total size.
                    switch (item.optionType){

                        case 0x0001:
                            ri.addressCount=item.count;
                            ri.addressSize=item.totalSize;
                            break;

                        case 0x0002:
                            ri.shortMessageCount=item.count;
                            ri.shortMessageSize=item.totalSize;
                            break;

                        case 0x0020:
                            ri.picCount=item.count;
                            ri.picSize=item.totalSize;
                            break;
                        case 0x0080:
                            ri.musicCount=item.count;
                            ri.musicSize=item.totalSize;
                            break;
                        case 0x0800:
                            ri.videoCount=item.count;
                            ri.videoSize=item.totalSize;
                            break;

                    }

                }

            }

            // If encoding fails, data is null here, but the external is still added to the list.
            extern.data=encodeStruct(ri);

            reqHead.externals.add(extern);
        }


        return request;
    }

    public static byte[] encodePackage(PkgReq pkg) {
        if (null == pkg) {
            return null;
        }
        // If encoding fails, data is null and null is returned.
        byte[] data = encodeStruct(pkg);
        if (null == data) {
            return null;
        }
        // The result is the 7-byte header followed by the body; a 100-byte encoded struct gives
        // 107 bytes.
        byte[] head = getProtocolHeader();
        ByteArrayBuffer bos = new ByteArrayBuffer(head.length + data.length);

        bos.append(head, 0, head.length);
        bos.append(data, 0, data.length);
        return bos.toByteArray();
    }

    /**
     * Builds a new header on each call: the bytes of "YYB" in the platform default charset,
     * followed by the four version bytes 00 00 00 02.
     */
    public static byte[] getProtocolHeader() {
        byte[] magicHead = "YYB".getBytes();
        byte[] version = new byte[]{0x00, 0x00, 0x00, 0x02};
        ByteArrayBuffer bos = new ByteArrayBuffer(magicHead.length + version.length);
        bos.append(magicHead, 0, magicHead.length);
        bos.append(version, 0, version.length);
        return bos.toByteArray();
    }

    /**
     * Decodes the whole buffer as a Response; a buffer shorter than 4 bytes, or any exception
     * during the read, gives null.
     */
    public static Response parseResponse(byte[] data) {

        if (null == data || data.length < 4) {
            return null;
        }
        Response rsp = new Response();

        try {
            JceInputStream bis = new JceInputStream(data);
            bis.setServerEncoding("utf-8");
            rsp.readFrom(bis);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return rsp;
    }

    /**
     * Same checks and failure handling as parseResponse, but decodes the outer PkgRsp instead.
     */
    public static PkgRsp parsePkgRsp(byte[] data) {

        if (null == data || data.length < 4) {
            return null;
        }
        PkgRsp rsp = new PkgRsp();

        try {
            JceInputStream bis = new JceInputStream(data);
            bis.setServerEncoding("utf-8");
            rsp.readFrom(bis);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return rsp;
    }

    /**
     * Drops the "Request" suffix from the simple class name (StatReportRequest becomes StatReport)
     * and looks that name up in JceCmd. It uses SyncJceCmd only when JceCmd has no entry.
     */
    public static int getCmdId(JceStruct request) {
        String shortName = request.getClass().getSimpleName();
        String name = shortName.substring(0, shortName.length() - "Request".length());

        return JceCmd.convert(name)==null?SyncJceCmd.convert(name).value():JceCmd.convert(name).value();
    }

    /**
     * Returns null on a null request or null data. The response object comes from
     * newResponseInstance, so a request class with no matching Response class also gives null.
     */
    public static JceStruct decodeResponse(JceStruct request, byte[] data,
                                           ClassLoader classLoader) {
        if (null == request || null == data) {
            return null;
        }
        JceStruct rsp = newResponseInstance(request, classLoader);
        if (null == rsp) {
            return null;
        }
        try {
            JceInputStream bis = new JceInputStream(data);
            bis.setServerEncoding("utf-8");
            rsp.readFrom(bis);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return rsp;
    }

    /**
     * Returns null on null input or when writing fails; the failure is logged.
     */
    public static byte[] encodeStruct(JceStruct obj) {
        if (null == obj) {
            return null;
        }

        byte[] data = null;

        JceOutputStream bos = new JceOutputStream();
        bos.setServerEncoding("utf-8");
        try {
            obj.writeTo(bos);
            data = bos.toByteArray();
        } catch (Throwable e) {
            Log.e("ProtocolPackage", "encodeStruct failed", e);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(baos);
            e.printStackTrace(ps);
            try {
                baos.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Replaces the trailing "Request" in the fully qualified class name with "Response"
     * (pkg.FooRequest becomes pkg.FooResponse) and instantiates that class. With a loader it loads
     * and initializes through that loader, otherwise through Class.forName's default. A missing
     * class or a failed instantiation is printed and gives null.
     */
    public static JceStruct newResponseInstance(JceStruct request,
                                                ClassLoader classLoader) {
        if (null == request) {
            return null;
        }
        String requestName = request.getClass().getName();
        String responseName = requestName.substring(0,
                requestName.length() - "Request".length()) + "Response";

        Class responseClass;
        JceStruct response = null;

        try {
            if (classLoader == null) {
                responseClass = Class.forName(responseName);
            } else {
                responseClass = Class.forName(responseName, true, classLoader);
            }
            response = (JceStruct) responseClass.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Copies the request id into the package head's sequence, lets CsCommManager encrypt the
     * Request into the PkgReq, and then sets the guid. The retCode and the PkgReq are returned
     * together whatever the code's value.
     */
    public static PackResult encryptRequest2(Request request) {
        int retCode = 0;
        PackResult result = new PackResult();
        PkgReq pkgReq = new PkgReq();
        PkgReqHead pkgReqHead = new PkgReqHead();
        // Requires request and request.head to be non-null.
        pkgReqHead.sequence = request.head.requestId;
        pkgReq.pkgReqHead = pkgReqHead;

        retCode = CsCommManager.getInstance().encryptRequest(request, pkgReq);

        if (pkgReq != null && pkgReq.pkgReqHead != null) {
            // Because the guid is set after encryptRequest runs, the value from Environment2
            // replaces whatever that call left in the field.
            pkgReq.pkgReqHead.guid = Environment2.getInstance().getGuid();
        }
        Log.d("ProtocolPackage", "GUID IS: " + Environment2.getInstance().getGuid());


        result.retCode = retCode;
        result.response = pkgReq;
        return result;
    }

    /**
     * A null input gives null. Otherwise it returns the Response filled by CsCommManager together
     * with its code, including when the code reports a failure.
     */
    public static PackResult decryptPackage(PkgRsp response) {
        if (null == response) {
            return null;
        }
        PackResult result = new PackResult();
        Response res = new Response();
        int retCode = CsCommManager.getInstance().decryptResponse(response, res);
        result.retCode = retCode;
        result.response = res;
        return result;
    }

    /**
     * Returns true on the first stat report request (command 24) whose first item has itemType 21.
     * Only the first item of each report is inspected, and an empty or null list gives false.
     */
    public static boolean hasEventReport(List<JceStruct> requests) {
        if(requests!=null && requests.size()>0) {
            Iterator<JceStruct> itr = requests.iterator();
            while (itr.hasNext()) {
                JceStruct request = itr.next();
                int nCmdId = getCmdId(request);
                // 24 is the stat report command
                if (nCmdId == 24) {
                    StatReportRequest reportRequest = (StatReportRequest) request;
                    if (reportRequest.items != null && reportRequest.items.size() != 0) {
                        StatReportItem item = reportRequest.items.get(0);
                        if(item!=null && item.itemType==21) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
