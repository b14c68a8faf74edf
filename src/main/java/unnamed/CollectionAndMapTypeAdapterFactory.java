/*
 * Creates Gson type adapters for collection or map types, with the kind given at construction
 * choosing which family this instance serves. For a matching type it resolves the declared element
 * type, or the key and value types, against the Collection or Map supertype. It then fetches
 * adapters for those types from Gson, wraps each with its declared type, and pairs them with an
 * instance factory from the shared constructor lookup. Types outside the family get null, so other
 * factories can be consulted.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class CollectionAndMapTypeAdapterFactory implements JsonAdapterFactory {
    public final int kind;

    /**
     * Supplies the InstanceFactory handed to each adapter for creating the container it fills.
     */
    public final ConstructorLookup constructorConstructor;

    public CollectionAndMapTypeAdapterFactory(ConstructorLookup constructors, int i) {
        this.kind = i;
        this.constructorConstructor = constructors;
    }

    // Kind 0 handles collections, any other kind handles maps.
    @Override
    public final JsonTypeAdapter create(com.google.gson.Gson gson, TypeToken typeToken) {
        int kind = this.kind;
        ConstructorLookup constructors = this.constructorConstructor;
        switch (kind) {
            case 0: {
                Type type = typeToken.getType();
                Class rawType = typeToken.getRawType();
                if (!Collection.class.isAssignableFrom(rawType)) {
                    return null;
                }
                // A wildcard such as ? extends List<String> is replaced by its first upper bound
                // before resolution.
                if (type instanceof WildcardType) {
                    type = ((WildcardType) type).getUpperBounds()[0];
                }
                Checks.checkArgument(Collection.class.isAssignableFrom(rawType));
                // Resolves the Collection supertype using the concrete type's own arguments.
                // Example: ArrayList<String> gives Collection<String>, so the element type is
                // String. A raw ArrayList yields no ParameterizedType, so elements fall back to
                // Object.
                Type collectionType = TypeResolver.resolve(type, rawType, TypeResolver.getSupertype(type, rawType, Collection.class), new HashMap());
                Type elementType = Object.class;
                if (collectionType instanceof ParameterizedType) {
                    elementType = ((ParameterizedType) collectionType).getActualTypeArguments()[0];
                }
                WrappingTypeAdapter elementAdapter = new WrappingTypeAdapter(gson, gson.getAdapter(TypeToken.get(elementType)), elementType);
                InstanceFactory objectConstructor = constructors.get(typeToken, false);
                return new CollectionTypeAdapter(elementAdapter, objectConstructor);
            }
            default: {
                Type mapType = typeToken.getType();
                Class rawType2 = typeToken.getRawType();
                if (!Map.class.isAssignableFrom(rawType2)) {
                    return null;
                }
                Type[] actualTypeArguments;
                // Properties is always read as a String-to-String map, whatever its
                // Object-to-Object supertype says.
                if (Properties.class.isAssignableFrom(rawType2)) {
                    actualTypeArguments = new Type[]{String.class, String.class};
                } else {
                    if (mapType instanceof WildcardType) {
                        mapType = ((WildcardType) mapType).getUpperBounds()[0];
                    }
                    Checks.checkArgument(Map.class.isAssignableFrom(rawType2));
                    Type resolved = TypeResolver.resolve(mapType, rawType2, TypeResolver.getSupertype(mapType, rawType2, Map.class), new HashMap());
                    if (resolved instanceof ParameterizedType) {
                        actualTypeArguments = ((ParameterizedType) resolved).getActualTypeArguments();
                    } else {
                        actualTypeArguments = new Type[]{Object.class, Object.class};
                    }
                }
                Type keyType = actualTypeArguments[0];
                Type valueType = actualTypeArguments[1];
                // Boolean keys use an adapter that writes them as strings, since JSON object names
                // are strings. Every other key type uses Gson's own adapter.
                JsonTypeAdapter keyAdapter = (keyType == Boolean.TYPE || keyType == Boolean.class) ? StandardAdapters.BOOLEAN_AS_STRING : gson.getAdapter(TypeToken.get(keyType));
                WrappingTypeAdapter keyWrapper = new WrappingTypeAdapter(gson, keyAdapter, keyType);
                // The map adapter receives this factory, the wrapped key and value adapters, and
                // the container factory.
                return new WrappingTypeAdapter(this, keyWrapper, new WrappingTypeAdapter(gson, gson.getAdapter(TypeToken.get(valueType)), valueType), constructors.get(typeToken, false));
            }
        }
    }
}
