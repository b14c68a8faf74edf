/*
 * Wraps a Java Class and answers Kotlin-style questions about it. Names come from the
 * TraceReference lookup tables first, with fallbacks to the Class's own canonical or simple name.
 * Instance checks handle function interfaces by arity and primitive classes through their boxed
 * type. equals and hashCode both key on StatusBarHelper.javaObjectType, so they stay consistent.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public final class ClassReference implements KClassLike, ClassBasedContainer {
    // Maps each function interface class to its arity
    public static final Map primitiveWrapperIds;

    /**
     * The wrapped class; every query below reads it and nothing reassigns it.
     */
    public final Class jClass;

    static {
        // Contains 23 function interfaces in order: Function0 to Function14, then NumberFunction,
        // then Function16 to Function22. An entry's position therefore matches the number in its
        // neighbours' names, and NumberFunction sits at 15.
        Iterable functionClasses = ListFactory.listOf(new Class[]{Function0.class, Function1.class, Function2.class,
                Function3.class, Function4.class, Function5.class, Function6.class, Function7.class, Function8.class,
                Function9.class, Function10.class, Function11.class, Function12.class, Function13.class,
                Function14.class, NumberFunction.class, Function16.class, Function17.class, Function18.class,
                Function19.class, Function20.class, Function21.class, Function22.class});
        // Presizes the pair list to the collection's size, or 10 when ListFactory cannot tell the
        // size.
        ArrayList pairs = new ArrayList<>(CollectionSizing.collectionSizeOrDefault(functionClasses, 10));
        int index = 0;
        for (Object element : functionClasses) {
            int next = index + 1;
            // Guards against the counter wrapping past Integer.MAX_VALUE to a negative value; with
            // 23 entries the counter stops at 23.
            if (index < 0) {
                ListFactory.throwIndexOverflow();
                throw null;
            }
            // Pairs each class with its position, e.g. Function0→0, Function2→2,
            // NumberFunction→15, so the map built below returns that number for a class.
            pairs.add(new kotlin.Pair((Class) element, Integer.valueOf(index)));
            index = next;
        }
        primitiveWrapperIds = MapUtils.toMap(pairs);
    }

    public ClassReference(Class jClass) {
        super();
        this.jClass = jClass;
    }

    @Override
    public final Class getJClass() {
        return this.jClass;
    }

    public final String getQualifiedName() {
        Class klass = this.jClass;
        String name = null;
        // Anonymous and local classes have no qualified name here, so the result is null.
        if (klass.isAnonymousClass() || klass.isLocalClass()) {
            return null;
        }
        // For a primitive component type with a mapped name X, the result is "XArray". Any other
        // array, including a primitive one with no mapping, yields "kotlin.Array".
        if (klass.isArray()) {
            Class componentType = klass.getComponentType();
            if (componentType.isPrimitive()) {
                String primitiveName = TraceReference.qualifiedNameOf(componentType.getName());
                if (primitiveName != null) {
                    name = primitiveName.concat("Array");
                }
            }
            return name == null ? "kotlin.Array" : name;
        }
        // A mapped Kotlin name wins; when there is none, the result falls back to
        // Class.getCanonicalName.
        String mappedName = TraceReference.qualifiedNameOf(klass.getName());
        return mappedName == null ? klass.getCanonicalName() : mappedName;
    }

    public final String getSimpleName() {
        Class klass = this.jClass;
        String name = null;
        if (klass.isAnonymousClass()) {
            return null;
        }
        // For a local class, the prefix up to "enclosingMethodName$" or
        // "enclosingConstructorName$" is stripped. When that marker is absent, the whole simple
        // name is kept.
        if (klass.isLocalClass()) {
            String simpleName = klass.getSimpleName();
            Method enclosingMethod = klass.getEnclosingMethod();
            if (enclosingMethod != null) {
                return StringUtils.substringAfter(simpleName, enclosingMethod.getName() + "$", simpleName);
            }
            Constructor enclosingConstructor = klass.getEnclosingConstructor();
            if (enclosingConstructor != null) {
                return StringUtils.substringAfter(simpleName, enclosingConstructor.getName() + "$", simpleName);
            }
            // With no enclosing method or constructor, the name keeps only the text after the '$'
            // found, or the whole name when indexOf reports -1.
            int separator = StringUtils.indexOf(simpleName, '$', 0, 6);
            if (separator == -1) {
                return simpleName;
            }
            return simpleName.substring(separator + 1, simpleName.length());
        }
        // Follows the same array rule as getQualifiedName, but with simple names, so the fallback
        // is plain "Array".
        if (klass.isArray()) {
            Class componentType = klass.getComponentType();
            if (componentType.isPrimitive()) {
                String primitiveName = TraceReference.simpleNameOf(componentType.getName());
                if (primitiveName != null) {
                    name = primitiveName.concat("Array");
                }
            }
            return name == null ? "Array" : name;
        }
        String mappedName = TraceReference.simpleNameOf(klass.getName());
        return mappedName == null ? klass.getSimpleName() : mappedName;
    }

    public final boolean isInstance(Object value) {
        Class klass = this.jClass;
        // A function interface is tested by arity through PrimitiveEquality.isFunctionOfArity, not
        // by Class.isInstance.
        Number arity = (Integer) ClassReference.primitiveWrapperIds.get(klass);
        if (arity != null) {
            return PrimitiveEquality.isFunctionOfArity(arity.intValue(), value);
        }
        // Class.isInstance is false for every value when the class is primitive, so a primitive
        // class is first swapped for the object type javaObjectType gives.
        return (klass.isPrimitive() ? StatusBarHelper.javaObjectType(Reflection.create(klass)) : klass).isInstance(value);
    }

    @Override
    public final boolean equals(Object other) {
        // Only another ClassReference can be equal. Both sides are compared by their
        // javaObjectType result, the same key hashCode uses.
        return other instanceof ClassReference && StatusBarHelper.javaObjectType(this).equals(StatusBarHelper.javaObjectType((KClassLike) other));
    }

    @Override
    public final int hashCode() {
        return StatusBarHelper.javaObjectType(this).hashCode();
    }

    @Override
    public final String toString() {
        // toString wraps Class.toString and appends a fixed note: " (Kotlin reflection is not
        // available)".
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
