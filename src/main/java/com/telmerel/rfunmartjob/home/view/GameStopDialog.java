/*
 * A dialog that shows an ad for the M_GAME_STOP slot inside a container, with a close button, and
 * cannot be cancelled by touching outside it. onCreate makes the window transparent, applies the
 * system UI flags, inflates the layout, sizes the window from dimension resources and then calls
 * AdConfig2.showAd. Its result is not used, and no direct request is made from here. When a shown
 * ad closes, its cache entry is cleared and a replacement is pre-requested. show() holds
 * FLAG_NOT_FOCUSABLE only while the window is being added.
 */
package com.telmerel.rfunmartjob.home.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ads.AdCallback;
import app.ads.AdConfig2;
import app.util.ScreenUtils;

import com.telmerel.rfunmartjob.DimenRes;
import com.telmerel.rfunmartjob.IdResources;
import com.telmerel.rfunmartjob.LayoutIds;

public class GameStopDialog extends Dialog implements View.OnClickListener {

    public Context context;
    /**
     * Read by applySystemUiFlags, so onCreate assigns it before the first call.
     */
    private int systemUiFlags;
    /**
     * Gives focus back to the window after show() has displayed it.
     */
    public static void clearWindowFlags(Window mWindow) {
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Blocks input focus while the window is added; used only inside show().
     */
    public static void setWindowFlags(Window mWindow) {
        mWindow.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        );
    }

    private Window window;
    public GameStopDialog(Context context) {
        super(context);
        this.context = context;
        // Taken once in the constructor and shared by onCreate and show.
        window = this.getWindow();
    }


    /**
     * Sets the stored flags now and installs a listener. On any later visibility change, the
     * listener writes a fixed value: 5894 from KitKat on, 1799 before. A second call replaces the
     * listener installed by the first.
     */
    public void applySystemUiFlags(final Window mWindow) {
        mWindow.getDecorView().setSystemUiVisibility(systemUiFlags);

        mWindow.getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        int newUiFlags = 1799;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            newUiFlags = 5894;
                        }
                        mWindow.getDecorView().setSystemUiVisibility(newUiFlags);
                    }
                }
        );
    }


    @Override
    public void onClick(View v) {
        // Dismisses only for the close view's id; other clicks do nothing.
        if (v.getId() == IdResources.ad_close) {
            this.dismiss();
        }
    }

    ImageView closeButton;

    RelativeLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.window.setBackgroundDrawableResource(android.R.color.transparent);
        // Has to precede the applySystemUiFlags call just below, which reads it.
        this.systemUiFlags = 2822;
        applySystemUiFlags(window);

        // Inflated without a parent, so the window size comes from dp_340 and dp_280 set next.
        this.setContentView(View.inflate(context, LayoutIds.game_stop_nei_dialog, null));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width =context.getResources().getDimensionPixelSize(DimenRes.dp_340);
        params.height = context.getResources().getDimensionPixelSize(DimenRes.dp_280);
        window.setAttributes(params);

        applySystemUiFlags(window);
        // Outside touches leave the dialog open; it closes through the close button.
        this.setCanceledOnTouchOutside(false);
        closeButton = findViewById(IdResources.ad_close);
        adContainer = findViewById(IdResources.dialog_ad_container);

        closeButton.setOnClickListener(this);
        // The pixel sizes of dp_300 and dp_260 are converted back to dp. These dp values are used
        // only for the pre-request after an ad closes.
        int adWidth = ScreenUtils.px2dp(context,context.getResources().getDimensionPixelSize(DimenRes.dp_300));
        int adHeight = ScreenUtils.px2dp(context,context.getResources().getDimensionPixelSize(DimenRes.dp_260));


        AdConfig2.initMaps().showAd(context, AdConfig2.M_GAME_STOP, adContainer, new AdCallback() {
            @Override
            public void onAdFailed() {
                super.onAdFailed();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Drops the closed ad from this slot's cache, then pre-requests a new one at the
                // same size for the next time the dialog opens.
                AdConfig2.initMaps().putAdCache(AdConfig2.M_GAME_STOP,null);
                AdConfig2.initMaps().preRequestAd(context, AdConfig2.M_GAME_STOP,  adWidth, adHeight, new AdCallback() {
                    @Override
                    public void onAdShown() {
                        super.onAdShown();
                    }
                });
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void show() {
        // FLAG_NOT_FOCUSABLE is set just for super.show() and cleared straight after, so the
        // visible dialog can take focus.
        GameStopDialog.setWindowFlags(this.window);
        super.show();
        GameStopDialog.clearWindowFlags(this.window);
    }

}
