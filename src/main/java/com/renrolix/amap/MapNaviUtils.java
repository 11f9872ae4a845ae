/*
 * Starts navigation to a named point by trying three view intents in order: two that target
 * specific navigation apps by package, then a geo: URI that any map app may handle. The first
 * intent that resolves to an installed activity is started. If none resolves, a long toast reports
 * that no navigation app is installed.
 */
package com.renrolix.amap;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 调起已安装的导航应用（高德、百度，或任何能打开 geo: 的地图应用）
 */
public class MapNaviUtils {

    public static void goNaviMap(Context context, String name, double lat, double lng) {
        // The destination name is URI-encoded once and reused in all three URIs.
        String dname = Uri.encode(name);
        Intent[] intents = {
                new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication=" + Uri.encode(context.getPackageName())
                        + "&dlat=" + lat + "&dlon=" + lng + "&dname=" + dname + "&dev=0&t=0")).setPackage("com.autonavi.minimap"),
                new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lng
                        + "|name:" + dname + "&coord_type=gcj02&mode=driving")).setPackage("com.baidu.BaiduMap"),
                new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + dname + ")"))
        };
        for (Intent intent : intents) {
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return;
            }
        }
        ToastUtils.showLong("未安装地图导航应用");
    }
}
