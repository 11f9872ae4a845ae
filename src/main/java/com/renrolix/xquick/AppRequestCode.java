/*
 * Request codes for this app's screens, added as consecutive values alongside those inherited from
 * RequestCode.
 */
package com.renrolix.xquick;

import com.renrolix.backbone.RequestCode;

/**
 * 请求号统一定义接口
 * <p>
 */

public interface AppRequestCode extends RequestCode {
    int NEWS_LIST = 12289;
    int NEWS_VIEW = 12290;
    int SERVICE_ADD = 12291;
    int SEAT_CHOOSE = 12292;
    int BOOK_DATE_CHOOSE = 12293;
}
