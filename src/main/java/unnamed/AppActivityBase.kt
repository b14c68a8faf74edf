package unnamed

import androidx.viewbinding.ViewBinding

/**
 * Hilt-injected activity base (see BaseActivity).
 */
abstract class AppActivityBase<VB : ViewBinding> : BaseActivity<VB>()
