// Stand-in for AdMob's AdRequest (com.google.android.gms:play-services-ads-api, not served by Maven
// Central at a version with setAdString): holds what the app's AdRequestFactory puts into a
// request. No ad network is reached from here; the ad module's stand-in networks never fill.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {

    private final String requestAgent;
    private final Map<Class<?>, Bundle> networkExtras;
    private final String adString;

    private AdRequest(Builder builder) {
        requestAgent = builder.requestAgent;
        networkExtras = new HashMap<>(builder.networkExtras);
        adString = builder.adString;
    }

    public static class Builder {
        private String requestAgent;
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
        private String adString;

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            this.networkExtras.put(adapterClass, networkExtras);
            return this;
        }

        public Builder setAdString(String adString) {
            this.adString = adString;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
