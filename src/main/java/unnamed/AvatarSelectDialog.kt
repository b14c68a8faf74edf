/*
 * A full-width dialog anchored to the bottom of the screen that shows avatars in a four-column
 * grid and passes the chosen name to an optional suspend callback. The dialog tracks the selection
 * in selectedAvatarName. Its starting value comes from the pending name, and it changes through
 * the adapter's selection listener and through item clicks. Confirm runs the callback with the
 * current name in the view's lifecycle scope. Cancel dismisses the panel.
 */
package unnamed

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.zalsavex.app.databinding.DialogAvatarSelectBinding
import kotlinx.coroutines.launch

/**
 * 头像选择弹窗
 *
 * 支持回调逻辑
 */
class AvatarSelectDialog @JvmOverloads constructor(
    pendingAvatarName: String? = null,
    internal val avatarSelectCallback: (suspend (String) -> Unit)? = null,
) : BaseBottomPanelDialog<DialogAvatarSelectBinding>() {

    override fun isFullScreen() = true

    /**
     * This is assigned in init, before the lazy adapter can read it, so the adapter always starts
     * from a valid name.
     */
    var selectedAvatarName: String

    /** 头像选择弹窗的 adapter */
    val avatarAdapter by lazy {
        // The adapter is built on first access in initView and receives the name current at that
        // moment.
        AvatarAdapter(selectedAvatarName).apply {
            // Each selection stores the name, then submits AvatarRepository.AVATAR_ITEMS again.
            onSelectedAvatarListener = { avatar: AvatarItem ->
                selectedAvatarName = avatar.name
                submitList(AvatarRepository.AVATAR_ITEMS)
            }
        }
    }

    /**
     * initView reads these layout values later to size and place the root view.
     */
    init {
        mWidth = ViewGroup.LayoutParams.MATCH_PARENT
        mHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        mGravity = Gravity.BOTTOM
        mAnimType = AnimType.BOTTOM

        // Unknown avatar names fall back to the first avatar.
        this.selectedAvatarName = pendingAvatarName
            ?.takeIf { it in AvatarRepository.AVATAR_NAMES } ?: "ic_avatar_1"
    }

    override fun loadViewBinding(inflater: LayoutInflater, container: FrameLayout): DialogAvatarSelectBinding =
        DialogAvatarSelectBinding.inflate(inflater, container, true)

    override fun initView() {
        // With no binding, nothing is wired, so both buttons stay inert.
        val binding = binding ?: return
        canTouchOutside = true

        (binding.root.layoutParams as? FrameLayout.LayoutParams)?.apply {
            width = mWidth
            height = mHeight
            gravity = mGravity
        }

        binding.rvAvatarList.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvAvatarList.adapter = avatarAdapter
        avatarAdapter.submitList(AvatarRepository.AVATAR_ITEMS)

        avatarAdapter.setOnItemClickListener { avatar: AvatarItem ->
            val name = avatar.name
            // A null or blank name keeps the previous selection.
            if (!name.isNullOrBlank()) selectedAvatarName = name
        }

        val btnCancel = binding.btnCancel
        btnCancel.setOnClickListener {
            if (btnCancel.acceptClick(300L)) {
                dismissPanel()
            }
        }

        val btnConfirm = binding.btnConfirm
        btnConfirm.setOnClickListener {
            if (btnConfirm.acceptClick(300L)) {
                // Confirm does not dismiss the panel. Because the coroutine uses
                // viewLifecycleOwner, it is cancelled when the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch { avatarSelectCallback?.invoke(selectedAvatarName) }
            }
        }
    }
}
