package ads;

/**
 * Where a failure comes from: the manager itself (ads off, nothing loaded, too soon, no platform)
 * or the ad network that was asked.
 */
public enum AdFailureSource {
    MANAGER,
    NETWORK
}
