// Stand-in for MoPub's FacebookAdRenderer (Facebook mediation adapter): renders through PlaceholderAdRenderer.
package com.mopub.nativeads;

/**
 * Supports only placeholder ads, so no Facebook ad renders here, and the advertiser name and
 * AdChoices ids are kept but never filled.
 */
public class FacebookAdRenderer extends PlaceholderAdRenderer {

    public FacebookAdRenderer(FacebookViewBinder viewBinder) {
        super(viewBinder.ids);
    }

    public static class FacebookViewBinder {

        final BinderIds ids;

        private FacebookViewBinder(BinderIds ids) {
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

            public final Builder mediaViewId(int id) {
                ids.mainImageId = id;
                return this;
            }

            public final Builder adIconViewId(int id) {
                ids.iconImageId = id;
                return this;
            }

            public final Builder adChoicesRelativeLayoutId(int id) {
                ids.privacyIconId = id;
                return this;
            }

            public final Builder advertiserNameId(int id) {
                ids.advertiserNameId = id;
                return this;
            }

            public final FacebookViewBinder build() {
                return new FacebookViewBinder(ids);
            }
        }
    }
}
