package unnamed

import androidx.viewbinding.ViewBinding

/**
 * Hilt-injected activity base (see BaseActivity).
 */
abstract class BaseBindingActivity<VB : ViewBinding> : BaseActivity<VB>()
