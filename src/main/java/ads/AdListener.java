package ads;

/**
 * Callbacks for one ad. Every method does nothing unless overridden, except onAdFailedToShow,
 * which hands the failure on to onAdFailed.
 */
public class AdListener {

    public void onAdLoaded(AdNetwork network) {
    }

    public void onAdFailed(AdFailureSource source, String message, AdNetwork network) {
    }

    public void onAdShown(AdNetwork network) {
    }

    public void onAdFailedToShow(AdFailureSource source, String message, AdNetwork network) {
        onAdFailed(source, message, network);
    }

    public void onAdClosed(AdNetwork network) {
    }
}
