// Stand-in for AMap's OfflineMapManager: there is no offline map server, so a check answers "no update".
package com.amap.api.maps.offlinemap;

import android.content.Context;

import com.amap.api.maps.AMapException;

public class OfflineMapManager {
    private final OfflineMapDownloadListener listener;

    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String name);

        void onCheckUpdate(boolean hasNew, String name);

        void onRemove(boolean success, String name, String describe);
    }

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.listener = listener;
    }

    /**
     * This stub reports "no update" inside this call, before it returns, while AMap first asks its
     * server and only then calls onCheckUpdate.
     */
    public void updateOfflineCityByCode(String cityCode) throws AMapException {
        listener.onCheckUpdate(false, cityCode);
    }

    public void downloadByCityCode(String cityCode) throws AMapException {
    }

    public void destroy() {
    }
}
