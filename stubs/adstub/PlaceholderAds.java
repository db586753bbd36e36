// Stand-in: the one plain behaviour shared by the ad SDK stand-ins in stubs/ (Google Mobile Ads,
// Facebook Audience Network, MoPub). No ad network runs on this host; this is not any SDK's code.
package adstub;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public final class PlaceholderAds {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAds() {
    }

    /** Runs the action on the next turn of the main looper. */
    public static void post(Runnable action) {
        MAIN.post(action);
    }

    /**
     * Answers a load request on the next main-looper turn: a non-empty unit id is filled
     * ({@code loaded}), an empty or null one gets the network's no-fill answer ({@code noFill}).
     */
    public static void load(String unitId, Runnable loaded, Runnable noFill) {
        boolean fill = unitId != null && unitId.length() > 0;
        MAIN.post(fill ? loaded : noFill);
    }

    public static String title(String unitId) {
        return "Ad " + unitId;
    }

    public static String body(String unitId) {
        return "Placeholder ad for unit " + unitId;
    }

    public static String callToAction() {
        return "Open";
    }

    /** A solid placeholder picture. */
    public static Drawable image() {
        return new ColorDrawable(Color.rgb(0x3F, 0x7F, 0xBF));
    }

    /** A plain view that shows the ad's title, used for banners. */
    public static View bannerView(Context context, String unitId) {
        TextView view = new TextView(context);
        view.setText(title(unitId));
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x3F, 0x7F, 0xBF));
        return view;
    }

    /**
     * Fills a loaded banner: its one child becomes {@link #bannerView} filling it, and a click on
     * the banner runs {@code onClick}.
     */
    public static void fillBanner(ViewGroup banner, String unitId, Runnable onClick) {
        banner.removeAllViews();
        banner.addView(bannerView(banner.getContext(), unitId),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        onClicks(Collections.<View>singletonList(banner), onClick);
    }

    /** A click on any of the views (null entries are skipped) runs {@code onClick}. */
    public static void onClicks(List<View> views, final Runnable onClick) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClick.run();
                    }
                });
            }
        }
    }
}
