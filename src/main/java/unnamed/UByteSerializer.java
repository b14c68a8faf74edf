/*
 * Converts rp3 values to and from a single byte through a descriptor named kotlin.UByte, exposed
 * as INSTANCE.
 */
package unnamed;

public final class UByteSerializer implements fi1 {
    public static final UByteSerializer INSTANCE = new UByteSerializer();
    public static final zc1 descriptor = oy2.a(jq.a, "kotlin.UByte");

    @Override
    public Object deserialize(r80 decoder) {
        return new rp3(decoder.t(descriptor).s());
    }

    @Override
    public d53 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(gk0 encoder, Object value) {
        // Writes the wrapped byte field a; deserialize rebuilds an rp3 from what s() returns.
        byte data = ((rp3)value).a;
        encoder.k(descriptor).i(data);
    }
}
