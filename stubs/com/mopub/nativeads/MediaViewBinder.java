// Stand-in for the MoPub SDK's MediaViewBinder: the layout and view ids of a native ad with media.
package com.mopub.nativeads;

public class MediaViewBinder {

    int layoutId;
    int mediaLayoutId;
    int iconImageId;
    int titleId;
    int textId;
    int privacyInformationIconImageId;
    int callToActionId;

    private MediaViewBinder() {
    }

    public static final class Builder {

        private final MediaViewBinder binder = new MediaViewBinder();

        public Builder(int layoutId) {
            binder.layoutId = layoutId;
        }

        public final Builder mediaLayoutId(int id) {
            binder.mediaLayoutId = id;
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

        public final MediaViewBinder build() {
            return binder;
        }
    }
}
