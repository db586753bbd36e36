/*
 * Shows a custom notification for a pushed game and handles its tap. showNotification finds the
 * game in the cached list from AppPrefs, stores the push and the game in fields, builds a
 * RemoteViews layout whose title fires a "push_game" broadcast, and posts it under a fixed id.
 * PushClickReceiver later reads those fields to pick the activity to open, then cancels the
 * notification. Because this state lives in one shared instance, a newer notification replaces
 * both the shown notification and the data its tap will use.
 */
package com.telmerel.rfunmartjob.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.util.Config;
import app.util.Logger;

import com.telmerel.rfunmartjob.AppPrefs;
import com.telmerel.rfunmartjob.DrawableResources;
import com.telmerel.rfunmartjob.IdResources;
import com.telmerel.rfunmartjob.IntentKeys;
import com.telmerel.rfunmartjob.LayoutIds;
import com.telmerel.rfunmartjob.StringIds;
import com.telmerel.rfunmartjob.model.GameInfo;
import com.telmerel.rfunmartjob.parser.GameListParser;
import com.telmerel.rfunmartjob.home.SmallGames1Activity;
import com.telmerel.rfunmartjob.notify.NotifyFloatPlayNewActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PushNotifier {

    /**
     * The first context passed to getInstance is kept for the instance's lifetime; later contexts
     * are ignored.
     */
    private static volatile PushNotifier instance;
    Context context;
    NotificationManager notificationManager;
    private PushClickReceiver receiver;

    /**
     * A fixed id, so each new notification replaces the previous one instead of stacking.
     */
    int notificationId = 111;
    RemoteViews remoteViews;
    Notification notification;
    /**
     * Game and push of the latest notification shown, read by PushClickReceiver when the title is
     * tapped.
     */
    GameInfo game;
    PushMsg pushMsg;

    public PushNotifier(Context context) {
        this.context = context;
    }

    public static PushNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new PushNotifier(context);
        }
        return instance;
    }


    /**
     * The game is looked up in the saved game list by id; the last match wins. When nothing
     * matches, no notification is shown and the one already shown keeps its push and game.
     */
    public void showNotification(PushMsg push) {
        List<GameInfo> games = GameListParser.parseGames(AppPrefs.getAllGames(Config.appContext));
        Logger.log("pushhhh","pushGame||"+push.getGameId());
        GameInfo pushedGame = null;
        for (GameInfo g : games) {
            Logger.log("pushhhh","pushGame||game_id"+g.getId());
            if (g.getId() == push.getGameId()) {
                pushedGame = g;
                Logger.log("pushhhh","pushGame||showGame||||");
            }
        }
        if (pushedGame == null) {
            return;
        }
        pushMsg = push;
        game = pushedGame;

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // One receiver for "push_game" serves every later notification.
        if (receiver == null) {
            receiver = new PushClickReceiver();
            context.registerReceiver(receiver,new IntentFilter("push_game"));
        }
        // Request code 1 with the same action always maps to one PendingIntent;
        // FLAG_CANCEL_CURRENT cancels the earlier one and creates a fresh one for this
        // notification.
        PendingIntent clickPending = PendingIntent.getBroadcast(context, 1, new Intent("push_game"), PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.remote_notification_once);
        // Only the title view is clickable, and its broadcast reaches the receiver registered
        // above.
        remoteViews.setOnClickPendingIntent(IdResources.tv_title,clickPending);
        remoteViews.setTextViewText(IdResources.tv_title,push.getContent());
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // This id must match the channel created below on Android O and later.
        String channelId = "12";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(DrawableResources.icon);
        builder.setContentTitle(context.getString(StringIds.app_name));
        builder.setSound(soundUri);
        builder.setOngoing(false);
        builder.setContent(remoteViews);
        builder.setAutoCancel(true);
        notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Picasso loads the image asynchronously and, once loaded, sets it in iv_remote and posts
        // the notification again under the same id.
        Picasso.get().load(game.getImage()).into(remoteViews, IdResources.iv_remote, notificationId, notification);
        // From Android O on, a notification posts only to an existing channel, so the channel is
        // created before notify; creating it again with the same id does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Game", NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);

        }
        notificationManager.notify(notificationId, notification);

        Logger.log("pushhhh","notify||");
    }

    public class PushClickReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Window type 0 opens the play screen with the game as the "game" extra; any other
            // value, 1 in the shown callers, opens SmallGames1Activity with the game under
            // GAME_TAG.
            if (pushMsg.getWindowType() == 0) {
                Intent activityIntent = new Intent(PushNotifier.this.context, NotifyFloatPlayNewActivity.class);
                activityIntent.putExtra("game", game);
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(activityIntent);
            }else{
                Intent activityIntent = new Intent(PushNotifier.this.context, SmallGames1Activity.class);
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activityIntent.putExtra(IntentKeys.GAME_TAG,game);
                context.startActivity(activityIntent);
            }
            // The notification is removed by its fixed id once the tap has been handled.
            notificationManager.cancel(notificationId);
        }
    }

}
