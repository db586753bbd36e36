// Stand-in for the MoPub SDK's ViewBinder: the layout and view ids of a static native ad.
package com.mopub.nativeads;

public class ViewBinder {

    final BinderIds ids;

    private ViewBinder(BinderIds ids) {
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

        public final Builder mainImageId(int id) {
            ids.mainImageId = id;
            return this;
        }

        public final Builder iconImageId(int id) {
            ids.iconImageId = id;
            return this;
        }

        /**
         * No renderer here fills it; MoPub's own renderer shows the privacy icon there.
         */
        public final Builder privacyInformationIconImageId(int id) {
            ids.privacyIconId = id;
            return this;
        }

        public final ViewBinder build() {
            return new ViewBinder(ids);
        }
    }
}
