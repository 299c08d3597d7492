// Stand-in for the Google Mobile Ads SDK (not available here): an ad request carrying the
// per-adapter network extras bundles it was built with.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    // The SDK's internal form of the request (here its network extras), handed to its loaders.
    public final Map<Class<?>, Bundle> a;

    private AdRequest(Builder builder) {
        this.a = new HashMap<>(builder.networkExtras);
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return a.get(adapterClass);
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
