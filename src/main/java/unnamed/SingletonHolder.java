/*
 * Creates one shared DefaultImpl in its static initializer; the SingletonHolder instance built
 * there is discarded.
 */
package unnamed;

public class SingletonHolder {

    public static final DefaultImpl defaultImpl;

    static {
        new SingletonHolder();
        defaultImpl = new DefaultImpl();
    }

    public static class DefaultImpl implements Strategy {
    }

}
