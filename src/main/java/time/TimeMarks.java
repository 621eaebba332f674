package time;

public final class TimeMarks {
    private TimeMarks() {
    }

    /**
     * A Mark holding a reading of MonotonicTimeSource, in nanoseconds since its startNanos.
     */
    public static final class ValueMark implements Mark {
        public final long reading;

        private ValueMark(long reading) {
            this.reading = reading;
        }

        /**
         * Readings are kept in nanoseconds, so a nanosecond count is already a reading.
         */
        public static long fromNanos(long nanos) {
            return nanos;
        }

        public static Mark box(long reading) {
            return new ValueMark(reading);
        }

        @Override
        public String toString() {
            return "ValueMark(" + reading + ")";
        }
    }
}
