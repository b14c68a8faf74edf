/*
 * Base fragment that inflates a ViewBinding in onCreateView, then calls initView with the fragment
 * arguments and observeCallback in onViewCreated. Each resume sets isFragmentRunning and calls
 * initData. Pause and view destruction clear the flag, and pause also calls onFragmentPaused. The
 * dialog helpers forward to the shared LoadingDialogManager.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch

abstract class BaseBindingFragment<VB : ViewBinding> : BaseFragment() {
    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    open var isFragmentRunning: Boolean = false

    /**
     * 初始化View
     */
    abstract fun initView(args: Bundle?)

    /**
     * 创建ViewBinding实例
     */
    abstract fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 注册监听回调
     */
    abstract fun observeCallback()

    /**
     * Fragment暂停时触发
     */
    open fun onFragmentPaused() {

    }

    /**
     * 刷新界面
     *
     * @param block 刷新回调
     */
    fun refreshUiState(block: () -> Unit) {
        // The block runs on lifecycleScope, so it is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            block.invoke()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = initViewBinding(inflater, container)
        return binding.root
    }

    /**
     * onCreateView完成后调用
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(arguments)
        observeCallback()
    }

    /**
     * 离开Fragment
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isFragmentRunning = false
    }

    override fun onPause() {
        super.onPause()
        isFragmentRunning = false
        onFragmentPaused()
    }

    override fun onResume() {
        super.onResume()
        isFragmentRunning = true
        // initData runs on every resume, not only the first one, so its loading repeats each time
        // the fragment comes back to the foreground.
        initData()
    }

    /**
     * 显示加载对话框
     *
     * @param message 加载提示
     */
    fun showLoadingDialog(message: String = "") {
        // Shows nothing when the fragment has no activity, or when that activity is finishing or
        // destroyed.
        activity?.let {
            if (!it.isFinishing && !it.isDestroyed) {
                LoadingDialogManager.getInstance().showLoadingDialog(it, message)
            }
        }
    }

    /**
     * 隐藏加载对话框
     */
    fun hideLoadingDialog() {
        LoadingDialogManager.getInstance().hideLoadingDialog()
    }
}
