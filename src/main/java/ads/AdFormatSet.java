package ads;

/**
 * The ad unit ids of one platform for one ad unit group, one id per format.
 */
public class AdFormatSet {
    private final String group;
    private final String interstitial;
    private final String rewarded;
    private final String banner;
    private final String mrec;
    private final String nativeAd;
    private final String appOpen;
    private final String nativeMedium;

    public AdFormatSet(String group, String interstitial, String rewarded, String banner, String mrec,
                       String nativeAd, String appOpen, String nativeMedium) {
        this.group = group;
        this.interstitial = interstitial;
        this.rewarded = rewarded;
        this.banner = banner;
        this.mrec = mrec;
        this.nativeAd = nativeAd;
        this.appOpen = appOpen;
        this.nativeMedium = nativeMedium;
    }

    public String getGroup() {
        return group;
    }

    /**
     * format is one of the keys of the platform order ("interstitial", "rewarded", "banner",
     * "mrec", "native", "native_medium", "app_open"); any other gives null.
     */
    public String getAdUnitId(String format) {
        switch (format) {
            case AdManager.INTERSTITIAL: return interstitial;
            case AdManager.REWARDED: return rewarded;
            case AdManager.BANNER: return banner;
            case AdManager.MREC: return mrec;
            case AdManager.NATIVE: return nativeAd;
            case AdManager.NATIVE_MEDIUM: return nativeMedium;
            case AdManager.APP_OPEN: return appOpen;
            default: return null;
        }
    }
}
