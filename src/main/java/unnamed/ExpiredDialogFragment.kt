package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zalsavex.app.databinding.DialogOrderExpiredBinding

/**
 * Tells the user that the order's payment time ran out; its only button leaves the order (the
 * listener). It cannot be dismissed otherwise. Recreated by the system it has no listener and only
 * closes itself.
 */
class ExpiredDialogFragment @JvmOverloads constructor(
    private val listener: ExpiredDialogListener? = null,
) : BaseBottomPanelDialog<DialogOrderExpiredBinding>() {
    init {
        mWidth = ViewGroup.LayoutParams.MATCH_PARENT
        canTouchOutside = false
    }

    override fun loadViewBinding(inflater: LayoutInflater, container: FrameLayout): DialogOrderExpiredBinding =
        DialogOrderExpiredBinding.inflate(inflater, container, true)

    override fun isDismissible(): Boolean = false

    override fun initView() {
        val binding = binding ?: return
        isCancelable = false
        binding.btnReturn.setOnClickListener {
            if (!it.acceptClick(300L)) return@setOnClickListener
            dismissAllowingStateLoss()
            listener?.onReturn()
        }
    }
}
