/*
 * Builds the activity component for one activity. activity() must be called before build(), and
 * the component that results shares the singleton and retained components given to the
 * constructor.
 */
package unnamed;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    public final AppComponent singletonComponent;
    public final RetainedComponentImpl retainedComponent;
    public Activity activity;

    public ActivityComponentBuilderImpl(AppComponent singletonComponent, RetainedComponentImpl retainedComponent) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
        // A null activity throws here, at once, rather than later at build.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponentImpl build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        // The activity is only checked for presence and is not passed on; the component keeps just
        // the two parent components.
        return new ActivityComponentImpl(singletonComponent, retainedComponent);
    }
}
