package com.evrolor.swapnaija;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a message in a dialog with an OK button; status picks the info or the alert icon.
 */
public class MessageBoxHelper {

    /**
     * status is unboxed, so null throws. true gives the info icon, false the alert icon; OK only
     * closes.
     */
    public static void showAlertDialog(Context context, String title, String message, Boolean status) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setIcon(status ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert)
                .setPositiveButton("OK", null)
                .show();
    }
}
