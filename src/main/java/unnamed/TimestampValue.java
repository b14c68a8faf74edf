package unnamed;

public final class TimestampValue implements TimeSource {
    public final long epochSecond;
    public final int nano;

    public TimestampValue(long epochSecond, int nano) {
        this.epochSecond = epochSecond;
        this.nano = nano;
    }

    @Override
    public EpochInstant toInstant() {
        EpochInstant min = EpochInstant.MIN;
        EpochInstant max = EpochInstant.MAX;

        long minEpoch = min.getEpochSeconds();
        long epoch = this.epochSecond;
        // An out-of-range epoch second throws. After the nanosecond adjustment, results outside
        // the range are clamped instead.
        if (epoch < minEpoch || epoch > max.getEpochSeconds()) {
            throw new DateTimeRangeException(
                    "The parsed date is outside the range representable by Instant " +
                            "(Unix epoch second " + epoch + ")"
            );
        }

        int nano = this.nano;

        // Floor division, so negative nanoseconds borrow a second
        long secAdj = nano / 1_000_000_000L;
        if (nano < 0 && nano % 1_000_000_000L != 0L) {
            secAdj -= 1;
        }

        long sum = epoch + secAdj;

        // Overflow of the addition clamps to the nearest bound
        if (((epoch ^ sum) < 0L && (epoch ^ secAdj) >= 0L)) {
            return epoch > 0 ? max : min;
        }

        // Sums outside the fixed bounds return MIN or MAX.
        if (sum >= -31557014167219200L) {
            if (sum > 31556889864403199L) {
                return max;
            }
            int nanoAdj = Math.floorMod(nano, 1_000_000_000);
            return new EpochInstant(sum, nanoAdj);
        }

        return min;
    }
}
