// Stand-in for DialogV3 (com.kongzue.dialog.util.BaseDialog): the dialogs hold a real android Dialog.
package com.kongzue.dialog.util;

import android.app.Dialog;

public abstract class BaseDialog {
    protected Dialog dialog;

    public void doDismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window went with its activity
            }
        }
    }
}
