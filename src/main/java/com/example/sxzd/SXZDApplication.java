package com.example.sxzd;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.example.sxzd.Model.RLoginResult;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class SXZDApplication extends Application {

    /** The signed-in user, as the login returned it; every screen reads it. */
    public RLoginResult mLoginResult;

    public static IWXAPI MSGAPI;

    @Override
    public void onCreate() {
        super.onCreate();
        MSGAPI = WXAPIFactory.createWXAPI(this, null);
    }

    public void setRloginResult(RLoginResult rLoginResult) {
        mLoginResult = rLoginResult;
    }

    /** A modal "loading" dialog; the caller dismisses wait when its reply arrives. */
    public static class ShowProgressDialog {
        public static Dialog wait;

        public static void show(Context context, String message, DialogInterface.OnCancelListener onCancel) {
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMessage(message);
            dialog.setOnCancelListener(onCancel);
            dialog.show();
            wait = dialog;
        }
    }
}
