/*
 * Global endpoints built by appending paths to baseUrl, plus a mutable user id (sent as user_id in
 * ad uploads) and an application context.
 */
package app.util;

import android.content.Context;

public class Config {

    public static String baseUrl = "http://api.example";
    public static String adConfigUrl = baseUrl + "/home/Adcon/selfAdv";
    public static String makeMoneyUrl = baseUrl + "/home/Adcon/makemoney";
    public static String countUrl = baseUrl + "/home/Adcount/count";

    public static String userId = "";

    public static Context appContext;
}
