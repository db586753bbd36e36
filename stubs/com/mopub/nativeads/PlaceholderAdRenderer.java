// Part of the MoPub SDK stand-in: the one binding the four renderers share. It inflates the
// binder's layout and fills the views of the binder's ids that the layout has.
package com.mopub.nativeads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

abstract class PlaceholderAdRenderer implements MoPubAdRenderer<PlaceholderNativeAd> {

    private final BinderIds ids;

    PlaceholderAdRenderer(BinderIds ids) {
        this.ids = ids;
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(ids.layoutId, parent, false);
    }

    @Override
    public void renderAdView(View view, PlaceholderNativeAd ad) {
        setText(view, ids.titleId, ad.title);
        setText(view, ids.textId, ad.text);
        setText(view, ids.callToActionId, ad.callToAction);
        setImage(view, ids.iconImageId, ad.iconImage);
        setImage(view, ids.mainImageId, ad.mainImage);
    }

    @Override
    public boolean supports(BaseNativeAd nativeAd) {
        return nativeAd instanceof PlaceholderNativeAd;
    }

    private static void setText(View root, int id, String text) {
        View view = root.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    /** An ImageView shows the picture; any other view (a media container) gets it as background. */
    private static void setImage(View root, int id, Drawable image) {
        View view = root.findViewById(id);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(image);
        } else if (view != null) {
            view.setBackground(image);
        }
    }
}
