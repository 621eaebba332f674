package ads;

import java.util.Set;

import adconfig.AdConfig;

/**
 * One ad network with its config and the formats it may serve.
 */
public class AdPlatform {
    private final AdConfig config;
    private boolean interstitialEnabled;
    private boolean bannerEnabled;
    private boolean rewardedEnabled;
    private boolean mrecEnabled;
    private boolean nativeEnabled;

    public AdPlatform(AdConfig config) {
        this.config = config;
    }

    public AdConfig getConfig() {
        return config;
    }

    public AdNetwork getNetwork() {
        return config.getNetwork();
    }

    public void setInterstitialEnabled(boolean enabled) {
        interstitialEnabled = enabled;
    }

    public void setBannerEnabled(boolean enabled) {
        bannerEnabled = enabled;
    }

    public void setRewardedEnabled(boolean enabled) {
        rewardedEnabled = enabled;
    }

    public void setMrecEnabled(boolean enabled) {
        mrecEnabled = enabled;
    }

    /**
     * Covers both native sizes.
     */
    public void setNativeEnabled(boolean enabled) {
        nativeEnabled = enabled;
    }

    public boolean isEnabled(String format) {
        switch (format) {
            case AdManager.INTERSTITIAL: return interstitialEnabled;
            case AdManager.REWARDED: return rewardedEnabled;
            case AdManager.BANNER: return bannerEnabled;
            case AdManager.MREC: return mrecEnabled;
            case AdManager.NATIVE:
            case AdManager.NATIVE_MEDIUM: return nativeEnabled;
            default: return false;
        }
    }

    /**
     * The id from the first ad unit set whose group is one of groups, or null when there is none.
     */
    public String getAdUnitId(Set<String> groups, String format) {
        for (AdFormatSet set : config.getAdUnitSets()) {
            if (groups.contains(set.getGroup())) {
                return set.getAdUnitId(format);
            }
        }
        return null;
    }
}
