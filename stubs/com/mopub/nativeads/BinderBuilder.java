// Part of the MoPub SDK stand-in: what the builders of ViewBinder, MediaViewBinder and
// FacebookAdRenderer.FacebookViewBinder share; each builder adds its own ids.
package com.mopub.nativeads;

abstract class BinderBuilder<B extends BinderBuilder<B>> {

    final BinderIds ids;

    BinderBuilder(int layoutId) {
        ids = new BinderIds(layoutId);
    }

    /** This builder as its own type, so that the calls chain. */
    abstract B self();

    public final B titleId(int id) {
        ids.titleId = id;
        return self();
    }

    public final B textId(int id) {
        ids.textId = id;
        return self();
    }

    public final B callToActionId(int id) {
        ids.callToActionId = id;
        return self();
    }
}
