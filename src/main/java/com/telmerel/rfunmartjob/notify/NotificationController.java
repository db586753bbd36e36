/*
 * Builds a custom status-bar notification with five tappable regions and keeps it in sync with
 * shared state: the lock flag, the flash mode, whether the flash is lit and the selected game.
 * Each region fires a broadcast whose action matches one inner receiver. That receiver changes the
 * shared fields, edits the same remoteViews and re-posts the same notification under notifyId.
 * showNotification must run before updateItem, setLocked or any receiver, because they all use
 * remoteViews, notification and notificationManager, which only it assigns. The constructor loads
 * the saved game list, keeps the entries whose small-window flag is 1, and picks the one whose id
 * matches the saved preference.
 */
package com.telmerel.rfunmartjob.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.util.Logger;
import app.util.ScreenUtils;

import com.telmerel.rfunmartjob.AppPrefs;
import com.telmerel.rfunmartjob.DrawableResources;
import com.telmerel.rfunmartjob.IdResources;
import com.telmerel.rfunmartjob.LayoutIds;
import com.telmerel.rfunmartjob.StringIds;
import com.telmerel.rfunmartjob.model.GameInfo;
import com.telmerel.rfunmartjob.parser.GameListParser;
import com.telmerel.rfunmartjob.flashlight.FlashAutoActivity;
import com.telmerel.rfunmartjob.util.FlashControl;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NotificationController implements View.OnClickListener {
    /**
     * Mode labels are also the text shown on the gear button. FlashModeReceiver cycles them "0" →
     * "Str" → "SOS" → "0", and FlashlightReceiver uses them to choose steady, strobe or SOS
     * output.
     */
    static String MODE_NONE = "0";
    static String MODE_STROBE = "Str";
    static String MODE_SOS = "SOS";

    private int screenWidth;
    private int screenHeight;
    private int displayWidth;
    private int displayHeight;
    private int statusBarHeight;
    private int navBarHeight;
    private WindowManager windowManager;
    private List<GameInfo> itemList;
    /**
     * Read once from AppPrefs in the constructor and never refreshed. Later selections change only
     * selectedItem.
     */
    private final int selectedItemId;
    public boolean floatOpen;
    private RelativeLayout lockLayout;
    private View lockView;
    private ImageView lockIcon;
    private LinearLayout lockPanel;
    private RelativeLayout adLandscapeLayout;
    private ImageView adLandscapeClose;
    private RelativeLayout adPortraitLayout;
    private ImageView adPortraitClose;

    private GameInfo selectedItem;
    /**
     * Starts true, so the first notification built by showNotification shows the locked icon.
     */
    public boolean locked = true;
    /**
     * Every notify, cancel and Picasso target uses this id, so each update replaces the single
     * notification instead of adding another.
     */
    public int notifyId = 1001;

    public RemoteViews remoteViews;
    public Notification notification;
    private NotificationManager notificationManager;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile NotificationController sInstance;

    Context context;

    private LockToggleReceiver lockReceiver;
    private FloatActivityReceiver floatActivityReceiver;
    private PlayActivityReceiver playActivityReceiver;
    private FlashModeReceiver modeReceiver;
    private FlashlightReceiver flashlightReceiver;

    /**
     * Subset of itemList with getSmallWindow() == 1. selectedItem is only ever searched for in
     * this list.
     */
    private List<GameInfo> enabledItems = new ArrayList<>();
    private boolean autoPlay = false;
    String flashMode = MODE_NONE;

    /**
     * flashOnTime holds the wall-clock millis when the flash was last switched on.
     * FlashlightReceiver subtracts it when switching off.
     */
    boolean flashOn = false;
    long flashOnTime;

    /**
     * Only the context passed on the first call is kept. Later calls return the existing instance
     * and ignore their argument.
     */
    public static NotificationController getInstance(Context context) {

        if (sInstance == null) {
            synchronized (NotificationController.class) {
                if (sInstance == null) {
                    sInstance = new NotificationController(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Being public, the constructor can also be called directly, which gives a separate instance
     * with its own state.
     */
    public NotificationController(Context context) {

        this.context = context;
        int orientation = context.getResources().getConfiguration().orientation;
        // In landscape the two ScreenUtils values are assigned crosswise: screenWidth takes
        // getScreenHeight and screenHeight takes getScreenWidth. In portrait they are taken as
        // returned.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenWidth = ScreenUtils.getScreenHeight(context);
            screenHeight = ScreenUtils.getScreenWidth(context);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenWidth = ScreenUtils.getScreenWidth(context);
            screenHeight = ScreenUtils.getScreenHeight(context);

        }
        // Sizes are only taken over for a known orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE
                || orientation == Configuration.ORIENTATION_PORTRAIT) {
            // For any other orientation value, the display sizes and bar heights keep their
            // default of 0.
            displayWidth = screenWidth;
            displayHeight = screenHeight;
            statusBarHeight = ScreenUtils.getStatusBarHeight(context);
            navBarHeight = ScreenUtils.getNavigationBarHeight(context);
        }

        Logger.log("xuanchuang", "screen" + displayHeight + "|" + displayWidth + "|" + screenWidth + "|" + screenHeight);
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        selectedItemId = AppPrefs.getRecentGame1(context);
        itemList = GameListParser.parseGames(AppPrefs.getAllGames(context));
        // Two passes: filter first, then match by id. If several enabled items share the id, the
        // last one wins. If none matches, selectedItem stays null, showNotification skips the
        // image load, and PlayActivityReceiver sends a null "game" extra.
        for (GameInfo item : itemList) {
            if (item.getSmallWindow() == 1) {
                enabledItems.add(item);
            }
        }
        for (GameInfo item : enabledItems) {
            if (item.getId() == selectedItemId) {
                selectedItem = item;
            }
        }

    }

    /**
     * Saves the new id, swaps the selection, then asks Picasso to load the image into the
     * iv_remote slot. With the notification id and object, Picasso re-posts the notification
     * itself once the image arrives. The notify call right after shows the current views without
     * waiting for that. Requires showNotification to have run first.
     */
    public void updateItem(GameInfo item) {
        AppPrefs.setSecondOpenGame(context, item.getId());
        selectedItem = item;
        Picasso.get().load(item.image).into(remoteViews, IdResources.iv_remote, notifyId, notification);
        notificationManager.notify(notifyId, notification);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Only true has any effect: it sets the locked icon, re-posts and stores the flag. Passing
     * false changes nothing; unlocking happens through LockToggleReceiver.
     */
    public void setLocked(boolean lock) {
        if (lock) {
            remoteViews.setImageViewResource(IdResources.iv_lock, DrawableResources.lock_notify);
            notificationManager.notify(notifyId, notification);
            locked = lock;
        }
    }

    /**
     * Removes the notification and stops FloatService. The receivers registered in
     * showNotification are not unregistered here.
     */
    public void cancelNotification() {
        Logger.log("floatService", "cancelNotifacation");
        notificationManager.cancel(notifyId);
        context.stopService(new Intent(context, FloatService.class));
    }

    public void showNotification() {
        Logger.log("floatService", "sendNotification");
        // Every call registers five new receivers and rebuilds all views and the notification,
        // replacing the previous field values.
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        lockReceiver = new LockToggleReceiver();
        ContextCompat.registerReceiver(context, lockReceiver, new IntentFilter("fun.flashlight.send3"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        floatActivityReceiver = new FloatActivityReceiver();
        ContextCompat.registerReceiver(context, floatActivityReceiver, new IntentFilter("fun.flashlight.send4"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        playActivityReceiver = new PlayActivityReceiver();
        ContextCompat.registerReceiver(context, playActivityReceiver, new IntentFilter("fun.flashlight.send5"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        modeReceiver = new FlashModeReceiver();
        ContextCompat.registerReceiver(context, modeReceiver, new IntentFilter("fun.flashlight.send6"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        flashlightReceiver = new FlashlightReceiver();
        ContextCompat.registerReceiver(context, flashlightReceiver, new IntentFilter("fun.flashlight.send7"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        // Request codes 3 to 7 differ, so each action gets its own PendingIntent.
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same code. The intents
        // carry only an action, matching the filters registered just above.
        PendingIntent lockPending = PendingIntent.getBroadcast(context, 3, new Intent(
                "fun.flashlight.send3"), PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent floatListPending = PendingIntent.getBroadcast(context, 4, new Intent(
                "fun.flashlight.send4"), PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent playPending = PendingIntent.getBroadcast(context, 5, new Intent(
                "fun.flashlight.send5"), PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent flashModePending = PendingIntent.getBroadcast(context, 6, new Intent(
                "fun.flashlight.send6"), PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent flashlightPending = PendingIntent.getBroadcast(context, 7, new Intent(
                "fun.flashlight.send7"), PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews = new RemoteViews(context.getPackageName(),
                LayoutIds.remote_notification);
        // The lock icon reflects the current flag, so rebuilding after a toggle keeps the shown
        // state.
        if (locked) {
            remoteViews.setImageViewResource(IdResources.iv_lock, DrawableResources.lock_notify);
        } else {
            remoteViews.setImageViewResource(IdResources.iv_lock, DrawableResources.unlock_notify);
        }
        remoteViews.setOnClickPendingIntent(IdResources.iv_remote, floatListPending);
        remoteViews.setOnClickPendingIntent(IdResources.tv_remote, playPending);
        remoteViews.setOnClickPendingIntent(IdResources.iv_lock, lockPending);
        remoteViews.setOnClickPendingIntent(IdResources.tv_flash_gear, flashModePending);
        remoteViews.setOnClickPendingIntent(IdResources.iv_flashlight, flashlightPending);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);// 设置声音
        // Channel id "11" must equal the id of the channel created below. On API 26 and later, the
        // channel exists before the notify at the end, which is what matters.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "11")
                .setSmallIcon(DrawableResources.icon)
                .setContentTitle(context.getString(StringIds.app_name))
                .setSound(notificationSound)
                .setOngoing(false)
                .setContent(remoteViews)
                .setAutoCancel(false);
        notification = builder.build();
        // Flags are ORed in after build(), so the notification cannot be swiped away even though
        // setOngoing(false) was passed to the builder.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("11", "RfunHub",
                    NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }
        // The image arrives asynchronously. The notify below posts the layout at once, without the
        // image.
        if (selectedItem != null) {
            Picasso.get().load(selectedItem.image).into(remoteViews, IdResources.iv_remote, notifyId, notification);
        }
        notificationManager.notify(notifyId, notification);
    }

    @Override
    public void onClick(View v) {
        // Each close button hides both its ad container and itself. The two checks are independent
        // ifs on one id, so at most one matches.
        int id = v.getId();
        if (id == IdResources.iv_close_ad_gameheng) {
            adLandscapeLayout.setVisibility(View.GONE);
            adLandscapeClose.setVisibility(View.GONE);
        }
        if (id == IdResources.iv_close_ad_gameshu) {
            adPortraitLayout.setVisibility(View.GONE);
            adPortraitClose.setVisibility(View.GONE);
        }

    }

    /**
     * Flips locked, swaps the notification icon and re-posts. When lockView is non-null, it also
     * shows the lock overlay while unlocked and hides it while locked.
     */
    public class LockToggleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.log("xuanchuang", "点了点了点了MyReceiver3");
            if (locked) {
                remoteViews.setImageViewResource(IdResources.iv_lock, DrawableResources.unlock_notify);
                notificationManager.notify(notifyId, notification);
                locked = false;
                if (lockView != null) {
                    lockIcon.setImageResource(DrawableResources.unlock);
                    lockLayout.setVisibility(View.VISIBLE);
                    lockPanel.setVisibility(View.VISIBLE);
                    lockIcon.setVisibility(View.VISIBLE);
                }
            } else {
                remoteViews.setImageViewResource(IdResources.iv_lock, DrawableResources.lock_notify);
                notificationManager.notify(notifyId, notification);
                locked = true;
                if (lockView != null) {
                    lockIcon.setImageResource(DrawableResources.lock);
                    lockLayout.setVisibility(View.GONE);
                    lockPanel.setVisibility(View.GONE);
                    lockIcon.setVisibility(View.GONE);
                }
            }
            // With autoPlay set, every toggle also sends the send5 broadcast, so
            // PlayActivityReceiver then opens the play screen.
            if (autoPlay) {
                Intent intentBro = new Intent("fun.flashlight.send5");
                NotificationController.this.context.sendBroadcast(intentBro);
            }
        }
    }

    /**
     * Opens the floating list screen with the current lock state. It first finishes the play
     * screen if one is recorded, so the two screens are not open together.
     */
    public class FloatActivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            floatOpen = false;
            Intent floatIntent = new Intent(NotificationController.this.context, NotifyFloatActivity.class);
            floatIntent.putExtra("lock", locked);
            // NEW_TASK is needed because the start comes from a non-Activity context.
            floatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            floatIntent.addFlags(Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);
            if (NotifyFloatPlayNewActivity.currentActivity != null) {
                NotifyFloatPlayNewActivity.currentActivity.finish();
            }
            NotificationController.this.context.startActivity(floatIntent);
        }
    }

    /**
     * Opens the play screen with selectedItem and the lock state. It finishes the list screen
     * first if one is recorded, mirroring FloatActivityReceiver.
     */
    public class PlayActivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.log("xuanchuang", "点了点了点了MyReceiver5");
            floatOpen = false;
            Intent floatIntent = new Intent(NotificationController.this.context, NotifyFloatPlayNewActivity.class);
            floatIntent.putExtra("game", selectedItem);
            floatIntent.putExtra("lock", locked);
            floatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (NotifyFloatActivity.activeInstance != null) {
                NotifyFloatActivity.activeInstance.finish();
            }
            NotificationController.this.context.startActivity(floatIntent);
        }
    }

    /**
     * Advances the mode one step and shows the new label. Example: "Str" becomes "SOS". Taps are
     * ignored while the flash is lit, so the running output always matches the shown mode.
     */
    public class FlashModeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.log("xuanchuang", "点了点了点了MyReceiver6");
            if (!flashOn) {
                if (flashMode.equals(MODE_NONE)) {
                    flashMode = MODE_STROBE;
                } else if (flashMode.equals(MODE_STROBE)) {
                    flashMode = MODE_SOS;
                } else if (flashMode.equals(MODE_SOS)) {
                    flashMode = MODE_NONE;
                }
                remoteViews.setTextViewText(IdResources.tv_flash_gear, flashMode);
                notificationManager.notify(notifyId, notification);
            }
        }
    }

    /**
     * Toggles the flash and updates its icon, then re-posts once at the end for both branches.
     */
    public class FlashlightReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.log("xuanchuang", "点了点了点了MyReceiver7");
            if (flashOn) {
                long diff = System.currentTimeMillis() - flashOnTime;
                Logger.log("flashlight111", "亮时间" + diff);
                // The auto screen opens only if the flash stayed on longer than 15000 ms. Example:
                // on at t and off at t+20000 gives diff 20000, which opens it; at exactly 15000 it
                // does not.
                if (diff > 15000) {
                    Intent flashAutoIntent = new Intent(NotificationController.this.context, FlashAutoActivity.class);
                    flashAutoIntent.putExtra("isNotify", true);
                    flashAutoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    NotificationController.this.context.startActivity(flashAutoIntent);
                }
                flashOn = false;
                remoteViews.setImageViewResource(IdResources.iv_flashlight, DrawableResources.notify_flash_close);
                // turnOff is always called. stopBlinking is added only for the two blinking modes,
                // which were started by startStrobe or startSos.
                FlashControl.turnOff(NotificationController.this.context);
                if (flashMode.equals(MODE_STROBE) || flashMode.equals(MODE_SOS)) {
                    FlashControl.stopBlinking();
                }
            } else {
                // The start time is recorded before output starts, so the 15-second check measures
                // from the tap that switched the flash on.
                flashOnTime = System.currentTimeMillis();
                flashOn = true;
                remoteViews.setImageViewResource(IdResources.iv_flashlight, DrawableResources.notify_flash_open);
                if (flashMode.equals(MODE_NONE)) {
                    FlashControl.turnOn(NotificationController.this.context);
                } else if (flashMode.equals(MODE_STROBE)) {
                    FlashControl.startStrobe();
                } else if (flashMode.equals(MODE_SOS)) {
                    FlashControl.startSos();
                }
            }
            notificationManager.notify(notifyId, notification);
        }
    }
}
