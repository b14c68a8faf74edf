/*
 * Shows a bottom-anchored, full-width panel that lists purchase regions. Its height is derived
 * from the item count and a share of the usable window height. Tapping a row reports the chosen
 * option to the optional callback and then closes the panel. The close button goes through a click
 * guard before it dismisses.
 */
package unnamed

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalsavex.app.R
import com.zalsavex.app.databinding.DialogGroupRegionSelectBinding

/**
 * 分组区域选择弹窗，从底部弹出。
 */
class GroupRegionSelectDialog @JvmOverloads constructor(
    private val regionList: List<PurchaseRegionOption> = emptyList(),
    @JvmField val onRegionSelected: ((PurchaseRegionOption) -> Unit)? = null
) : BaseBottomPanelDialog<DialogGroupRegionSelectBinding>() {

    /**
     * Created on first access. initView then binds it to the list and fills it with regionList.
     */
    val adapter by lazy { RegionOptionAdapter() }

    /**
     * Sets the layout fields at construction so they are already in place when initView copies
     * them onto the root view.
     */
    init {
        mWidth = ViewGroup.LayoutParams.MATCH_PARENT
        mHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        mGravity = Gravity.BOTTOM
        mAnimType = AnimType.BOTTOM
    }

    override fun loadViewBinding(
        inflater: LayoutInflater,
        parent: FrameLayout
    ): DialogGroupRegionSelectBinding =
        DialogGroupRegionSelectBinding.inflate(inflater, parent, true)

    override fun isFullScreen(): Boolean = true

    override fun initView() {
        // Without a binding, setup is skipped entirely, and no listeners or adapter are attached.
        val binding = binding ?: return
        canTouchOutside = true
        // The safe cast skips the size and gravity update if the root is not inside a FrameLayout.
        val params = binding.root.layoutParams as? FrameLayout.LayoutParams
        if (params != null) {
            params.width = mWidth
            params.height = mHeight
            params.gravity = mGravity
        }
        // Passes a 300 ms interval to the click guard, which limits repeated close clicks.
        binding.btnClose.setOnClickListener(DebouncedClickListener(binding.btnClose, 300, this))
        binding.rvRegionList.layoutManager = LinearLayoutManager(requireContext())
        // 列表最高占可用窗口高度的 78%
        val maxHeight = (WindowHeightHelper.instance.usableWindowHeight(requireContext()) * 0.78).toInt()
        val itemHeight = resources.getDimensionPixelSize(R.dimen.dp_72)
        // Passes the content height, which is the item count times one row's pixel height,
        // together with the 78% limit. For example, 3 rows of 216 px give 648 px.
        WindowHeightHelper.instance.setInitialHeight(
            binding.root,
            binding.rvRegionList,
            regionList.size * itemHeight,
            maxHeight
        )
        binding.rvRegionList.adapter = adapter
        adapter.submitList(regionList)
        // The callback runs only when the item is a PurchaseRegionOption. The panel is dismissed
        // after any row click, even if the callback is null.
        adapter.setOnItemClickListener { _, _, position ->
            (adapter.getItem(position) as? PurchaseRegionOption)?.let { onRegionSelected?.invoke(it) }
            dismiss()
        }
    }

    private class DebouncedClickListener(
        private val clickedView: View,
        private val intervalMs: Long,
        private val dialog: GroupRegionSelectDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // When acceptClick returns false, the click is ignored and the panel stays open.
            if (!clickedView.acceptClick(intervalMs)) return
            dialog.dismiss()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
