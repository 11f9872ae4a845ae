// Stand-in for DialogV3 (com.kongzue.dialog.v3.InputDialog): an android AlertDialog with an EditText.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class InputDialog extends BaseDialog {
    private final AppCompatActivity context;
    private String title, message, okText, cancelText;
    private OnInputDialogButtonClickListener okListener;

    private InputDialog(AppCompatActivity context) {
        this.context = context;
    }

    public static InputDialog build(AppCompatActivity context) {
        return new InputDialog(context);
    }

    public InputDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public InputDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public InputDialog setOkButton(int textResId, OnInputDialogButtonClickListener listener) {
        okText = context.getString(textResId);
        okListener = listener;
        return this;
    }

    public InputDialog setCancelButton(int textResId) {
        cancelText = context.getString(textResId);
        return this;
    }

    public InputDialog show() {
        // The field starts empty with no hint, as this stub has no counterpart of the library's
        // setInputText or setHintText.
        EditText input = new EditText(context);
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(input)
                .setPositiveButton(okText, null)
                .setNegativeButton(cancelText, null)
                .show();
        dialog = alertDialog;
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (okListener == null || !okListener.onClick(this, v, input.getText().toString())) {
                doDismiss();
            }
        });
        return this;
    }
}
