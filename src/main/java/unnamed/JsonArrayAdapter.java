/*
 * Converts between Java arrays and org.json.alipay.a arrays. b() builds a typed array from a JSON
 * array, converting each element with ua4.a. a(Object) turns an Object[] into a List of db4.a
 * results, keeping element order. a(Class) accepts any array class.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.alipay.JSONException;

/**
 * 数组与 jsonArray 的相互转换
 */
public class JsonArrayAdapter implements sb4, wb4 {


    @Override
    public final Object b(final Object jsonObject, final Type type)
            throws IllegalAccessException, InstantiationException, JSONException {
        // The class must match exactly, so any other input, subclasses included, yields null
        // rather than an error.
        if (!jsonObject.getClass().equals(org.json.alipay.a.class)) {
            return null;
        }
        final org.json.alipay.a jsonArray = (org.json.alipay.a) jsonObject;
        if (!(type instanceof GenericArrayType)) {
            // For a raw array type such as String[].class the element class is String, and each
            // JSON element is converted to it in index order.
            final Class clazz = ((Class) type).getComponentType();
            final int size = jsonArray.a();
            final Object unmarshalledArray = Array.newInstance(clazz, size);
            for (int i = 0; i < size; i++) {
                Array.set(unmarshalledArray, i, ua4.a(jsonArray.a(i), clazz));
            }
            return unmarshalledArray;
        } else {
            wr.j("Does not support generic array!");
            return null;
        }
    }


    @Override
    public final Object a(Object array) throws IllegalAccessException {
        final List result = new ArrayList();
        final Object[] arr = (Object[]) array;
        for (final Object obj : arr) {
            result.add(db4.a(obj));
        }
        return result;
    }

    @Override
    public final boolean a(final Class cls) {
        return cls.isArray();
    }


}
