/*
 * Stand-in for Progress of the pierry progress-dialog library (no registry serves it).
 * Own code written from this app's callers: a modal spinner dialog with a message, on
 * android.app.ProgressDialog.
 */
package io.github.pierry.progress;

import android.app.ProgressDialog;
import android.content.Context;

public class Progress {
    private final ProgressDialog dialog;

    public Progress(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
    }

    public Progress setMessage(String message) {
        dialog.setMessage(message);
        return this;
    }

    public Progress show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
