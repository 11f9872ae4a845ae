// Stand-in for DialogV3 (com.kongzue.dialog.v3.TipDialog): an android AlertDialog that closes itself after 1.5 s.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

public class TipDialog extends BaseDialog {
    /**
     * Only SUCCESS and WARNING exist in this stub, unlike DialogV3, which also has ERROR.
     */
    public enum TYPE {
        SUCCESS, WARNING
    }

    public static TipDialog show(AppCompatActivity context, String message, TYPE type) {
        TipDialog tipDialog = new TipDialog();
        tipDialog.dialog = new AlertDialog.Builder(context)
                .setIcon(type == TYPE.SUCCESS ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert)
                .setMessage(message)
                .show();
        new Handler(Looper.getMainLooper()).postDelayed(tipDialog::doDismiss, 1500);
        return tipDialog;
    }
}
