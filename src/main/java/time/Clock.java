/*
 * Declares a source that reports the current time in nanoseconds.
 */
package time;

public interface Clock {
    public long nowNanos();
}
