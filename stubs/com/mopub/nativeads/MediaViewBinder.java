// Stand-in for the MoPub SDK's MediaViewBinder: the layout and view ids of a native ad with media.
package com.mopub.nativeads;

public class MediaViewBinder {

    final BinderIds ids;

    private MediaViewBinder(BinderIds ids) {
        this.ids = ids;
    }

    public static final class Builder extends BinderBuilder<Builder> {

        public Builder(int layoutId) {
            super(layoutId);
        }

        @Override
        Builder self() {
            return this;
        }

        /**
         * Here the media layout only gets a still image as background; MoPub's media layout plays
         * video.
         */
        public final Builder mediaLayoutId(int id) {
            ids.mainImageId = id;
            return this;
        }

        public final Builder iconImageId(int id) {
            ids.iconImageId = id;
            return this;
        }

        public final Builder privacyInformationIconImageId(int id) {
            ids.privacyIconId = id;
            return this;
        }

        public final MediaViewBinder build() {
            return new MediaViewBinder(ids);
        }
    }
}
