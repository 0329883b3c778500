package com.tencent.halley.downloader.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes values written into the downloader's report strings, so commas and colons inside them
 * do not break the fields.
 */
public class UrlUtils {

    /**
     * UTF-8 URL encoding; null gives "".
     */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * An IP address is kept as it is; a domain URL is encoded.
     */
    public static String formatUrl(String address, boolean isIp) {
        return isIp ? String.valueOf(address) : encode(address);
    }
}
