/*
 * Shows modal alert dialogs and checks connectivity for the screens that use it. Each dialog
 * carries a caller-chosen tag that is handed back, with the dialog, to the IAlertListener set
 * through setServiceListener, so one listener can tell which dialog a button came from.
 */
package com.pellevan.myticketbuddy.services;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

import com.pellevan.myticketbuddy.Interfaces.IAlertListener;

public class alertdialog {

    Context context;
    IAlertListener alertListener;

    public alertdialog(Context context) {
        this.context = context;
    }

    public void setServiceListener(IAlertListener alertListener) {
        this.alertListener = alertListener;
    }

    public void alert_Msg(String str, final String where){
        // Not cancelable, so back or an outside tap does not close it; only the button does, and
        // the listener decides whether to dismiss.
        new AlertDialog.Builder(context)
                .setMessage(str)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertListener.onclick(dialog,where);
                    }
                })
                .show();
    }

    /**
     * Exit reports through onclick and Cancel through oncancel, both with the same tag.
     */
    public void alert_Msg_E(String str, final String ext){
        new AlertDialog.Builder(context)
                .setMessage(str)
                .setCancelable(false)
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertListener.onclick(dialog,ext);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertListener.oncancel(dialog,ext);
                    }
                })
                .show();
    }
    //internet connect
    public boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = null;
        if (connectivityManager != null) {
            network = connectivityManager.getActiveNetworkInfo();
        }

        // False when there is no ConnectivityManager, no active network, or the active network is
        // not connected.
        return  ((network != null) && network.isConnected());
    }
}
