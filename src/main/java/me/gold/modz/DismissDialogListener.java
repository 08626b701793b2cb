/*
 * Click listener that keeps a dialog and a FetchUpdateInfoTask, and on a click passes the dialog
 * to ConnectionHelper.dismissDialog.
 */
package me.gold.modz;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    private final Dialog dialog;
    private final onlinedialogv2.FetchUpdateInfoTask task;

    DismissDialogListener(onlinedialogv2.FetchUpdateInfoTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }
    /**
     * The static accessors cast their argument, so passing any other type throws
     * ClassCastException.
     */
    public static onlinedialogv2.FetchUpdateInfoTask getTask(Object obj) { return ((DismissDialogListener) obj).task; }
    public static Dialog getDialog(Object obj) { return ((DismissDialogListener) obj).dialog; }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, and the dialog is read through the static getter.
        ConnectionHelper.dismissDialog(getDialog(this));
    }
}
