/*
 * The builder wraps AlertDialog.Builder and replaces blank button labels with default string
 * resources. create returns a plain dialog from that builder, not a CustomDialog; the setters
 * return void, so calls cannot be chained.
 */
package com.selvedex.shoppingguide.ui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.dataoke.shoppingguide.app660134.R;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }

    public static class CustomDialogBuilder {
        private final AlertDialog.Builder builder;
        /**
         * Kept to read the default label strings.
         */
        private final Context context;

        public CustomDialogBuilder(Context context) {
            this.context = context;
            builder = new AlertDialog.Builder(context);
        }

        public void setMessage(CharSequence message) {
            builder.setMessage(message);
        }

        public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            // A null or empty label uses the default positive string.
            builder.setPositiveButton(TextUtils.isEmpty(text) ? context.getString(R.string.dialog_positive_default) : text, listener);
        }

        public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            // A null or empty label uses the default negative string.
            builder.setNegativeButton(TextUtils.isEmpty(text) ? context.getString(R.string.dialog_negative_default) : text, listener);
        }

        public Dialog create() {
            return builder.create();
        }
    }
}
