package adnetworks;

import adconfig.AdConfig;
import ads.AdNetwork;

/**
 * Config of the AdMob platform.
 */
public class AdMobConfig extends AdConfig {

    public AdMobConfig(String appId) {
        super(AdNetwork.ADMOB, appId);
    }
}
