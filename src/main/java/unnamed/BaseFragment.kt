package unnamed

import androidx.fragment.app.Fragment

/**
 * Root of the app's fragments; BaseBindingFragment adds the view binding and the page callbacks.
 */
abstract class BaseFragment : Fragment()
