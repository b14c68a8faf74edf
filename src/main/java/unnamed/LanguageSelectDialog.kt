/*
 * Shows a bottom-panel dialog listing languages, where tapping a row only records its tag as the
 * pending choice, in both the field and the adapter's highlight. Cancel closes the panel without
 * reporting anything. Confirm closes it and then passes the pending tag to the optional callback.
 */
package unnamed

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalsavex.app.databinding.DialogLanguageSelectBinding
import com.blankj.utilcode.util.ScreenUtils
import unnamed.AppLocaleManager as LanguageManager

/**
 * 语言选择弹窗：语言列表与「取消 / 确定」按钮
 */
class LanguageSelectDialog @JvmOverloads constructor(
    private val initialLanguageTag: String = LanguageManager.currentLocaleTag,
    private val onLanguageSelected: ((String) -> Unit)? = null,
) : BaseBottomPanelDialog<DialogLanguageSelectBinding>() {

    val dismissOnOutside: Boolean = true

    /**
     * Pending choice, starting at the constructor's tag; it is reported only on Confirm.
     */
    @JvmField var selectedLanguageTag: String = initialLanguageTag

    val adapter: LanguageAdapter by lazy {
        LanguageAdapter { tag ->
            selectedLanguageTag = tag
            // Reads adapter through its own lazy property, so this must only run after the lazy
            // value exists.
            adapter.currentLanguageTag = tag
        }
    }

    override fun loadViewBinding(inflater: LayoutInflater, layout: FrameLayout): DialogLanguageSelectBinding {
        return DialogLanguageSelectBinding.inflate(inflater, layout, true)
    }

    init {
        mAnimType = AnimType.FADE
        // The width is 85 percent of the screen width; a 1080 px screen gives 918.
        mWidth = (ScreenUtils.getScreenWidth() * 0.85).toInt()
    }

    override fun initView() {
        // With no binding nothing is wired, so the list and buttons stay inactive.
        val result = binding ?: return
        canTouchOutside = true
        result.rvLanguages.layoutManager = LinearLayoutManager(requireContext())
        result.rvLanguages.adapter = adapter
        adapter.submitList(LanguageManager.buildLanguageOptions(requireContext()))
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { option ->
                selectedLanguageTag = option.tag
                adapter.currentLanguageTag = option.tag
            }
        }

        // Repeated clicks within 300 ms are ignored.
        val btnCancel = result.btnCancel
        btnCancel.setOnClickListener {
            if (ViewUtils2.acceptClick(btnCancel, 300L)) {
                dismissPanel()
            }
        }
        val btnConfirm = result.btnConfirm
        btnConfirm.setOnClickListener {
            if (ViewUtils2.acceptClick(btnConfirm, 300L)) {
                val selectionCallback = onLanguageSelected
                // The panel is dismissed first, and the callback then runs with the pending tag.
                dismissAllowingStateLoss()
                selectionCallback?.invoke(selectedLanguageTag)
            }
        }
    }
}
