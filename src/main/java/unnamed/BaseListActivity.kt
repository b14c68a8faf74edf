package unnamed

import androidx.viewbinding.ViewBinding

/**
 * Hilt-injected activity base (see BaseActivity).
 */
abstract class BaseListActivity<VB : ViewBinding> : BaseActivity<VB>()
