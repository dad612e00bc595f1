/*
 * Callback contract for dialog click and cancel events, each passed with the dialog and a string
 * tag.
 */
package com.pellevan.myticketbuddy.Interfaces;

import android.content.DialogInterface;

public interface IAlertListener {
    void onclick(DialogInterface dialogInterface, String tag);
    void oncancel(DialogInterface dialogInterface, String tag);
}
