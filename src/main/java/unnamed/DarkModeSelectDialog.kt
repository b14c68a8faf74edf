/*
 * Offers three night modes, each selectable by its row or its radio button, and keeps a pending
 * choice that only confirm hands to the callback. select stores that choice and checks the
 * matching radio button, and it still stores it when no view exists.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalsavex.app.databinding.DialogDarkModeSelectBinding

/**
 * 深色模式选择弹窗：跟随系统 / 浅色 / 深色，与「取消 / 确定」按钮。
 * The choice reaches onModeSelected only on confirm; cancel discards it.
 */
class DarkModeSelectDialog @JvmOverloads constructor(
    private val initialMode: NightMode = NightModeManager.currentNightMode,
    private val onModeSelected: ((NightMode) -> Unit)? = null,
) : BaseDialogFragment() {

    private var binding: DialogDarkModeSelectBinding? = null
    /**
     * The pending choice starts at initialMode and changes on every tap, not only on confirm.
     */
    private var selectedMode: NightMode = initialMode

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = DialogDarkModeSelectBinding.inflate(inflater, container, false)
        binding = result
        return result.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val result = binding ?: return
        result.optionFollowSystem.setOnClickListener { select(NightMode.FOLLOW_SYSTEM) }
        result.optionLight.setOnClickListener { select(NightMode.LIGHT) }
        result.optionDark.setOnClickListener { select(NightMode.DARK) }
        result.rbFollowSystem.setOnClickListener { select(NightMode.FOLLOW_SYSTEM) }
        result.rbLight.setOnClickListener { select(NightMode.LIGHT) }
        result.rbDark.setOnClickListener { select(NightMode.DARK) }
        // Applies the starting choice, so exactly one radio button is checked when the dialog
        // opens.
        select(selectedMode)
        result.btnCancel.setOnClickListener { dismissAllowingStateLoss() }
        result.btnConfirm.setOnClickListener {
            // The callback runs after the dismiss call; with no callback, confirm only closes the
            // dialog.
            val selectionCallback = onModeSelected
            dismissAllowingStateLoss()
            selectionCallback?.invoke(selectedMode)
        }
    }

    override fun onDestroyView() {
        // Cleared here, so later select calls only store the mode.
        binding = null
        super.onDestroyView()
    }

    private fun select(mode: NightMode) {
        selectedMode = mode
        val result = binding ?: return
        result.rbFollowSystem.isChecked = mode == NightMode.FOLLOW_SYSTEM
        result.rbLight.isChecked = mode == NightMode.LIGHT
        result.rbDark.isChecked = mode == NightMode.DARK
    }
}
