/*
 * Builds AdMob ad requests that share the configured request agent and AdMob network extras. Both
 * create methods start from newRequestBuilder, so those shared settings are set in one place, and
 * only the ad-string variant adds more.
 */
package ads;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import adconfig.AdConfig;

public class AdRequestFactory {
    public AdConfig config;

    public AdRequestFactory(AdConfig config) {
        this.config = config;
    }

    public AdRequest createRequest() {
        return newRequestBuilder().build();
    }

    public AdRequest createRequestWithAdString(String adString) {
        // An empty ad string falls back to a plain request rather than setting an empty one; a
        // null string throws a NullPointerException here.
        if (adString.isEmpty()) {
            return createRequest();
        }
        return newRequestBuilder()
                .setAdString(adString)
                .build();
    }

    public AdRequest.Builder newRequestBuilder() {
        return new AdRequest.Builder()
                .setRequestAgent(config.getRequestAgent())
                .addNetworkExtrasBundle(
                        AdMobAdapter.class,
                        config.getNetworkExtras()
                );
    }
}
