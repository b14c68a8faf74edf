/*
 * Keeps at most one loading dialog on screen across the app through a lazily created singleton.
 * Showing first resolves the Activity behind the given context and refuses one that is finishing
 * or destroyed. A dialog already showing for the same Activity or context is kept. A dialog
 * showing for a different Activity is hidden before the new one is built, stored and shown. Hiding
 * dismisses only while the owning Activity is alive, and always forgets the stored dialog.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import com.zalsavex.app.databinding.DialogLoadingBinding

/**
 * 全局 Loading 管理
 * 保证全局只有一个 Dialog，不叠加、不泄漏
 */
class LoadingDialogManager {

    /**
     * The single dialog this manager tracks; it is null before the first show and after every
     * hide.
     */
    private var dialog: Dialog? = null

    /**
     * 显示全局 Loading
     * @param context 上下文（优先传 Activity）
     * @param message 提示文字，默认为空
     * @param cancelable 是否允许返回键关闭
     */
    fun showLoadingDialog(
        context: Context,
        message: String = "",
        cancelable: Boolean = true
    ) {
        val activity = findActivity(context)
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }

        val existingDialog = dialog
        // A dialog showing for the same Activity, or built on this exact context, makes the call a
        // no-op so shows don't stack; its message is not updated in that case.
        if (existingDialog?.isShowing == true) {
            val existingActivity = findActivity(existingDialog.context)
            if (existingActivity === activity || existingDialog.context === context) {
                return
            }
            hideLoadingDialog()
        }

        // Exceptions from building or showing the dialog are printed and swallowed rather than
        // passed to the caller.
        try {
            createLoadingDialog(context, message, cancelable)
                .also { dialog = it }
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 隐藏 Loading
     */
    fun hideLoadingDialog() {
        try {
            val localDialog = dialog
            if (localDialog?.isShowing == true) {
                val ownerActivity = findActivity(dialog?.context)
                // Dismiss is skipped when the owner Activity is finishing, destroyed or not found;
                // the finally block drops the reference in every case.
                if (ownerActivity != null && !ownerActivity.isFinishing && !ownerActivity.isDestroyed) {
                    localDialog.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            dialog = null
        }
    }

    /**
     * 当前是否正在显示
     */
    fun isShowing(): Boolean {
        return dialog?.isShowing == true
    }

    /**
     * 创建项目统一 Loading 样式
     */
    private fun createLoadingDialog(
        context: Context,
        message: String,
        cancelable: Boolean
    ): Dialog {
        // The dialog is built on the caller's context, not on the Activity found from it, and the
        // layout's hint text shows the message.
        return Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)

            setContentView(
                DialogLoadingBinding.inflate(LayoutInflater.from(context))
                    .apply {
                        tvHint.text = message // 设置提示文字
                    }
                    .root
            )

            setCancelable(cancelable)

            // When a window exists, it gets no dimming behind it and a transparent background, so
            // only the inflated layout is visible.
            window?.apply {
                // 取消变暗
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

                // 透明背景
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    /**
     * 安全查找 Context 中的 Activity，避免强转 ClassCastException
     */
    private fun findActivity(context: Context?): Activity? {
        var currentContext = context
        // Unwraps ContextWrapper layers through baseContext until an Activity appears; an
        // application context or null yields null.
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }
        return null
    }

    companion object {
        /**
         * Synchronized lazy initialization creates the instance on the first getInstance call,
         * once across threads.
         */
        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LoadingDialogManager()
        }

        /**
         * 随处调用
         */
        fun getInstance(): LoadingDialogManager = INSTANCE
    }
}
