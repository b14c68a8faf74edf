/*
 * Factory whose createComponent wraps the given data in a new ObjectComponentHandle on each call,
 * while getComponentClass always throws UnsupportedOperationException.
 */
package unnamed;

public final class ClassFactory implements ComponentFactory {
    @Override
    public final ComponentHandle createComponent(Object data) {
        return new ObjectComponentHandle(data);
    }

    @Override
    public final Class getComponentClass() {
        throw new UnsupportedOperationException("Not implemented");
    }
}
