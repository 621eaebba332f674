package ads;

/**
 * Listener for interstitial loads that ignores every callback; subclasses override only the ones
 * they need.
 */
public class InterstitialListenerAdapter extends AdListener {
}
