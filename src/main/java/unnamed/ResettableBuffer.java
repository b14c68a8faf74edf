/*
 * Buffer whose reset sets state to 2 and empties data and size.
 */
package unnamed;

public final class ResettableBuffer extends BaseBuffer {

    @Override
    public final void reset() {
        state = 2;
        data = new byte[0];
        size = 0;
    }

}
