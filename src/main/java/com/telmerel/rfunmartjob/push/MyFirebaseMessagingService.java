/*
 * Receives Firebase data messages and turns each into a PushMsg, shown either as a notification
 * through PushNotifier or as the floating FCMFloatActivity, depending on msg_type and the user's
 * push preferences. onMessageReceived only wraps the data map in a Message; the Handler created in
 * onCreate does the parsing and dispatch, so onCreate has to have run before messages arrive. A
 * message whose type is off or not enabled in the preferences is dropped without notice. New
 * registration tokens are stored in AdPrefs.
 */
package com.telmerel.rfunmartjob.push;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.util.AdPrefs;
import app.util.Config;
import app.util.Logger;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telmerel.rfunmartjob.AppPrefs;
import com.telmerel.rfunmartjob.home.FCMFloatActivity;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private Handler messageHandler;

    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate() {
        super.onCreate();

        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread for a service, so parsing and startActivity run there instead of on the thread
        // delivering messages.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        // What 1 is the only code onMessageReceived sends.
                        case 1:
                            Map data = (Map) msg.obj;
                            PushMsg pushMsg = new PushMsg();
                            // Every message needs a numeric "msg_type"; a message with a missing or
                            // non-numeric type, game id or style is dropped below.
                            int msgType = Integer.parseInt((String) data.get("msg_type"));
                            switch (msgType) {
                                // Types 1 and 4 carry a game id and a single content line used as
                                // the notification text.
                                case 1:
                                case 4:
                                    int gameId = Integer.parseInt((String) data.get("game_id"));
                                    String content = (String) data.get("content");
                                    pushMsg.setGameId(gameId);
                                    pushMsg.setContent(content);
                                    break;
                                // Types 3 and 5 carry a title, a body and a numeric style; for
                                // example msg_style "2" sets style 2, while types 1 and 4 keep
                                // PushMsg's default style 1.
                                case 5:
                                case 3:
                                    int gameId3 = Integer.parseInt((String) data.get("game_id"));
                                    String title = (String) data.get("tv_title");
                                    String body = (String) data.get("tv_body");
                                    String style = (String) data.get("msg_style");
                                    pushMsg.setStyle(Integer.parseInt(style));
                                    pushMsg.setGameId(gameId3);
                                    pushMsg.setTitle(title);
                                    pushMsg.setBody(body);
                                    break;
                            }
                            // Any other type gets only msgType set and matches none of the
                            // branches below, so nothing is shown.
                            pushMsg.setMsgType(msgType);
                            // Routing: type 1 is a notification with window 0, type 4 a
                            // notification with window 1, type 3 the float activity with window 1,
                            // type 5 the float activity with window 0; each is gated by its
                            // preference.
                            if (msgType == 1 && AppPrefs.isPushNotify(Config.appContext)) {
                                pushMsg.setWindowType(0);
                                PushNotifier.getInstance(Config.appContext).showNotification(pushMsg);
                                return;
                            }
                            if (msgType == 3 && AppPrefs.isPushFloat(Config.appContext)) {
                                pushMsg.setWindowType(1);
                                Intent activityIntent = new Intent(Config.appContext, FCMFloatActivity.class);
                                // NEW_TASK is needed because the activity is started from a
                                // service context, not from an activity.
                                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activityIntent.putExtra("pushMsg", pushMsg);
                                // The whole PushMsg travels as a Serializable extra under the key
                                // "pushMsg".
                                startActivity(activityIntent);
                                return;
                            }
                            if (msgType == 4 && AppPrefs.isPushNotify(Config.appContext)) {
                                pushMsg.setWindowType(1);
                                PushNotifier.getInstance(Config.appContext).showNotification(pushMsg);
                                return;
                            }
                            if (msgType == 5 && AppPrefs.isPushFloat(Config.appContext)) {
                                pushMsg.setWindowType(0);
                                Intent activityIntent = new Intent(Config.appContext, FCMFloatActivity.class);
                                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activityIntent.putExtra("pushMsg", pushMsg);
                                startActivity(activityIntent);
                            }
                            break;
                    }
                } catch (NumberFormatException e) {
                    Logger.log("firebasetoken", "dropped||" + msg.obj);
                }
            }
        };
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Logger.log("firebasetoken","收到了消息2||"+message.getData());
        Map<String, String> data = message.getData();
        // A message with no data payload is ignored; otherwise the map is passed unchanged as
        // msg.obj.
        if (data != null && data.size() > 0) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = data;
            messageHandler.sendMessage(msg);
        }
    }



    @Override
    public void onNewToken(String token) {
        // Saved on every call, so AdPrefs holds the most recently issued token.
        AdPrefs.setFirebaseInstanceId(Config.appContext,token);
        Logger.log("firebaseToken","onNewToken||"+token);
    }
}
