package com.tencent.huanji.protocol.jce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.wifihotspot.wifisocket.jce.ClientWifiSocketData;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchItem;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchPhoneInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class JceRoundTripTest {

    private static byte[] encode(JceStruct s) {
        JceOutputStream os = new JceOutputStream();
        s.writeTo(os);
        return os.toByteArray();
    }

    private static <T extends JceStruct> T decode(byte[] data, T into) {
        into.readFrom(new JceInputStream(data));
        return into;
    }

    /** Every instance field, structs, list elements and map values field by field. */
    private static void assertSameFields(String path, Object a, Object b) throws Exception {
        if (a instanceof JceStruct) {
            assertEquals(path, a.getClass(), b.getClass());
            for (Field f : a.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    assertSameFields(path + "." + f.getName(), f.get(a), f.get(b));
                }
            }
        } else if (a instanceof List) {
            assertEquals(path, ((List<?>) a).size(), ((List<?>) b).size());
            for (int i = 0; i < ((List<?>) a).size(); i++) {
                assertSameFields(path + "[" + i + "]", ((List<?>) a).get(i), ((List<?>) b).get(i));
            }
        } else if (a instanceof Map) {
            assertEquals(path, ((Map<?, ?>) a).keySet(), ((Map<?, ?>) b).keySet());
            for (Object k : ((Map<?, ?>) a).keySet()) {
                assertSameFields(path + "[" + k + "]", ((Map<?, ?>) a).get(k), ((Map<?, ?>) b).get(k));
            }
        } else if (a instanceof byte[]) {
            assertArrayEquals(path, (byte[]) a, (byte[]) b);
        } else {
            assertEquals(path, a, b);
        }
    }

    private static ActionUrl url(String u, int type) {
        ActionUrl a = new ActionUrl();
        a.url = u;
        a.type = type;
        return a;
    }

    private static PushIconInfo icon(int type, String u, int size) {
        PushIconInfo i = new PushIconInfo();
        i.iconType = (byte) type;
        i.iconUrl = u;
        i.iconSize = size;
        return i;
    }

    @Test
    public void pushInfoRoundTripsEveryField() throws Exception {
        PushInfo p = new PushInfo();
        p.pushId = 1L << 40;
        p.title = "换机推送";
        p.content = "x".repeat(300);
        p.actionUrl = url("tsp://sp_finish", 2);
        p.icons = new ArrayList<>(Arrays.asList(icon(1, "a.png", -40000), icon(-1, "", 0)));
        p.icon = icon(7, "b.png", 200);
        p.pushType = 3;
        p.params = new HashMap<>();
        p.params.put("k", "v");
        p.params.put("", "empty key");
        p.secondaryActionUrl = url("tsp://dl_mgr", -1);
        p.showType = 70000;
        p.priority = 0;
        p.extend = new PushInfoExtend();
        p.extend.title = "t";
        p.extend.subtitle = "s";
        p.extend.type = 300;
        ActionLink link = new ActionLink();
        link.url = url("tsp://webview", 5);
        link.title = "open";
        p.extend.actionLinks = new HashMap<>();
        p.extend.actionLinks.put((byte) 1, link);
        p.style = new PushStyle();
        p.style.styleName = "big";
        p.style.styleId = Long.MIN_VALUE;
        p.displayMode = 1;

        assertSameFields("PushInfo", p, decode(encode(p), new PushInfo()));
    }

    @Test
    public void switchPhoneInfoRoundTripsInsideClientWifiSocketData() throws Exception {
        SwitchItem item = new SwitchItem();
        item.optionType = 2;
        item.count = 12;
        item.totalSize = 5L << 32;
        item.paramList = new ArrayList<>(Arrays.asList("photo", "视频"));
        item.enabled = true;
        item.flagList = new ArrayList<>(Arrays.asList(true, false));
        item.itemCount = 9;
        SwitchPhoneInfo info = new SwitchPhoneInfo((byte) 4, new ArrayList<>(Arrays.asList(item, new SwitchItem())));
        ClientWifiSocketData data = new ClientWifiSocketData();
        data.requestId = 77;
        data.cmdId = 4;
        data.cmdData = encode(info);
        data.haveAnnex = false;
        data.annexSavePath = "/sdcard/x";

        ClientWifiSocketData got = decode(encode(data), new ClientWifiSocketData());
        assertSameFields("ClientWifiSocketData", data, got);
        assertSameFields("SwitchPhoneInfo", info, decode(got.cmdData, new SwitchPhoneInfo()));
    }

    @Test
    public void absentOptionalKeepsDefaultAbsentRequiredThrows() {
        JceOutputStream os = new JceOutputStream();
        os.write(5L, 0);
        os.write("t", 1);
        os.write("c", 2);
        os.write(url("u", 1), 3);
        os.write(2, 13);
        PushInfo p = decode(os.toByteArray(), new PushInfo());
        assertEquals(-1, p.priority);
        assertNull(p.params);
        assertEquals(2, p.displayMode);

        JceOutputStream noActionUrl = new JceOutputStream();
        noActionUrl.write(5L, 0);
        noActionUrl.write("t", 1);
        noActionUrl.write("c", 2);
        noActionUrl.write(2, 13);
        assertThrows(RuntimeException.class, () -> decode(noActionUrl.toByteArray(), new PushInfo()));
    }
}
