package unnamed;

/**
 * Singleton JSON null element that prints as the literal null, reports itself as not primitive and
 * serializes through JsonNullSerializer.
 */
public final class JsonNull extends JsonElement {
    public static final JsonNull INSTANCE = new JsonNull();

    @Override
    public final boolean isPrimitive() {
        return false;
    }

    public final KSerializer serializer() {
        return JsonNullSerializer.INSTANCE;
    }

    @Override
    public final String toJsonString() {
        return "null";
    }
}
