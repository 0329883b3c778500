package com.tencent.huanji.utils;

/**
 * Server link versions.
 */
public class LinkManager {

    /** "1.2.3" gives 10203 (two digits per part); parts that are not numbers count as 0. */
    public static int versionToInt(String version) {
        int result = 0;
        if (version != null) {
            for (String part : version.split("\\.")) {
                int n = 0;
                try {
                    n = Integer.parseInt(part.trim());
                } catch (NumberFormatException e) {
                }
                result = result * 100 + n;
            }
        }
        return result;
    }
}
