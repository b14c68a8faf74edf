/*
 * Provides class references through one ws2 factory chosen at class load: the full-reflection
 * implementation when it is present, otherwise a plain ws2.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class Reflection {

	public static final ws2 a;

	public static ClassReference a(Class type) {
		// getClass() only dereferences the factory; each call returns a new ClassReference.
		Reflection.a.getClass();
		return new ClassReference(type);
	}

	public static cp3 b(Class klass) {
		ClassReference classifier = a(klass);
		List emptyList = Collections.EMPTY_LIST;
		Reflection.a.getClass();
		return new cp3(classifier);
	}

	static {
		ws2 generatedFactory = null;
		try {
			// Loaded by name, so this class still works when that implementation is absent; a
			// loaded instance that is not a ws2 is ignored.
			Object createdInstance = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
			if (createdInstance instanceof ws2) {
				generatedFactory = (ws2) createdInstance;
			}
		} catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
			// full reflection is not available: fall back to the default factory
		}
		a = generatedFactory != null ? generatedFactory : new ws2();
	}
}
