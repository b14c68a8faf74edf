package unnamed

import androidx.viewbinding.ViewBinding

/**
 * Hilt-injected activity base (see BaseActivity).
 */
abstract class BaseMenuActivity<VB : ViewBinding> : BaseActivity<VB>()
