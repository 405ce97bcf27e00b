/*
 * Holds the fields of one ad report and converts them to and from a flat String map. writeToMap
 * stores only non-empty fields, under keys produced by StringDecoder or StringDecryptor, and joins
 * trackingUrls into one string. parseFromMap reads keys the same way and sets only non-empty
 * values, so fields that are already set survive missing entries. getResolvedTitle and
 * getResolvedDescription look up a parent report by parentId through SessionManager and prefer its
 * values.
 */
package com.vivo.sdkplugin.mask;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class AdReportInfo {

    public String packageName;

    //父会话ID
    public String parentId;

    //渠道号
    public String channel;

    //广告上报token
    public String token;

    //广告标题文案
    public String title;

    //广告图片url
    public String imageUrl;
    /**
     * Returned by getResolvedDescription only when no parent report is found.
     */
    public String description;
    public String format;

    public String platformId; //平台ID

    //广告位ID
    public String placement;
    //UserAgent
    public String userAgent;
    //上报地址
    public ArrayList<String> trackingUrls;
    // 扩展字段
    public String extra;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * 设置包名
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


    public String getChannelName() {
        return packageName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through here.
     */
    public void setTrackingUrls(ArrayList<String> url) {
        this.trackingUrls = url;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public void setImageUrl(String imageUrl) {
        // Empty or null input is ignored and an earlier URL is kept, while the other setters
        // overwrite even with null.
        if (TextUtils.isEmpty(imageUrl)) return;
        this.imageUrl = imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public void setPlacement(String placement){ this.placement = placement;}

    public void setFormat(String format) { this.format = format;}

    public void setUserAgent(String userAgent) {this.userAgent = userAgent;}

    public void setPlatformId(String platformId) { this.platformId = platformId;}

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * 获取处理后的标题
     */
    public String getResolvedTitle() {
        // 如果parentId存在，则根据parentId获取父会话对象
        if (!TextUtils.isEmpty(parentId)) {
            // Only one level is consulted: the parent's raw title is used, not its resolved title,
            // and an empty parent title falls back to this report's own title.
            AdReportInfo parentAdReportInfo = SessionManager.getInstance().getSessionByKey(parentId);
            if (parentAdReportInfo != null) {
                String packageName = parentAdReportInfo.title;
                if (!TextUtils.isEmpty(packageName)) {
                    return packageName;
                }
            }
        }
        return title;
    }


    /**
     * 获取处理后的描述
     */
    public String getResolvedDescription() {
        // 如果parentId存在，则根据parentId获取父会话对象
        if (!TextUtils.isEmpty(parentId)) {
            // Recurses up the parent chain; the first report whose parentId is empty or cannot be
            // resolved supplies its own description, even if that description is empty.
            AdReportInfo parentAdReportInfo = SessionManager.getInstance().getSessionByKey(parentId);
            if (parentAdReportInfo != null) {
                return parentAdReportInfo.getResolvedDescription();
            }
        }
        return description;
    }

    /**
     * The map must be non-null and mutable; an empty field adds no entry, so any existing value
     * under that key is left as it is.
     */
    public void writeToMap(Map<String, String> map) {
        if (!TextUtils.isEmpty(packageName)) {
            map.put(StringDecoder.decode(new byte[]{}, 81), packageName);
        }
        if (!TextUtils.isEmpty(parentId)) {
            map.put(StringDecoder.decode(new byte[]{}, 202), parentId);
        }
        if (!TextUtils.isEmpty(channel)) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 51), channel);
        }
        if (!TextUtils.isEmpty(token)) {
            map.put(StringDecoder.decode(new byte[]{}, 174), token);
        }
        if (!TextUtils.isEmpty(title)) {
            map.put(StringDecoder.decode(new byte[]{}, 8), title);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            map.put(StringDecoder.decode(new byte[]{}, 75), imageUrl);
        }
        if (!TextUtils.isEmpty(description)) {
            map.put(StringDecoder.decode(new byte[]{}, 145), description);
        }
        if (!TextUtils.isEmpty(format)) {
            map.put(StringDecoder.decode(new byte[]{}, 37), format);
        }
        if (!TextUtils.isEmpty(platformId)) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 40), platformId);
        }
        if (!TextUtils.isEmpty(placement)) {
            map.put(StringDecoder.decode(new byte[]{}, 59), placement);
        }
        if (!TextUtils.isEmpty(userAgent)) {
            map.put(StringDecoder.decode(new byte[]{}, 157), userAgent);
        }
        // Null is returned for a null or empty list, and an empty string when every entry is
        // empty; both cases write no entry.
        String urls = joinUrls(trackingUrls);
        if (!TextUtils.isEmpty(urls)) {
            map.put(StringDecoder.decode(new byte[]{}, 114), urls);
        }
        if (!TextUtils.isEmpty(extra)) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 1), extra);
        }
    }

    public static void parseFromMap(Map<String, String> map, AdReportInfo adReportInfo) {
        // A null or empty map changes nothing; otherwise adReportInfo must be non-null.
        if (map == null || map.size() <= 0) return;
        String packageName = map.get(StringDecoder.decode(new byte[]{}, 83));
        if (!TextUtils.isEmpty(packageName)) {
            adReportInfo.setPackageName(packageName);
        }
        String parentId = map.get(StringDecryptor.decryptString(new byte[]{}, 11));
        if (!TextUtils.isEmpty(parentId)) {
            adReportInfo.setParentId(parentId);
        }
        String channelId = map.get(StringDecoder.decode(new byte[]{}, 182));
        if (!TextUtils.isEmpty(channelId)) {
            adReportInfo.setChannel(channelId);
        }
        String token = map.get(StringDecoder.decode(new byte[]{}, 226));
        if (!TextUtils.isEmpty(token)) {
            adReportInfo.setToken(token);
        }
        String title = map.get(StringDecryptor.decryptString(new byte[]{}, 145));
        if (!TextUtils.isEmpty(title)) {
            adReportInfo.setTitle(title);
        }
        String imgUrl = map.get(StringDecoder.decode(new byte[]{}, 24));
        if (!TextUtils.isEmpty(imgUrl)) {
            adReportInfo.setImageUrl(imgUrl);
        }
        String desc = map.get(StringDecoder.decode(new byte[]{}, 160));
        if (!TextUtils.isEmpty(desc)) {
            adReportInfo.setDescription(desc);
        }
        String format = map.get(StringDecryptor.decryptString(new byte[]{}, 212));
        if (!TextUtils.isEmpty(format)) {
            adReportInfo.setFormat(format);
        }
        String platformId = map.get(StringDecryptor.decryptString(new byte[]{}, 111));
        if (!TextUtils.isEmpty(platformId)) {
            adReportInfo.setPlatformId(platformId);
        }
        String placement = map.get(StringDecoder.decode(new byte[]{}, 162));
        if (!TextUtils.isEmpty(placement)) {
            adReportInfo.setPlacement(placement);
        }
        String userAguent = map.get(StringDecoder.decode(new byte[]{}, 17));
        if (!TextUtils.isEmpty(userAguent)) {
            adReportInfo.setUserAgent(userAguent);
        }
        String trackingUrls = map.get(StringDecryptor.decryptString(new byte[]{}, 240));
        if (!TextUtils.isEmpty(trackingUrls)) {
            // Only a non-empty result replaces the existing trackingUrls.
            ArrayList<String> urls = splitUrls(trackingUrls);
            if (urls != null && urls.size() > 0) {
                adReportInfo.setTrackingUrls(urls);
            }
        }
        String extra = map.get(StringDecryptor.decryptString(new byte[]{}, 41));
        if (!TextUtils.isEmpty(extra)) {
            adReportInfo.setExtra(extra);
        }
    }


    /**
     * A decoded separator follows every non-empty URL, including the last, so ["a", "", "b"] gives
     * a, separator, b, separator.
     */
    private static String joinUrls(ArrayList<String> urls) {
        if (urls == null || urls.size() <= 0) return null;

        StringBuilder builder = new StringBuilder();
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) continue;
            builder.append(url);
            builder.append(StringDecryptor.decryptString(new byte[]{}, 144));
        }
        return builder.toString();
    }

    /**
     * Returns null only for empty input; String.split treats its decoded argument as a regular
     * expression, and the loop drops empty pieces.
     */
    private static ArrayList<String> splitUrls(String urls) {
        ArrayList<String> list = null;
        if (TextUtils.isEmpty(urls)) return list;
        list = new ArrayList<>();
        String[] split = urls.split(StringDecoder.decode(new byte[]{}, 24));
        if (split != null && split.length > 0) {
            for (String str : split) {
                if (!TextUtils.isEmpty(str)) {
                    list.add(str);
                }
            }
        }
        return list;
    }


}
