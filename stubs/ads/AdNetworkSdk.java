package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for the ad network SDKs (AdMob, AppLovin), which are not part of this build. It keeps
 * their shape: a network is initialized once, and loads and shows answer later on the main
 * thread. No network can be reached here, so every load ends in a failure ("No fill") and, since
 * nothing is ever loaded, every show fails too.
 */
public final class AdNetworkSdk {

    public interface LoadCallback {
        void onLoaded();

        void onFailed(String message);
    }

    public interface ShowCallback {
        void onShown();

        void onClosed();

        void onFailedToShow(String message);
    }

    private static final Set<AdNetwork> initialized = EnumSet.noneOf(AdNetwork.class);

    private AdNetworkSdk() {
    }

    public static void initialize(Context context, AdNetwork network, String appKey) {
        initialized.add(network);
    }

    public static void load(Context context, AdNetwork network, String format, String adUnitId,
                            LoadCallback callback) {
        String message;
        if (!initialized.contains(network)) {
            message = network + " is not initialized";
        } else if (adUnitId == null || adUnitId.isEmpty()) {
            message = "No " + format + " ad unit";
        } else {
            message = "No fill";
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailed(message));
    }

    public static void show(Activity activity, AdNetwork network, String format, ShowCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailedToShow("No " + format + " ad loaded"));
    }
}
