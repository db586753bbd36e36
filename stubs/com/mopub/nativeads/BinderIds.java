// Part of the MoPub SDK stand-in: the view ids that ViewBinder, MediaViewBinder and
// FacebookAdRenderer.FacebookViewBinder name, kept in one place for PlaceholderAdRenderer.
package com.mopub.nativeads;

final class BinderIds {

    final int layoutId;
    /** The main image, media layout or media view. */
    int mainImageId;
    /** The icon image or ad icon view. */
    int iconImageId;
    int titleId;
    int textId;
    int callToActionId;
    /** The privacy information icon or AdChoices container (no renderer fills it). */
    int privacyIconId;
    /** Facebook's advertiser name (no renderer fills it). */
    int advertiserNameId;

    BinderIds(int layoutId) {
        this.layoutId = layoutId;
    }
}
