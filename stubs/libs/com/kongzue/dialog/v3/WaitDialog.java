// Stand-in for DialogV3 (com.kongzue.dialog.v3.WaitDialog): one android Dialog with a spinner, shown and dismissed statically.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kongzue.dialog.util.BaseDialog;

public class WaitDialog extends BaseDialog {
    private static WaitDialog current;

    public static WaitDialog show(AppCompatActivity context, String message) {
        dismiss();
        LinearLayout layout = new LinearLayout(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);

        current = new WaitDialog();
        current.dialog = new Dialog(context);
        current.dialog.setContentView(layout);
        current.dialog.setCanceledOnTouchOutside(false);
        current.dialog.show();
        return current;
    }

    public static void dismiss() {
        if (current != null) {
            current.doDismiss();
            current = null;
        }
    }
}
