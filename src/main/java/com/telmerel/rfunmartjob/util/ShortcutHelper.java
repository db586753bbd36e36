package com.telmerel.rfunmartjob.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

/**
 * Pins a home-screen shortcut that reopens the calling screen.
 */
public class ShortcutHelper {

    /**
     * Asks the launcher to pin a shortcut named label, with the app icon, that opens context's
     * activity class with ACTION_VIEW and a data Uri; the settings screens treat a launch with
     * data as coming from the shortcut. context must be that activity.
     */
    public static void createShortcut(Context context, String label) {
        // The intent targets the caller's own class, so the shortcut reopens whichever activity
        // asked for it.
        Intent intent = new Intent(context, context.getClass());
        intent.setAction(Intent.ACTION_VIEW);
        // The label is part of the Uri, so each label gives a distinct data Uri.
        intent.setData(Uri.parse("shortcut://" + context.getPackageName() + "/" + label));
        // The label is also the shortcut id, so pinning the same label again names the same
        // shortcut.
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, label)
                .setShortLabel(label)
                .setIcon(IconCompat.createWithResource(context, context.getApplicationInfo().icon))
                .setIntent(intent)
                .build();
        // The callback is null, so no intent reports whether the user accepted the pin.
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
    }
}
