package unnamed

import androidx.viewbinding.ViewBinding

/**
 * Hilt-injected activity base (see BaseActivity).
 */
abstract class BaseHostActivity<VB : ViewBinding> : BaseActivity<VB>()
