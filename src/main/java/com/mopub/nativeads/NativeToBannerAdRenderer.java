/*
 * Renders BannerNativeAd objects for the native ad framework. createAdView inflates the binder's
 * layout without attaching it. renderAdView then finds or builds a BannerViewHolder for that view
 * and makes its image visible. Holders are cached per view in a WeakHashMap, so a recycled view
 * reuses its holder and a discarded view does not keep an entry alive.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util.Logger;

import com.mopub.common.logging.MoPubLog;

import java.util.WeakHashMap;

public class NativeToBannerAdRenderer implements MoPubAdRenderer<NativeToBanner.BannerNativeAd> {
  private final NativeToViewBinder viewBinder;
  /**
   * Weak keys: an entry disappears once its view is no longer reachable elsewhere.
   */
  final WeakHashMap<View, BannerViewHolder> viewHolders;

  public NativeToBannerAdRenderer(NativeToViewBinder viewBinder) {
    this.viewBinder = viewBinder;
    Logger.log("mopub", "NativeToBannerAdRenderer");
    viewHolders = new WeakHashMap<View, BannerViewHolder>();
  }

  private void setImageVisibility(final BannerViewHolder bannerViewHolder, final int visibility) {
    if (bannerViewHolder.imageView != null) {
      bannerViewHolder.imageView.setVisibility(visibility);
    }
  }

  @Override
  public View createAdView(Context context, ViewGroup parent) {
    // The parent only supplies layout params; the caller attaches the returned root.
    final View adView = LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
    Logger.log("mopub111", "createAdView");
    return adView;
  }

  @Override
  public void renderAdView(View view, NativeToBanner.BannerNativeAd bannerAd) {
    Logger.log("mopub111", "renderAdView");
    // A view seen before skips the findViewById lookup in BannerViewHolder.create.
    BannerViewHolder bannerViewHolder = viewHolders.get(view);

    if (bannerViewHolder == null) {
      bannerViewHolder = BannerViewHolder.create(view, viewBinder);
      viewHolders.put(view, bannerViewHolder);
    }
    setImageVisibility(bannerViewHolder, View.VISIBLE);

  }

  @Override
  public boolean supports(BaseNativeAd nativeAd) {
    return nativeAd instanceof NativeToBanner.BannerNativeAd;
  }

  public static class BannerViewHolder {
    ImageView imageView;
    /**
     * Shared fallback whose imageView is null, so setImageVisibility does nothing for it.
     */
    static final BannerViewHolder EMPTY_HOLDER = new BannerViewHolder();

    private BannerViewHolder() {
    }

    static BannerViewHolder create(View view, NativeToViewBinder viewBinder) {
      BannerViewHolder bannerViewHolder = new BannerViewHolder();

      try {
        // An id not found in the view leaves imageView null, which setImageVisibility tolerates. A
        // view of the wrong type instead returns the shared EMPTY_HOLDER.
        bannerViewHolder.imageView = (ImageView) view.findViewById(viewBinder.imageViewId);
      } catch (ClassCastException e) {
        MoPubLog.w("Could not cast from id in ViewBinder to expected View type", e);
        return EMPTY_HOLDER;
      }

      return bannerViewHolder;
    }
  }
}
