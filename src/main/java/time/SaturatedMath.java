package time;

/**
 * Subtraction of time readings that stops at Long.MIN_VALUE / Long.MAX_VALUE instead of wrapping
 * around. Operands and result are counted in the given scale.
 */
public final class SaturatedMath {
    private SaturatedMath() {
    }

    /**
     * value - mark, clamped on overflow.
     */
    public static long subtract(long value, long mark, DurationScale scale) {
        long diff = value - mark;
        // Overflow only when the operands' signs differ and the result's sign is not value's.
        if ((value ^ mark) < 0 && (value ^ diff) < 0) {
            return value < 0 ? Long.MIN_VALUE : Long.MAX_VALUE;
        }
        return diff;
    }

    /**
     * The distance between two origins, clamped the same way.
     */
    public static long subtractOrigins(long origin1, long origin2, DurationScale scale) {
        return subtract(origin1, origin2, scale);
    }
}
