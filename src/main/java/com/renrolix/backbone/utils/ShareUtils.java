/*
 * Builds Android share intents for plain text, for one image URI or for a list of image URIs, and
 * starts them from the given context. Each short form passes null for the title, subject or text
 * to the full form. The full form returns without launching anything when the context or the
 * content is empty. It adds the optional extras only when they are non-empty, and it wraps the
 * intent in a system chooser only when a title is given.
 */
package com.renrolix.backbone.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;

/**
 * 分享工具类
 */
public class ShareUtils {

    public static void shareText(Context context, String text) {
        shareText(context, null, null, text);
    }

    /**
     * A null context or empty text returns silently. An empty title starts the ACTION_SEND intent
     * directly. A non-empty title shows a chooser labelled with that title.
     */
    public static void shareText(Context context, String title, String subject, String text) {
        if (context == null || StringUtils.isEmpty(text)) {
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        if (!StringUtils.isEmpty(subject)) {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        context.startActivity(StringUtils.isEmpty(title) ? shareIntent : Intent.createChooser(shareIntent, title));

    }

    public static void shareImage(Context context, Uri uri) {
        shareImage(context, null, null, null, uri);
    }

    /**
     * The URI goes in EXTRA_STREAM with the wildcard image type, so any app that takes images can
     * receive it. Subject and text are attached only when they are non-empty.
     */
    public static void shareImage(Context context, String title, String subject, String text, Uri uri) {
        if (context == null || ObjectUtils.isEmpty(uri)) {
            return;
        }
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        if (!StringUtils.isEmpty(subject)) {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (!StringUtils.isEmpty(text)) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        }
        context.startActivity(StringUtils.isEmpty(title) ? shareIntent : Intent.createChooser(shareIntent, title));
    }

    /**
     * These two methods are instance methods, unlike the static ones above, so a ShareUtils object
     * is needed to call them.
     */
    public void shareMultiImage(Context context, ArrayList<Uri> uris) {
        shareMultiImage(context, null, uris);
    }

    public void shareMultiImage(Context context, String title, ArrayList<Uri> uris) {
        if (context == null || ObjectUtils.isEmpty(uris)) {
            return;
        }
        // The whole list goes in EXTRA_STREAM as a parcelable array list under
        // ACTION_SEND_MULTIPLE. A null or empty list has already returned by this point.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        shareIntent.setType("image/*");
        context.startActivity(StringUtils.isEmpty(title) ? shareIntent : Intent.createChooser(shareIntent, title));
    }
}
