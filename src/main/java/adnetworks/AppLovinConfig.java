package adnetworks;

import adconfig.AdConfig;
import ads.AdNetwork;

/**
 * Config of the AppLovin platform.
 */
public class AppLovinConfig extends AdConfig {

    public AppLovinConfig(String sdkKey) {
        super(AdNetwork.APPLOVIN, sdkKey);
    }
}
