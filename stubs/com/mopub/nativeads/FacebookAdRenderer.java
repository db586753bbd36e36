// Stand-in for MoPub's FacebookAdRenderer (Facebook mediation adapter): renders through PlaceholderAdRenderer.
package com.mopub.nativeads;

public class FacebookAdRenderer extends PlaceholderAdRenderer {

    public FacebookAdRenderer(FacebookViewBinder viewBinder) {
        super(viewBinder.layoutId, viewBinder.titleId, viewBinder.textId,
                viewBinder.callToActionId, viewBinder.adIconViewId, viewBinder.mediaViewId);
    }

    public static class FacebookViewBinder {

        int layoutId;
        int mediaViewId;
        int adIconViewId;
        int titleId;
        int textId;
        int adChoicesRelativeLayoutId;
        int callToActionId;
        int advertiserNameId;

        private FacebookViewBinder() {
        }

        public static final class Builder {

            private final FacebookViewBinder binder = new FacebookViewBinder();

            public Builder(int layoutId) {
                binder.layoutId = layoutId;
            }

            public final Builder mediaViewId(int id) {
                binder.mediaViewId = id;
                return this;
            }

            public final Builder adIconViewId(int id) {
                binder.adIconViewId = id;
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

            public final Builder adChoicesRelativeLayoutId(int id) {
                binder.adChoicesRelativeLayoutId = id;
                return this;
            }

            public final Builder callToActionId(int id) {
                binder.callToActionId = id;
                return this;
            }

            public final Builder advertiserNameId(int id) {
                binder.advertiserNameId = id;
                return this;
            }

            public final FacebookViewBinder build() {
                return binder;
            }
        }
    }
}
