/*
 * Converts Java collections to and from JSON-like values. serialize turns each element into a list
 * entry through ElementSerializer. deserialize picks a concrete collection for the declared type,
 * then fills it by converting each source element to the type's first generic argument.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.TreeSet;

import org.json.alipay.JSONException;

public class CollectionJsonAdapter implements Serializer, Deserializer {
    @Override
    public final boolean supports(Class cls) {
        // Accepts any Collection type, including interfaces and subclasses.
        return Collection.class.isAssignableFrom(cls);
    }

    @Override
    public final Object serialize(Object obj) throws IllegalAccessException {
        ArrayList arrayList = new ArrayList();
        // The result is an ArrayList even when the input is a set, so element order is that of the
        // input's iterator.
        for (Object obj2 : (Iterable) obj) {
            arrayList.add(ElementSerializer.serialize(obj2));
        }
        return arrayList;
    }

    @Override
    public final Object deserialize(Object obj, Type type) throws IllegalAccessException, InstantiationException, JSONException {
        Collection collection;
        // Only objects of the exact class a are handled; any other class, including subclasses,
        // returns null.
        if (!obj.getClass().equals(org.json.alipay.a.class)) {
            return null;
        }
        Class rawType = EmptyArrays.getRawType(type);
        org.json.alipay.a array = (org.json.alipay.a) obj;
        if (rawType == AbstractCollection.class) {
            collection = new ArrayList();
        } else if (rawType.isAssignableFrom(HashSet.class)) {
            collection = new HashSet();
        } else if (rawType.isAssignableFrom(LinkedHashSet.class)) {
            collection = new LinkedHashSet();
        } else if (rawType.isAssignableFrom(TreeSet.class)) {
            collection = new TreeSet();
        } else if (rawType.isAssignableFrom(ArrayList.class)) {
            collection = new ArrayList();
        } else {
            if (rawType.isAssignableFrom(EnumSet.class)) {
                // The element class comes from the first type argument, or Object.class for a raw
                // type.
                collection = EnumSet.noneOf((Class) (type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class));
            } else {
                try {
                    // Other types must have an accessible no-arg constructor; any failure is
                    // reported as an illegal argument.
                    collection = (Collection) rawType.newInstance();
                } catch (Exception e) {
                    ThrowHelper2.throwIllegalArgument("create instane error, class ".concat(rawType.getName()));
                    return null;
                }
            }
        }
        // A raw, non-parameterized type is rejected here, after the empty collection was already
        // created.
        if (type instanceof ParameterizedType) {
            Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
            // array.a() bounds the loop and array.a(i) supplies each element, which TypeConverter
            // converts to the first type argument.
            for (int i = 0; i < array.a(); i++) {
                collection.add(TypeConverter.convert(array.a(i), type2));
            }
            return collection;
        }
        ThrowHelper2.throwIllegalArgument("Does not support the implement for generics.");
        return null;
    }
}
