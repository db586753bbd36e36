/*
 * Adapts a banner ad to the native-ad pipeline. loadNativeAd reads placement_id from the server
 * extras and the host layout and AdSlot from the local extras, then passes them to a
 * BannerNativeAd. That object builds a MoPubView, loads it, and reports success or a translated
 * error code through the native listener. A loaded banner goes into the layout when one was
 * supplied; otherwise it is stored on the AdSlot. Banner clicks become native clicks, and destroy
 * tears the banner down through a weak reference.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.ads.AdSlot;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.lang.ref.WeakReference;
import java.util.Map;

public class NativeToBanner extends CustomEventNative {
  /**
   * Keys the caller uses to put the host RelativeLayout and the AdSlot into localExtras; when both
   * are present, the layout wins.
   */
  public static final String KEY_AD_LAYOUT = "mpbanner_layout";
  public static final String KEY_AD_ADCACHE = "mpbanner_adcache";
  public static String KEY_AD_WIDTH = "mpbanner_width";
  public static String KEY_AD_HEIGHT = "mpbanner_height";

  /**
   * An empty placement_id counts the same as a missing one.
   */
  private boolean isValidPlacement(Map<String, String> paramMap) {
    String adUnit = paramMap.get("placement_id");
    return adUnit != null && adUnit.length() > 0;
  }

  @Override
  protected void loadNativeAd(final Context context,
      CustomEventNativeListener customEventNativeListener, Map<String, Object> localExtras,
      Map<String, String> serverExtras) {
    // With no usable placement, the failure is reported at once and no banner view is created.
    if (isValidPlacement(serverExtras)) {
      String adUnit = serverExtras.get("placement_id");
      // Either value may be absent; which one receives the banner is decided only when
      // onBannerLoaded runs.
      RelativeLayout bannerLayout = (RelativeLayout) localExtras.get(KEY_AD_LAYOUT);
      AdSlot adSlot = (AdSlot) localExtras.get(KEY_AD_ADCACHE);
      BannerNativeAd bannerNativeAd = new BannerNativeAd(context, adUnit, customEventNativeListener);
      bannerNativeAd.loadBanner(bannerLayout, adSlot);
    } else {
      customEventNativeListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
    }
  }

  static class BannerNativeAd extends BaseNativeAd {

    private final CustomEventNativeListener listener;
    private final String adUnitId;
    private Context context;
    /**
     * Held weakly, so destroy only reaches the banner while something else still keeps it alive.
     * The local variable in loadBanner shadows this field.
     */
    private WeakReference<MoPubView> bannerView;

    BannerNativeAd(Context context, String adUnitId, CustomEventNativeListener listener) {
      this.listener = listener;
      this.adUnitId = adUnitId;
      this.context = context;
    }

    void loadBanner(final RelativeLayout bannerLayout, final AdSlot adSlot) {
      final MoPubView bannerView = new MoPubView(context);
      this.bannerView = new WeakReference<MoPubView>(bannerView);
      bannerView.setAdUnitId(adUnitId);
      // With autorefresh off, the view fetches an ad only through the loadAd call at the end of
      // this method.
      bannerView.setAutorefreshEnabled(false);
      bannerView.setSoundEffectsEnabled(false);

      bannerView.setBannerAdListener(new MoPubView.BannerAdListener() {
        @Override
        public void onBannerLoaded(MoPubView banner) {
          // The native listener hears about success before the banner is attached to anything.
          listener.onNativeAdLoaded(BannerNativeAd.this);
          RelativeLayout.LayoutParams layoutParams =
              new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                  RelativeLayout.LayoutParams.MATCH_PARENT);
          // removeAllViews drops any earlier banner, so the layout holds only the new one. Without
          // a layout, the view is parked on the AdSlot for the caller to show.
          if (bannerLayout != null) {
            bannerLayout.setVisibility(View.VISIBLE);
            bannerLayout.removeAllViews();
            bannerLayout.addView(banner, layoutParams);
          } else {
            adSlot.mopubBannerView = banner;
          }
        }

        @Override
        public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
          // Banner errors are mapped to native errors. NO_FILL, NETWORK_NO_FILL and WARMUP all
          // become NETWORK_NO_FILL, and any code not listed falls to UNSPECIFIED. For example,
          // NO_CONNECTION arrives as CONNECTION_ERROR.
          switch (errorCode) {
            case ADAPTER_CONFIGURATION_ERROR:
              listener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
              break;
            case NO_FILL:
              listener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
              break;
            case NETWORK_NO_FILL:
              listener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
              break;
            case WARMUP:
              listener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
              break;
            case NETWORK_INVALID_STATE:
              listener.onNativeAdFailed(NativeErrorCode.NETWORK_INVALID_STATE);
              break;
            case NO_CONNECTION:
              listener.onNativeAdFailed(NativeErrorCode.CONNECTION_ERROR);
              break;
            case NETWORK_TIMEOUT:
              listener.onNativeAdFailed(NativeErrorCode.NETWORK_TIMEOUT);
              break;
            case SERVER_ERROR:
              listener.onNativeAdFailed(NativeErrorCode.SERVER_ERROR_RESPONSE_CODE);
              break;
            default:
              listener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
              break;
          }
        }

        @Override
        public void onBannerClicked(MoPubView banner) {
          // Forwarded through BaseNativeAd, so click tracking sees it as a native-ad click.
          notifyAdClicked();
        }

        @Override
        public void onBannerExpanded(MoPubView banner) {
        }

        @Override
        public void onBannerCollapsed(MoPubView banner) {
        }
      });
      bannerView.loadAd();
    }

    /**
     * The banner is attached in onBannerLoaded rather than through the rendered view, so prepare
     * and clear have nothing to bind or unbind.
     */
    @Override
    public void prepare(View view) {
      // do nothing
    }

    @Override
    public void clear(View view) {
      // do nothing
    }

    @Override
    public void destroy() {
      // The referent may already have been collected; both checks guard against calling destroy on
      // null.
      if (bannerView != null && bannerView.get() != null) {
        bannerView.get().destroy();
      }
    }
  }
}
