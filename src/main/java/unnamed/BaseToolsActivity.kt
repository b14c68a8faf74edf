package unnamed

import androidx.viewbinding.ViewBinding

/**
 * Hilt-injected activity base (see BaseActivity).
 */
abstract class BaseToolsActivity<VB : ViewBinding> : BaseActivity<VB>()
