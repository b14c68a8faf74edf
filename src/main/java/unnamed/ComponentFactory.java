/*
 * Creates a ServiceComponent for a given service object and reports the class of component it
 * produces.
 */
package unnamed;

public interface ComponentFactory {

    ServiceComponent createComponent(Object service);

    Class getComponentClass();
}
