/*
 * Application class that makes itself the static singleton in onCreate, hands itself to Config as
 * the app context, and starts loading the advertising id through DeviceInfo.
 */
package com.telmerel.rfunmartjob.app;

import base.application.BaseApplication;

import android.os.Handler;

import app.util.Config;
import app.util.DeviceInfo;
import app.util.Logger;

public class RfunMartApp extends BaseApplication {
    public static RfunMartApp instance;
    private Handler handler = null;

    public static RfunMartApp getInstance() {
        if (null == instance) {
            instance = new RfunMartApp();
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("funboxfunbox", "RfunMartApp" + System.currentTimeMillis());
        // Replaces any object getInstance built before onCreate, so later callers get the
        // framework-created application.
        instance = this;
        Config.appContext=this;
        DeviceInfo.loadAdvertisingId(this);
    }

}
