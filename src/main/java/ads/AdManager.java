package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Holds the ad settings, the platforms and their order per format, and loads and shows ads through
 * the networks of those platforms (AdNetworkSdk). Nothing is loaded or shown unless the manager is
 * active and ads are enabled; the app turns ads off for premium users. A load tries the platforms
 * of its format in order and reports a failure only when the last one has failed.
 */
public class AdManager {
    public static final String INTERSTITIAL = "interstitial";
    public static final String REWARDED = "rewarded";
    public static final String BANNER = "banner";
    public static final String MREC = "mrec";
    public static final String NATIVE = "native";
    public static final String NATIVE_MEDIUM = "native_medium";
    public static final String APP_OPEN = "app_open";
    private static final String TAG = "AdManager";

    private Set<String> adUnitGroups = new HashSet<>();
    private boolean adsEnabled;
    private boolean autoloadInterstitial;
    private boolean autoloadAds;
    private long autoloadInterstitialDelay;
    private boolean active;
    private int interstitialRandomSeconds;
    private int interstitialMinSeconds;
    private int minSecondsBetweenAds;
    private List<AdPlatform> adPlatforms = new ArrayList<>();
    private boolean debugMode;
    private String deviceToken = "";
    private boolean splashAdShowing;
    private AdListener interstitialListener = new AdListener();
    private AdListener rewardedListener = new AdListener();
    /**
     * Comma-separated network names, keyed by ad unit group index and format ("0:interstitial").
     */
    private final Map<String, String> platformOrders = new HashMap<>();
    /**
     * The network holding a loaded ad, per format.
     */
    private final Map<String, AdNetwork> loadedAds = new HashMap<>();
    private final Random random = new Random();
    private Context context;
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private long lastAdShownAt;
    private long nextInterstitialAt;

    public void setAdUnitGroups(Set<String> groups) {
        adUnitGroups = groups;
    }

    public void setAdsEnabled(boolean enabled) {
        adsEnabled = enabled;
    }

    /**
     * When on, an interstitial is loaded again autoloadInterstitialDelay seconds after one closes.
     */
    public void setAutoloadInterstitial(boolean autoload) {
        autoloadInterstitial = autoload;
    }

    /**
     * When on, loadAds also loads rewarded, banner and native ads, not only an interstitial.
     */
    public void setAutoloadAds(boolean autoload) {
        autoloadAds = autoload;
    }

    public void setAutoloadInterstitialDelay(long seconds) {
        autoloadInterstitialDelay = seconds;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * After an interstitial is shown, the next one waits interstitialMinSeconds plus a random 0 to
     * interstitialRandomSeconds seconds.
     */
    public void setInterstitialRandomSeconds(int seconds) {
        interstitialRandomSeconds = seconds;
    }

    public void setInterstitialMinSeconds(int seconds) {
        interstitialMinSeconds = seconds;
    }

    public void setMinSecondsBetweenAds(int seconds) {
        minSecondsBetweenAds = seconds;
    }

    /**
     * The list is kept, not copied, so later changes the app makes to it are seen here.
     */
    public void setAdPlatforms(List<AdPlatform> platforms) {
        adPlatforms = platforms;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public boolean isSplashAdShowing() {
        return splashAdShowing;
    }

    public void setSplashAdShowing(boolean showing) {
        splashAdShowing = showing;
    }

    public void setInterstitialListener(AdListener listener) {
        interstitialListener = listener;
    }

    public void setRewardedListener(AdListener listener) {
        rewardedListener = listener;
    }

    /**
     * order is a comma-separated list of network names ("applovin,admob"), tried first to last.
     * Loads use the order of group 0; a format without an order uses the platform list's order.
     */
    public void setPlatformOrder(int group, String format, String order) {
        platformOrders.put(group + ":" + format, order);
    }

    public AdPlatform getPlatform(AdNetwork network) {
        for (AdPlatform platform : adPlatforms) {
            if (platform.getNetwork() == network) {
                return platform;
            }
        }
        return null;
    }

    /**
     * Initializes the network of every platform set so far.
     */
    public void initialize(Context context) {
        this.context = context.getApplicationContext();
        for (AdPlatform platform : adPlatforms) {
            if (debugMode) {
                Log.d(TAG, "initialize " + platform.getNetwork() + ", test device " + deviceToken);
            }
            AdNetworkSdk.initialize(this.context, platform.getNetwork(), platform.getConfig().getAppKey());
        }
    }

    public void attachActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void loadAds(Activity activity) {
        attachActivity(activity);
        load(INTERSTITIAL, activity, null, null);
        if (autoloadAds) {
            load(REWARDED, activity, null, null);
            load(BANNER, activity, null, null);
            load(NATIVE, activity, null, null);
        }
    }

    public boolean isInterstitialLoaded() {
        return loadedAds.containsKey(INTERSTITIAL);
    }

    public boolean isRewardedLoaded() {
        return loadedAds.containsKey(REWARDED);
    }

    public void loadInterstitial(Activity activity, AdListener listener) {
        load(INTERSTITIAL, activity, listener, null);
    }

    /**
     * With a platform, only that platform is asked.
     */
    public void loadInterstitial(Activity activity, AdListener listener, AdPlatform platform) {
        load(INTERSTITIAL, activity, listener, platform);
    }

    public void loadRewarded(Activity activity) {
        load(REWARDED, activity, null, null);
    }

    /**
     * Shows the loaded interstitial. When ads are off, the last ad was too recent, or no
     * interstitial (from platform, when given) is loaded, listener and the interstitial listener
     * get onAdFailedToShow from the MANAGER.
     */
    public void showInterstitial(Activity activity, String placement, AdListener listener, AdPlatform platform) {
        AdNetwork loaded = loadedAds.get(INTERSTITIAL);
        AdNetwork network = platform != null ? platform.getNetwork() : loaded;
        if (network == null) {
            List<AdPlatform> platforms = platformsFor(INTERSTITIAL, null);
            network = platforms.isEmpty() ? null : platforms.get(0).getNetwork();
        }
        long now = SystemClock.elapsedRealtime();
        String failure = null;
        if (!active || !adsEnabled) {
            failure = "Ads are disabled";
        } else if (lastAdShownAt > 0 && (now < nextInterstitialAt || now - lastAdShownAt < minSecondsBetweenAds * 1000L)) {
            failure = "Too soon after the last ad";
        } else if (loaded == null || loaded != network) {
            failure = "No interstitial loaded";
        }
        if (debugMode) {
            Log.d(TAG, "show " + placement + ": " + (failure == null ? loaded : failure));
        }
        List<AdListener> listeners = listeners(INTERSTITIAL, listener);
        if (failure != null) {
            for (AdListener l : listeners) l.onAdFailedToShow(AdFailureSource.MANAGER, failure, network);
            return;
        }
        loadedAds.remove(INTERSTITIAL);
        AdNetworkSdk.show(activity, loaded, INTERSTITIAL, new AdNetworkSdk.ShowCallback() {
            @Override
            public void onShown() {
                lastAdShownAt = SystemClock.elapsedRealtime();
                nextInterstitialAt = lastAdShownAt
                        + (interstitialMinSeconds + random.nextInt(interstitialRandomSeconds + 1)) * 1000L;
                for (AdListener l : listeners) l.onAdShown(loaded);
            }

            @Override
            public void onClosed() {
                for (AdListener l : listeners) l.onAdClosed(loaded);
                if (autoloadInterstitial) {
                    new Handler(Looper.getMainLooper()).postDelayed(
                            () -> load(INTERSTITIAL, AdManager.this.activity.get(), null, null),
                            autoloadInterstitialDelay * 1000L);
                }
            }

            @Override
            public void onFailedToShow(String message) {
                for (AdListener l : listeners) l.onAdFailedToShow(AdFailureSource.NETWORK, message, loaded);
            }
        });
    }

    private void load(String format, Activity activity, AdListener listener, AdPlatform platform) {
        if (!active || !adsEnabled) {
            return;
        }
        List<AdPlatform> platforms = platformsFor(format, platform);
        if (platforms.isEmpty()) {
            for (AdListener l : listeners(format, listener)) {
                l.onAdFailed(AdFailureSource.MANAGER, "No ad platform for " + format, null);
            }
            return;
        }
        loadFrom(platforms, 0, format, activity != null ? activity : context, listener);
    }

    private void loadFrom(List<AdPlatform> platforms, int index, String format, Context context, AdListener listener) {
        AdPlatform platform = platforms.get(index);
        AdNetwork network = platform.getNetwork();
        String adUnitId = platform.getAdUnitId(adUnitGroups, format);
        AdNetworkSdk.load(context, network, format, adUnitId, new AdNetworkSdk.LoadCallback() {
            @Override
            public void onLoaded() {
                loadedAds.put(format, network);
                for (AdListener l : listeners(format, listener)) l.onAdLoaded(network);
            }

            @Override
            public void onFailed(String message) {
                Log.d(TAG, network + " " + format + " failed: " + message);
                if (index + 1 < platforms.size()) {
                    loadFrom(platforms, index + 1, format, context, listener);
                } else {
                    for (AdListener l : listeners(format, listener)) {
                        l.onAdFailed(AdFailureSource.NETWORK, message, network);
                    }
                }
            }
        });
    }

    /**
     * The given platform alone, else the platforms enabled for format in its order.
     */
    private List<AdPlatform> platformsFor(String format, AdPlatform platform) {
        List<AdPlatform> result = new ArrayList<>();
        if (platform != null) {
            result.add(platform);
            return result;
        }
        String order = platformOrders.get("0:" + format);
        List<AdPlatform> candidates = new ArrayList<>();
        if (order == null) {
            candidates.addAll(adPlatforms);
        } else {
            for (String name : order.split(",")) {
                for (AdPlatform p : adPlatforms) {
                    if (p.getNetwork().name().equalsIgnoreCase(name.trim())) candidates.add(p);
                }
            }
        }
        for (AdPlatform p : candidates) {
            if (p.isEnabled(format) && !result.contains(p)) result.add(p);
        }
        return result;
    }

    /**
     * The caller's listener and the manager's listener for format (interstitial or rewarded).
     */
    private List<AdListener> listeners(String format, AdListener listener) {
        List<AdListener> result = new ArrayList<>(2);
        if (listener != null) result.add(listener);
        AdListener own = INTERSTITIAL.equals(format) ? interstitialListener
                : REWARDED.equals(format) ? rewardedListener : null;
        if (own != null && own != listener) result.add(own);
        return result;
    }
}
