/*
 * Static helper that shows a message-only AppCompat dialog with an OK button whose null listener
 * just dismisses it; call it on the UI thread.
 */
package pl.bridenor.mobinfc.utils;

import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

public class AlertDialogBuilderWrapper {
    /**
     * No instances: only the static method is meant to be used.
     */
    private AlertDialogBuilderWrapper() {
    }

    public static void showInformationDialog(@StringRes int messageResId, AppCompatActivity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(messageResId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
