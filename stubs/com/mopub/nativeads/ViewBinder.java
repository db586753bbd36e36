// Stand-in for the MoPub SDK's ViewBinder: the layout and view ids of a static native ad.
package com.mopub.nativeads;

public class ViewBinder {

    int layoutId;
    int mainImageId;
    int iconImageId;
    int titleId;
    int textId;
    int privacyInformationIconImageId;
    int callToActionId;

    private ViewBinder() {
    }

    public static final class Builder {

        private final ViewBinder binder = new ViewBinder();

        public Builder(int layoutId) {
            binder.layoutId = layoutId;
        }

        public final Builder mainImageId(int id) {
            binder.mainImageId = id;
            return this;
        }

        public final Builder iconImageId(int id) {
            binder.iconImageId = id;
            return this;
        }

        public final Builder titleId(int id) {
            binder.titleId = id;
            return this;
        }

        public final Builder textId(int id) {
            binder.textId = id;
            return this;
        }

        public final Builder privacyInformationIconImageId(int id) {
            binder.privacyInformationIconImageId = id;
            return this;
        }

        public final Builder callToActionId(int id) {
            binder.callToActionId = id;
            return this;
        }

        public final ViewBinder build() {
            return binder;
        }
    }
}
