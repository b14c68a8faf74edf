/*
 * A fixed, ordered registry of value converters filled once in the static initializer. convert
 * tries them in registration order, skips each one whose canConvert rejects the type's raw class,
 * and returns null when every converter is exhausted.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.alipay.JSONException;

public abstract class TypeConverter {
    /**
     * Its order is the priority: an earlier converter wins whenever it gives a non-null result.
     */
    public static final ArrayList converters;

    // Returns the first non-null result of a converter that accepts the type's class
    public static final Object convert(Object value, Type type) throws IllegalAccessException, InstantiationException, JSONException {
        Iterator iterator = converters.iterator();

        Object result;
        do {
            ValueConverter converter;
            do {
                // Returning null here means no converter could produce a value, e.g. when the list
                // holds no match for the class.
                if (!iterator.hasNext()) {
                    return null;
                }

                converter = (ValueConverter)iterator.next();
            } while(!converter.canConvert(TypeUtils.toClass(type)));

            // A converter that accepts the class but returns null lets the search carry on with
            // the next one.
            result = converter.convert(value, type);
        } while(result == null);

        return result;
    }

    static {
        // The add order sets precedence, FirstConverter first and EighthConverter last.
        ArrayList list = new ArrayList();
        converters = list;
        list.add(new FirstConverter());
        converters.add(new SecondConverter());
        converters.add(new ThirdConverter());
        converters.add(new FourthConverter());
        converters.add(new FifthConverter());
        converters.add(new SixthConverter());
        converters.add(new SeventhConverter());
        converters.add(new EighthConverter());
    }
}
