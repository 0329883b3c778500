/*
 * String helpers for parsing and comparison that tolerate null, for splitting and joining, for
 * removing whitespace and for formatting numbers. formatCount builds its suffixes from
 * unitStrings, which the static block fills from app resources once when the class loads, while
 * formatSpeed reads its unit strings from resources on each call.
 */
package com.tencent.huanji.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static final Spanned EMPTY_SPANNED = new SpannableString("");

    /**
     * Indexes 0 to 2 are picked by formatCount's pos % 3 and indexes 3 to 5 by the size of the
     * count; if loading one string throws, that entry and every later one stay null.
     */
    public static String[] unitStrings = new String[6];

    static {
        try {
            unitStrings[0] = AstApp.getInstance().getString(R.string.download);
            unitStrings[1] = AstApp.getInstance().getString(R.string.update);
            unitStrings[2] = AstApp.getInstance().getString(R.string.empty_string);
            unitStrings[3] = AstApp.getInstance().getString(R.string.bout);
            unitStrings[4] = AstApp.getInstance().getString(R.string.ten_thousnd);
            unitStrings[5] = AstApp.getInstance().getString(R.string.one_hundred_million);

        } catch (Throwable e) {

            e.printStackTrace();
        }
    }

    public static String removeWhitespace(String text) {

        String destString = null;
        if (null != text) {
            // Matches every run of whitespace, including zero-length runs, so replaceAll removes
            // all whitespace: a b, a tab, then c becomes abc. A null text returns null.
            Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
            Matcher matcher = pattern.matcher(text);
            destString = matcher.replaceAll("");
        }
        return destString;
    }

    /**
     * Every element is followed by a comma, the last one too, so [a, b] gives a,b,. An empty list
     * gives an empty string; the list itself must not be null.
     */
    public static String joinWithComma(List<String> strs) {

        StringBuilder sb = new StringBuilder();

        for (String string : strs) {
            sb.append(string + ",");
        }

        return sb.toString();
    }

    /**
     * Splits on commas and drops empty pieces, so a,,b, gives [a, b]; null or empty input gives an
     * empty list.
     */
    public static ArrayList<String> splitToList(String str) {

        ArrayList<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(str)) {
            String[] strs = str.split(",");
            for (int i = 0; i < strs.length; i++) {
                if (!TextUtils.isEmpty(strs[i])) {
                    list.add(strs[i]);
                }
            }
        }
        return list;
    }

    public static boolean isFirstNonEmpty(List<String> intersectionPackageList) {

        return intersectionPackageList != null && intersectionPackageList.size() > 0
                && !TextUtils.isEmpty(intersectionPackageList.get(0));
    }

    /**
     * True when both are null or both are equal; a null paired with a non-null is false in either
     * order.
     */
    public static boolean equalsNullSafe(String strA, String strB) {

        if (strA == null && strB == null) {
            return true;
        }
        if (strA == null) {
            return false;
        }
        return strA.equals(strB);
    }
    
    /**
     * Returns 0 for null, empty or non-numeric input, and for values outside the long range.
     */
    public static long parseLongSafe(String str) {

        long val = 0l;
        try {
            val = Long.parseLong(str);
        } catch (Exception e) {

        }
        return val;
    }
    
    public static long parseLongOr(String str, long defVal) {

        long val = defVal;
        try {
            val = Long.parseLong(str);
        } catch (Exception e) {

        }
        return val;
    }
    
    public static int parseIntSafe(String str) {

        return parseIntOr(str, 0);
    }

    /**
     * Returns defVal for null, empty or non-numeric input, and for values outside the int range.
     */
    public static int parseIntOr(String str, int defVal) {

        int val = defVal;
        try {
            val = Integer.parseInt(str);
        } catch (Exception e) {

        }
        return val;
    }

    /**
     * Pads to at least three digits: 7 gives 007, 42 gives 042 and 1234 stays 1234; any negative
     * number gives 000.
     */
    public static String formatThreeDigits(int num) {

        String rst = "";
        if (num < 0) {
            rst = "000";
        } else {
            StringBuilder sb = new StringBuilder();
            if (num < 10) {
                sb.append("00");
            } else if (num < 100) {
                sb.append("0");
            }
            sb.append(num);
            rst = sb.toString();
        }
        return rst;
    }

    /**
     * Splits on the literal delim rather than a regular expression, keeping empty parts between
     * delimiters but dropping trailing ones: a,,b, with a comma gives [a, , b], and an empty str
     * gives an empty array. Returns null for a null str, a null delim or an empty delim; an empty
     * delim would make indexOf match at start forever.
     */
    public static String[] splitByDelimiter(String str, String delim) {

        if (str == null || delim == null || delim.length() == 0) {
            return null;
        }

        ArrayList<String> parts = new ArrayList<String>();
        int start = 0;
        int end = -1;

        while (true) {
            end = str.indexOf(delim, start);
            if (end < 0) {
                parts.add(str.substring(start));
                break;
            }
            parts.add(str.substring(start, end));
            start = end + delim.length();
        }

        for (int i = parts.size() - 1; i >= 0; --i) {
            if (parts.get(i).length() == 0) {
                parts.remove(i);
            } else {
                break;
            }
        }

        return parts.toArray(new String[0]);
    }

    /**
     * Builds the integer part and scale fraction digits by hand, and a scale of 0 or less returns
     * the rounded whole number. The fraction is rounded to scale places, and each digit is then
     * taken by multiplying by 10: 3.14159 with scale 2 rounds to 0.14, giving digits 1 and 4, so
     * 3.14.
     */
    public static String formatDecimal(double number, int scale) {

        StringBuilder sb = new StringBuilder();
        if (scale <= 0) {
            sb.append((int) Math.round(number));
            return sb.toString();
        }

        // With scale 1, a fraction of 0.95 or more rounds to a digit of 0, so the integer part is
        // raised here: 2.97 gives 3.0 rather than 2.0.
        if (scale == 1 && number >= (int) number + 0.95) {
            sb.append((int) number + 1);
        } else {
            sb.append((int) number);
        }
        sb.append(".");
        double k = 1;
        for (int j = 0; j < scale; j++) {
            k *= 10;
        }
        number -= (int) number;
        number = Math.abs(Math.round(number * k) / k);
        for (int j = 0; j < scale; j++) {
            number *= 10;
            sb.append((int) number % 10);
        }
        return sb.toString();
    }


    /**
     * Formats a count with a magnitude unit from unitStrings plus the suffix at index pos % 3, so
     * pos must not be negative; a negative count returns null. Below 10000 the count is shown
     * whole with unit 3. Below 100000 it is divided by 10000 with one decimal, so 12345 gives 1.2
     * with unit 4. Below 100000000 it is whole ten-thousands, so 1234567 gives 123. Below
     * 1000000000 it is hundred-millions with one decimal, and above that whole hundred-millions.
     */
    public static String formatCount(long readcount, int pos) {

        if (readcount < 0) {
            return null;
        }

        DecimalFormat decimalFormat = null;
        StringBuilder sb = new StringBuilder();
        double dreadcount = 0;

        StringBuilder suffix = new StringBuilder();
        if (readcount < 10000) {
            decimalFormat = new DecimalFormat("#0");
            dreadcount = readcount;
            suffix.append(unitStrings[3]);
        } else if (readcount < 100000) {
            dreadcount = ((double) readcount) / 10000.0;
            decimalFormat = new DecimalFormat("#0.0");
            suffix.append(unitStrings[4]);
        } else if (readcount < 100000000) {
            // Integer division truncates before formatting, so 1239999 shows 123, not 124.
            dreadcount = ((double) (readcount / 10000));
            decimalFormat = new DecimalFormat("#0");
            suffix.append(unitStrings[4]);
        } else if (readcount < 1000000000) {
            dreadcount = ((double) readcount / 100000000);
            decimalFormat = new DecimalFormat("#0.0");
            suffix.append(unitStrings[5]);
        } else {
            dreadcount = ((double) (readcount / 100000000));
            decimalFormat = new DecimalFormat("#0");
            suffix.append(unitStrings[5]);
        }

        suffix.append(unitStrings[pos % 3]);
        sb.append(decimalFormat.format(dreadcount));
        sb.append(suffix);
        return sb.toString();
    }

    public static String formatSpeed(double speed){
    	String speedText = "";
    	// Values below 921 are rounded to a whole number with the plain speed unit; from 921 up,
    	// the value is divided by 1024 and shown with one decimal and the mb unit, so 921 already
    	// shows as 0.9 and 2048 as 2.0.
    	if (speed < 921) {
    		speedText = Math.round(speed) + AstApp.getInstance().getString(R.string.down_page_speed_unit);
    	} else {
    		DecimalFormat df = new DecimalFormat("0.0");
    		speedText = df.format(speed / 1024) + AstApp.getInstance().getString(R.string.down_page_speed_unit_mb);
    	}
    	return speedText;
    }
}
