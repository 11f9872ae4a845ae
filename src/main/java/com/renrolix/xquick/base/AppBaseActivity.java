package com.renrolix.xquick.base;

import com.renrolix.backbone.ui.BaseActivity;

/**
 * 所有的Activity都需要继承自本类
 * <p>
 */

public abstract class AppBaseActivity extends BaseActivity {

}
