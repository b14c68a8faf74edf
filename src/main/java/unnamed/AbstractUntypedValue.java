/*
 * Base decoder that refuses every typed primitive or string read and routes element, inline and
 * structure requests back to itself. Each primitive decode method calls throwUnsupported, which
 * raises a DecodingException naming the runtime class, so a subclass overrides only the reads it
 * can serve. The element variants check that the descriptor is non-null, ignore the index and
 * forward to the matching single-value read, so overriding decodeInt also serves decodeIntElement.
 * beginStructure and decodeInline return this, so nested reads reach the same instance.
 */
package unnamed;

public abstract class AbstractUntypedValue implements ValueDecoder, CompositeValueDecoder {
    @Override
    public boolean decodeBoolean() {
        throwUnsupported();
        // throwUnsupported always throws, so this line is never reached; it is here only because
        // Java requires the method to end in a return or a throw.
        throw null;
    }

    @Override
    public byte decodeByte() {
        throwUnsupported();
        throw null;
    }

    @Override
    public short decodeShort() {
        throwUnsupported();
        throw null;
    }

    @Override
    public int decodeInt() {
        throwUnsupported();
        throw null;
    }

    @Override
    public long decodeLong() {
        throwUnsupported();
        throw null;
    }

    @Override
    public float decodeFloat() {
        throwUnsupported();
        throw null;
    }

    @Override
    public double decodeDouble() {
        throwUnsupported();
        throw null;
    }

    @Override
    public char decodeChar() {
        throwUnsupported();
        throw null;
    }

    @Override
    public String decodeString() {
        throwUnsupported();
        throw null;
    }

    @Override
    public final ValueDecoder decodeInlineElement(ContainerDescriptor descriptor, int index) {
        // getClass() acts only as a null check: a null descriptor throws NullPointerException
        // before the child descriptor is looked up.
        descriptor.getClass();
        // The index picks the child descriptor, and the default decodeInline hands back this same
        // decoder.
        return decodeInline(descriptor.getElementDescriptor(index));
    }

    @Override
    public final boolean decodeBooleanElement(TypeDescriptor descriptor, int index) {
        descriptor.getClass();
        // The index is not used, so an element read is the same as a top-level read and both share
        // one override point.
        return decodeBoolean();
    }

    @Override
    public final char decodeCharElement(ContainerDescriptor descriptor, int index) {
        descriptor.getClass();
        return decodeChar();
    }

    @Override
    public final byte decodeByteElement(ContainerDescriptor descriptor, int index) {
        descriptor.getClass();
        return decodeByte();
    }

    @Override
    public final short decodeShortElement(ContainerDescriptor descriptor, int index) {
        descriptor.getClass();
        return decodeShort();
    }

    @Override
    public final int decodeIntElement(TypeDescriptor descriptor, int index) {
        descriptor.getClass();
        return decodeInt();
    }

    @Override
    public final long decodeLongElement(TypeDescriptor descriptor, int index) {
        descriptor.getClass();
        return decodeLong();
    }

    @Override
    public final float decodeFloatElement(ContainerDescriptor descriptor, int index) {
        descriptor.getClass();
        return decodeFloat();
    }

    @Override
    public final double decodeDoubleElement(ContainerDescriptor descriptor, int index) {
        descriptor.getClass();
        return decodeDouble();
    }

    @Override
    public final String decodeStringElement(TypeDescriptor descriptor, int index) {
        descriptor.getClass();
        return decodeString();
    }

    @Override
    public boolean decodeNotNullMark() {
        return true;
    }

    @Override
    public ValueDecoder decodeInline(TypeDescriptor descriptor) {
        descriptor.getClass();
        return this;
    }

    @Override
    public Object decodeSerializableElement(TypeDescriptor descriptor, int index, ValueDeserializer deserializer, Object previousValue) {
        descriptor.getClass();
        deserializer.getClass();
        // The index and previousValue are ignored; the value is decoded fresh by the given
        // deserializer.
        return decodeSerializableValue(deserializer);
    }

    @Override
    public void endStructure(TypeDescriptor descriptor) {
        descriptor.getClass();
    }

    @Override
    public CompositeValueDecoder beginStructure(TypeDescriptor descriptor) {
        descriptor.getClass();
        return this;
    }

    @Override
    public final Object decodeNullableValue(TypeDescriptor descriptor, String name) {
        DefaultSerializer serializer = DefaultSerializer.INSTANCE;
        descriptor.getClass();
        // Both descriptors are null-checked, and the value is then decoded with
        // DefaultSerializer.INSTANCE; the name argument does not affect the result.
        DefaultSerializer.descriptor.getClass();
        if (decodeNotNullMark()) {
            return decodeSerializableValue(serializer);
        }
        return null;
    }

    public final void throwUnsupported() {
        // The message carries the class reference of the concrete subclass, so the error shows
        // which decoder lacks the read.
        throw new DecodingException(ClassReferences.of(getClass()) + " can't retrieve untyped values");
    }
}
