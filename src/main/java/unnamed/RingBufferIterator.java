/*
 * Iterates a ring buffer's elements in order, starting at startIndex and wrapping at capacity.
 */
package unnamed;

public final class RingBufferIterator extends AbstractIterator {
    public final RingBuffer buffer;
    public int nextIndex;
    public int remaining;

    public RingBufferIterator(RingBuffer ringBuffer) {
        this.buffer = ringBuffer;
        // The count is taken at construction, so later changes to the buffer's size are not seen.
        this.remaining = ringBuffer.count;
        this.nextIndex = ringBuffer.startIndex;
    }

    @Override
    public final void computeNext() {
        int i = this.remaining;
        if (i == 0) {
            // Iteration is done.
            this.state = 2;
            return;
        }
        RingBuffer ringBuffer = this.buffer;
        Object[] elements = ringBuffer.elements;
        int i3 = this.nextIndex;
        this.value = elements[i3];
        // A value is ready.
        this.state = 1;
        // For example, with capacity 4, start 3 and count 2, it visits indices 3 and then 0.
        this.nextIndex = (i3 + 1) % ringBuffer.capacity;
        this.remaining = i - 1;
    }
}
