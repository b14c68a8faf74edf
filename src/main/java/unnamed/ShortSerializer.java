/*
 * Stateless serializer for boxed Short values, shared through INSTANCE. deserialize reads a short
 * from the decoder and boxes it. serialize narrows the value with shortValue and writes it, and
 * the descriptor reports the primitive kind kotlin.Short.
 */
package unnamed;

//noinspection All
public final class ShortSerializer implements KSerializer {
   public static final ShortSerializer INSTANCE = new ShortSerializer();

   public static final PrimitiveSerialDescriptor descriptor =
         new PrimitiveSerialDescriptor("kotlin.Short", PrimitiveKind.SHORT);

   @Override
   public final Object deserialize(Decoder decoder) {
      return Short.valueOf(decoder.decodeShort());
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object obj) {
      // Any Number is accepted and narrowed; for example, an Integer 70000 is written as 4464.
      encoder.encodeShort(((Number) obj).shortValue());
   }
}
