/*
 * Function reference to SemaphoreConstants.createSegment that can be called as a two-argument
 * BiInvoker; invoke builds a new SemaphoreSegment.
 */
package unnamed;

public final class CreateSegmentFunction extends FunctionReferenceBase implements BiInvoker {

    /**
     * Shared instance; arity 2 matches the (long, SemaphoreSegment) descriptor.
     */
    public static final CreateSegmentFunction createSegmentRef = new CreateSegmentFunction(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public CreateSegmentFunction(int arity, Class owner, String name, String desc, int flags) {
        super(arity, owner, name, desc, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument, the segment id, is accepted as any Number; the second is the
        // previous segment, and the new segment is built with a third constructor argument of 0.
        long j = ((Number) obj).longValue();
        SemaphoreSegment prev = (SemaphoreSegment) obj2;
        int argc = SemaphoreConstants.MAX_SPIN_CYCLES;
        return new SemaphoreSegment(j, prev, 0);
    }
}
