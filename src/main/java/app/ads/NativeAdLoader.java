/*
 * Builds a MoPubNative request with three renderers, one each for MoPub static, Google and
 * Facebook ads. Each renderer is bound to a caller-supplied layout and to fixed view IDs, and then
 * the request is sent. loadNativeAd hands results to the caller's network listener.
 * loadNativeAdIntoLayout wraps the callback, name, unit and target layout in a NativeLoadListener,
 * whose fields AdEventListener later reads for clicks and impressions. The two methods repeat
 * identical binder setups, so a view ID change has to be made in both.
 */
package app.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import app.ids.ViewIds;

import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import java.util.EnumSet;

public class NativeAdLoader {

    /**
     * Each call creates a fresh MoPubNative, so no state is shared between requests, and results
     * reach the given listener asynchronously.
     */
    public static void loadNativeAd(Context context, String unitId, int rfunLayoutId, int googleLayoutId, int facebookLayoutId, MoPubNative.MoPubNativeNetworkListener listener) {
        MoPubNative moPubNative = new MoPubNative(context, unitId, listener);

        // The MoPub static renderer inflates rfunLayoutId and fills the views with these IDs. The
        // icon, title, body, call-to-action and privacy icon IDs are the same ones the Facebook
        // binder below uses, so one layout design can serve both.
        ViewBinder viewBinder = new ViewBinder.Builder(rfunLayoutId)
                .mainImageId(ViewIds.ad_cover_image)
                .iconImageId(ViewIds.ad_icon)
                .titleId(ViewIds.native_ad_title)
                .textId(ViewIds.native_ad_body)
                .privacyInformationIconImageId(ViewIds.ad_choices_container)
                .callToActionId(ViewIds.native_ad_call_to_action)
                .build();
        MoPubStaticNativeAdRenderer moPubRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        // Several renderers are registered on one request, and MoPub picks the one that supports
        // the network type of the ad it returns.
        moPubNative.registerAdRenderer(moPubRenderer);

        // Google ads bind to their own ad_* IDs and to a media layout instead of a main image, so
        // googleLayoutId has to contain those IDs rather than the native_ad_* ones.
        MediaViewBinder googleViewBinder = new MediaViewBinder.Builder(googleLayoutId)
                .mediaLayoutId(ViewIds.ad_media)
                .iconImageId(ViewIds.ad_app_icon)
                .titleId(ViewIds.ad_headline)
                .textId(ViewIds.ad_body)
                .callToActionId(ViewIds.ad_call_to_action)
                .build();

        GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(googleViewBinder);
        moPubNative.registerAdRenderer(googlePlayServicesAdRenderer);

        // The Facebook binder additionally maps the advertiser name to the sponsored label and
        // places AdChoices in ad_choices_container.
        FacebookAdRenderer.FacebookViewBinder facebookViewBinder =
                new FacebookAdRenderer.FacebookViewBinder.Builder(facebookLayoutId)
                        .mediaViewId(ViewIds.native_ad_media)
                        .adIconViewId(ViewIds.ad_icon)
                        .titleId(ViewIds.native_ad_title)
                        .textId(ViewIds.native_ad_body)
                        .adChoicesRelativeLayoutId(ViewIds.ad_choices_container)
                        .callToActionId(ViewIds.native_ad_call_to_action)
                        .advertiserNameId(ViewIds.native_ad_sponsored_label)
                        .build();
        FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(facebookViewBinder);
        moPubNative.registerAdRenderer(facebookAdRenderer);
        // These six assets are sent as the desired-assets list in the request parameters below.
        final EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.STAR_RATING);
        final RequestParameters mRequestParameters = new RequestParameters.Builder()
                .keywords("")
                .desiredAssets(desiredAssets)
                .build();
        // Sends the request with those parameters; success or failure is reported only through the
        // listener passed in.
        moPubNative.makeRequest(mRequestParameters);
    }

    /**
     * The listener created here carries callback, context, name, unitId and layout. The callback
     * and layout may be null as far as this method is concerned, because it only passes them on.
     */
    public static void loadNativeAdIntoLayout(Context context, String name, String unitId, int rfunLayoutId, int googleLayoutId, int facebookLayoutId, RelativeLayout layout, AdCallback callback) {
        MoPubNative moPubNative = new MoPubNative(
                context, unitId, new NativeLoadListener(callback, context, name, unitId, layout));

        // This binder is identical to the one in loadNativeAd; keep the two in step.
        ViewBinder viewBinder = new ViewBinder.Builder(rfunLayoutId)
                .mainImageId(ViewIds.ad_cover_image)
                .iconImageId(ViewIds.ad_icon)
                .titleId(ViewIds.native_ad_title)
                .textId(ViewIds.native_ad_body)
                .privacyInformationIconImageId(ViewIds.ad_choices_container)
                .callToActionId(ViewIds.native_ad_call_to_action)
                .build();
        MoPubStaticNativeAdRenderer moPubRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        moPubNative.registerAdRenderer(moPubRenderer);

        MediaViewBinder googleViewBinder = new MediaViewBinder.Builder(googleLayoutId)
                .mediaLayoutId(ViewIds.ad_media)
                .iconImageId(ViewIds.ad_app_icon)
                .titleId(ViewIds.ad_headline)
                .textId(ViewIds.ad_body)
                .callToActionId(ViewIds.ad_call_to_action)
                .build();
        GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(googleViewBinder);
        moPubNative.registerAdRenderer(googlePlayServicesAdRenderer);

        FacebookAdRenderer.FacebookViewBinder facebookViewBinder =
                new FacebookAdRenderer.FacebookViewBinder.Builder(facebookLayoutId)
                        .mediaViewId(ViewIds.native_ad_media)
                        .adIconViewId(ViewIds.ad_icon)
                        .titleId(ViewIds.native_ad_title)
                        .textId(ViewIds.native_ad_body)
                        .adChoicesRelativeLayoutId(ViewIds.ad_choices_container)
                        .callToActionId(ViewIds.native_ad_call_to_action)
                        .advertiserNameId(ViewIds.native_ad_sponsored_label)
                        .build();
        FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(facebookViewBinder);
        moPubNative.registerAdRenderer(facebookAdRenderer);

        final EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.STAR_RATING);
        final RequestParameters mRequestParameters = new RequestParameters.Builder()
                .keywords("")
                .desiredAssets(desiredAssets)
                .build();
        // 请求不带上面的参数
        moPubNative.makeRequest();
    }
}
