/*
 * Gives callers a builder for activity-scoped components.
 */
package unnamed;

public interface ComponentProvider {
    ActivityScopeBuilder activityComponentBuilder();
}
