/*
 * Normalizes stored article ids by adding a fixed prefix.
 */
package com.elrelor.android.service.musicservice.utils;

import android.text.TextUtils;

/**
 * 文章工具类
 *
 */
public class ReadToArticleUtils {

    /**
     * 将要存储的文章id封装
     *
     * @return String
     */
    public static String readToArticleForId(String articleId) {
        // Null or empty ids become "". For example, "123" becomes "content@123", "content@" alone
        // becomes "", and an id already containing "content@" anywhere is returned unchanged.
        if (TextUtils.isEmpty(articleId)) {
            return "";
        }
        String placeholder = "content@";
        if (!articleId.contains(placeholder) || TextUtils.equals(placeholder, articleId)) {
            if (TextUtils.equals(placeholder, articleId)) {
                articleId = "";
            } else {
                articleId = placeholder + articleId;
            }
        }
        return articleId;
    }

    /**
     * 将要存储的文章id封装
     *
     * @return String
     */
    public static String readToContentId(String articleId) {
        // Same rule with "content_": "7" becomes "content_7", "content_" becomes "", "a_content_b"
        // is unchanged, and null gives "".
        if (TextUtils.isEmpty(articleId)) {
            return "";
        }
        String placeholder = "content_";
        if (!articleId.contains(placeholder) || TextUtils.equals(placeholder, articleId)) {
            if (TextUtils.equals(placeholder, articleId)) {
                articleId = "";
            } else {
                articleId = placeholder + articleId;
            }
        }
        return articleId;
    }
}
