package time;

/**
 * A point in time read from a TimeSource.
 */
public interface Mark {
}
