package unnamed

import androidx.fragment.app.DialogFragment

/**
 * Root of the app's dialog fragments; BaseBottomPanelDialog builds the panel on top of it.
 */
abstract class BaseDialogFragment : DialogFragment()
