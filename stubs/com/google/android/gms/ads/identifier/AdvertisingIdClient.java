// Stand-in for Google Play services' AdvertisingIdClient: no Play services run on this host.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.e_2;
import com.google.android.gms.common.f;

import java.io.IOException;

public class AdvertisingIdClient {

    /** Always fails: there is no Play services process here to ask. */
    public static Info getAdvertisingIdInfo(Context context) throws IOException, e_2, f {
        throw new IOException("Google Play services are not available on this host");
    }

    public static final class Info {

        private final String id;

        private Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
