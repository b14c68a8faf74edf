/*
 * Builder for the fragment component. It keeps the singleton, retained and activity components it
 * was made with and takes the fragment through fragment(). build() then creates the fragment
 * component from those three parents.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    public final AppComponent singletonComponent;
    public final RetainedComponentImpl retainedComponent;
    public final ActivityComponentImpl activityComponent;
    public Fragment fragment;

    public FragmentComponentBuilderImpl(AppComponent singletonComponent, RetainedComponentImpl retainedComponent,
                                        ActivityComponentImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
        // A null fragment fails here at once, not later at build().
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponentImpl build() {
        // Throws when fragment() was never called. The fragment itself is not handed to the
        // component built below.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentComponentImpl(singletonComponent, retainedComponent, activityComponent);
    }
}
