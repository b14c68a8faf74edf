/*
 * Builds a RequestHandler for a given RequestContext.
 */
package unnamed;

public interface RequestFactory {
    RequestHandler createHandler(final RequestContext context);
}
