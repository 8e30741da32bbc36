/*
 * Gathers static helpers used across the app: checking a name against an allowed character set,
 * reading a push service key from manifest metadata, querying installed packages and the app's
 * version name, percent-encoding text as UTF-8, and producing a random order of fifteen indices.
 * No method keeps state between calls. Each takes a Context only where it needs the package
 * manager.
 */
package com.jaltaren.cladcollocation.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtil {

    public final static String jpushTag = "JPUSH_EXAMPLE";
    public final static String jpushDaysKey = "JPUSH_EXAMPLE_DAYS";
    public final static String prefsStartTimeKey = "PREFS_START_TIME";
    public final static String prefsEndTimeKey = "PREFS_END_TIME";
    /**
     * Metadata key that getJPushAppKey reads from the application's manifest entry.
     */
    public final static String jpushAppKeyName = "JPUSH_APPKEY";

    /**
     * matches() must cover the whole input, so one character outside the set fails the name; for
     * example "a_b-1" passes and "a b" fails on the space.
     */
    public static boolean isValidName(String name) {
        // {0,} makes the empty string valid. Allowed characters are U+4E00 to U+9FA5, digits,
        // ASCII letters, underscore and hyphen. A null name throws from matcher().
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_-]{0,}$");
        Matcher m = p.matcher(name);
        return m.matches();
    }

    /**
     * Looks the value up in this app's own ApplicationInfo. It is fetched with GET_META_DATA so
     * that metaData is filled in.
     */
    public static String getJPushAppKey(Context context) {
        String packageName = context.getPackageName();
        String appKey = null;
        try {
            ApplicationInfo appInfo = context
                    .getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_META_DATA);
            if (appInfo != null) {
                Bundle metaData = appInfo.metaData;
                if (metaData != null) {
                    // Bundle.getString gives null when the key is absent or its value is not a
                    // string, and the check below then keeps it null.
                    appKey = metaData.getString(jpushAppKeyName);
                    // Any key not exactly 24 characters long is treated as absent.
                    if (null == appKey || appKey.length() != 24) {
                        appKey = null;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Returns null if the package lookup fails, there is no metadata, or the key is missing or
        // the wrong length.
        return appKey;
    }

    /**
     * Scans every installed package and compares names exactly, so the cost grows with the number
     * of apps. A null or empty name returns false before the scan.
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        if (pkgName == null || pkgName.length() == 0) {
            return false;
        }
        List<PackageInfo> list = context.getPackageManager()
                .getInstalledPackages(0);
        // Returns on the first match. The comparison is case-sensitive.
        for (int i = 0; i < list.size(); i++) {
            PackageInfo pi = list.get(i);
            if (pkgName.equals(pi.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取版本号
     */
    public static String getAppVersionName(Context context) {
        String versionName = "Unknown";
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // "Unknown" is returned only when the lookup fails. A package without a version name
            // gives null.
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * Percent-encodes a string as UTF-8 and keeps only the unreserved set of RFC 3986 literal.
     * Null or empty input returns null, not an empty string.
     */
    public static String urlEncodeUtf8(String str) {
        String outStr;
        if (str == null || str.equals("")) {
            outStr = null;
        } else {
            StringBuffer sb = new StringBuffer();
            try {
                for (int i = 0; i < str.length(); i++) {
                    char c = str.charAt(i);
                    // ASCII letters, digits and "-._~" are copied unescaped; every other character,
                    // a surrogate pair as one, is percent-encoded as UTF-8 bytes (" " -> "%20").
                    if (c < 128 && (Character.isLetterOrDigit(c) || "-._~".indexOf(c) >= 0)) {
                        sb.append(c);
                    } else {
                        // charCount is 2 when position i starts a surrogate pair, so both halves
                        // are encoded together. i += n - 1 then skips the low half, and the loop's
                        // i++ moves past it, so a code point above U+FFFF gives four bytes and
                        // four %XX groups.
                        int n = Character.charCount(str.codePointAt(i));
                        byte[] b = str.substring(i, i + n).getBytes("utf-8");
                        i += n - 1;
                        for (int j = 0; j < b.length; j++) {
                            int k = b[j];
                            // Java bytes are signed. For example, U+4E2D encodes to E4 B8 AD, and
                            // the first byte reads as -28, which becomes 228 ("E4"). Values below
                            // 16 get a leading zero, so each byte gives two hex digits.
                            if (k < 0)
                                k = 256 + k;
                            // Example: "/" is 47, hex 2F, and gives "%2F"; a byte of 10 gives "a",
                            // upper-cased with the padded prefix to "%0A".
                            sb.append((k < 16 ? "%0" : "%") + Integer.toHexString(k).toUpperCase());
                        }
                    }
                }
            } catch (Exception e) {
                // getBytes with a charset name declares UnsupportedEncodingException. On any
                // failure the text encoded so far is still returned.
                e.printStackTrace();
            }
            outStr = sb.toString();
        }
        return outStr;
    }

    /**
     * Returns the numbers 0 to 14, each exactly once, in random order. Each step takes a random
     * element from the ones still unused.
     */
    public static int[] randomOrder() {
        // The values are boxed Integers and are turned back into ints through toString and
        // Integer.valueOf.
        Object[] tempAtr = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
        List<Object> tempList = new ArrayList<Object>(Arrays.asList(tempAtr));
        int[] arr = new int[15];
        // i counts the values still unused, so nextInt(i) always gives a valid index and arr fills
        // from position 0 to 14. The first pass (i = 15) may pick any of 0 to 14, and the last (i
        // = 1) can only pick index 0.
        for (int i = 15; i > 0; i--) {
            int index = new Random().nextInt(i);
            arr[15 - i] = Integer.valueOf(tempList.get(index).toString());
            // Removing the chosen value shifts the rest left. This keeps the next range 0 to i-2
            // valid and rules out duplicates.
            tempList.remove(index);
        }
        return arr;
    }
}
