package com.selvedex.shoppingguide.ui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }

    public static class CustomDialogBuilder {
        private final AlertDialog.Builder builder;

        public CustomDialogBuilder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public void setMessage(CharSequence message) {
            builder.setMessage(message);
        }

        public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
        }

        public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
        }

        public Dialog create() {
            return builder.create();
        }
    }
}
