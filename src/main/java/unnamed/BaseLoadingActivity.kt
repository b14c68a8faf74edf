package unnamed

import androidx.viewbinding.ViewBinding

/**
 * Activity base for screens that show the shared loading dialog (showLoadingDialog /
 * hideLoadingDialog of BaseImmersiveActivity); the Hilt bases of such screens extend it.
 */
abstract class BaseLoadingActivity<VB : ViewBinding> : BaseImmersiveActivity<VB>()
