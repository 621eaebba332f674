package time;

/**
 * The unit that time readings and durations are counted in.
 */
public enum DurationScale {
    NANOSECONDS
}
