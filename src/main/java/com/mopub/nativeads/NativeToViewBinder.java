/*
 * Carries the layout resource and image view id that NativeToBannerAdRenderer uses to inflate and
 * bind its ad view. The values are set through Builder and fixed once built.
 */
package com.mopub.nativeads;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NativeToViewBinder {

  final int layoutId;
  final int imageViewId;

  private NativeToViewBinder(Builder builder) {
    layoutId = builder.layoutId;
    imageViewId = builder.imageViewId;
  }

  public static final class Builder {

    private final int layoutId;
    /**
     * Stays 0 when imageViewId is never called.
     */
    private int imageViewId;
    private Map<String, Integer> extras = Collections.emptyMap();

    public Builder(int layoutId) {
      this.layoutId = layoutId;
      extras = new HashMap<String, Integer>();
    }

    public final Builder imageViewId(int value) {
      imageViewId = value;
      return this;
    }

    public final NativeToViewBinder build() {
      return new NativeToViewBinder(this);
    }
  }
}
