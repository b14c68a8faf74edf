/*
 * A single-method factory that builds a ListChangeListener from a RouteRequest, a HeaderBuilder
 * and a Clock.
 */
package unnamed;

public interface TransformFactory {
    ListChangeListener create(RouteRequest routeRequest, HeaderBuilder headerBuilder, Clock clock);
}
