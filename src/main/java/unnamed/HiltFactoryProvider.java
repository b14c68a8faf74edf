/*
 * Single-method interface that supplies a MapAndConfig through getHiltInternalFactoryFactory.
 */
package unnamed;

public interface HiltFactoryProvider {
    MapAndConfig getHiltInternalFactoryFactory();
}
