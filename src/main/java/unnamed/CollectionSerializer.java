/*
 * Shared decoding loop for collection serializers, where subclasses supply a mutable builder, its
 * current size, element reading and the final build step. decode opens the structure for the
 * descriptor, reads element indexes until -1 marks the end, passes each to readElement, closes the
 * structure and turns the builder into the result.
 */
package unnamed;

import java.util.Iterator;

public abstract class CollectionSerializer implements ValueSerializer {
    @Override
    public Object deserialize(ValueDecoder valueDecoder) {
        return decode(valueDecoder);
    }

    public final Object decode(ValueDecoder valueDecoder) {
        Object builder = createBuilder();
        int builderSize = builderSize(builder);
        StructureDecoder decoder = valueDecoder.beginStructure(getDescriptor());
        while (true) {
            int index = decoder.decodeElementIndex(getDescriptor());
            if (index == -1) {
                break;
            }
            // Indexes are shifted by the builder's starting size: if createBuilder returned a
            // builder already holding 3 elements, decoded index 0 goes to position 3.
            readElement(decoder, builderSize + index, builder);
        }
        decoder.endStructure(getDescriptor());
        return build(builder);
    }

    public abstract Object build(Object builder);

    public abstract int builderSize(Object builder);

    public abstract Object createBuilder();

    public abstract Iterator iterator(Object collection);

    public abstract void readElement(StructureDecoder decoder, int index, Object builder);

    public abstract int collectionSize(Object collection);

    public abstract Object toBuilder(Object collection);
}
