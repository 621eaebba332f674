package time;

/**
 * Declares a source that returns the current point in time as a Mark.
 */
public interface TimeSource {
    public Mark now();
}
