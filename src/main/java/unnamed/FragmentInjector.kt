package unnamed

import androidx.fragment.app.Fragment

/**
 * Entry point of the fragment component for the shared Hilt fragment bases (BindingFragment):
 * injects the members of whichever fragment it is given.
 */
interface FragmentInjector {
    fun injectFragment(fragment: Fragment)
}
