/*
 * Factory that returns a new ApplicationComponentBuilder on each call.
 */
package unnamed;

public abstract class RequestBuilders {
    public static ApplicationComponentBuilder builder() {
        return new ApplicationComponentBuilder();
    }
}
