/*
 * Measures time with System.nanoTime, relative to a start value captured when the class
 * initializes, so readings are unaffected by wall-clock changes. One shared instance is exposed.
 * now boxes the elapsed reading into a Mark through TimeMarks, and elapsedSince subtracts a mark
 * through SaturatedMath in nanoseconds.
 */
package time;

public final class MonotonicTimeSource implements TimeSource {
    public static final MonotonicTimeSource instance = new MonotonicTimeSource();
    public static final long startNanos = System.nanoTime();

    public final long nanosSinceStart() {
        // Only differences of nanoTime values are meaningful, since its origin is arbitrary;
        // subtracting the start gives a reading relative to class initialization.
        return System.nanoTime() - startNanos;
    }

    public final long elapsedSince(long mark) {
        long nanos = nanosSinceStart();
        return SaturatedMath.subtract(nanos, mark, DurationScale.NANOSECONDS);
    }

    public long elapsedTime() {
        return TimeMarks.ValueMark.fromNanos(nanosSinceStart());
    }

    public final long convertDuration(long duration, long unit) {
        return SaturatedMath.subtractOrigins(duration, unit, DurationScale.NANOSECONDS);
    }

    @Override
    public Mark now() {
        return TimeMarks.ValueMark.box(this.elapsedTime());
    }

    @Override
    public String toString() {
        return "TimeSource(System.nanoTime())";
    }

}
