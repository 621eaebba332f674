package ads;

/**
 * The ad networks a platform can belong to.
 */
public enum AdNetwork {
    ADMOB,
    APPLOVIN
}
