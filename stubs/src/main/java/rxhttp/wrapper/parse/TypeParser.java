// Stand-in for rxhttp.wrapper.parse.TypeParser (RxHttp, not served): the base of the app's
// api/rxhttp/ResponseParser.java; types[0] is the type to parse (given, or the subclass's type argument).
package rxhttp.wrapper.parse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeParser<T> implements Parser<T> {
    protected final Type[] types;

    protected TypeParser() {
        Type s = getClass().getGenericSuperclass();
        types = s instanceof ParameterizedType ? ((ParameterizedType) s).getActualTypeArguments() : new Type[] {Object.class};
    }

    protected TypeParser(Type type) {
        types = new Type[] {type};
    }
}
