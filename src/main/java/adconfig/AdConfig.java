package adconfig;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import ads.AdFormatSet;
import ads.AdNetwork;

/**
 * What an ad platform is built from: its network and key, its ad unit sets, and what every ad
 * request to it carries (request agent and network extras, see ads.AdRequestFactory).
 */
public class AdConfig {
    private final AdNetwork network;
    private final String appKey;
    private final List<AdFormatSet> adUnitSets = new ArrayList<>();
    private final Bundle networkExtras = new Bundle();

    protected AdConfig(AdNetwork network, String appKey) {
        this.network = network;
        this.appKey = appKey;
    }

    public AdNetwork getNetwork() {
        return network;
    }

    /**
     * The AdMob app id or the AppLovin SDK key, handed to the network when it is initialized.
     */
    public String getAppKey() {
        return appKey;
    }

    /**
     * Filled in place by the app; see AdPlatform.getAdUnitId for how a set is picked.
     */
    public List<AdFormatSet> getAdUnitSets() {
        return adUnitSets;
    }

    public String getRequestAgent() {
        return "admanager";
    }

    /**
     * Empty unless the app adds extras; it is the same bundle on every call.
     */
    public Bundle getNetworkExtras() {
        return networkExtras;
    }
}
