/*
 * Shows an update prompt with the version name and release notes, switching to a progress bar once
 * the user starts the update. An accepted update tap sets updateStarted, shows progress at 0,
 * calls onStartUpdate and then runs pollUpdateProgress in the view lifecycle scope. onLater fires
 * at most once per instance, from the Later button or from a dismissal that is not suppressed, not
 * forced and not after the update started.
 */
package unnamed

import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R
import com.zalsavex.app.databinding.DialogAppUpdateBinding
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class AppUpdateDialog @JvmOverloads constructor(
    private val versionInfo: UpdateInfo = UpdateInfo(0, "", "", "", null, false),
    private val onStartUpdate: (() -> Unit)? = null,
    private val onLater: (() -> Unit)? = null,
) : BaseBottomPanelDialog<DialogAppUpdateBinding>() {

    /**
     * Set on the first accepted update tap and never cleared here; it blocks repeat starts and
     * keeps onDismiss from calling onLater.
     */
    internal var updateStarted = false
    private var laterClicked = false
    /**
     * When true, onDismiss skips the onLater callback.
     */
    internal var suppressDismiss = false

    /**
     * Last percentage drawn; null makes the next updateProgress call redraw even at the same
     * value.
     */
    private var lastProgress: Int? = null

    init {
        mWidth = (ScreenUtils.getScreenWidth() * 0.85).toInt()
        mHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        mGravity = Gravity.CENTER
        mAnimType = BaseBottomPanelDialog.AnimType.FADE
        canTouchOutside = !versionInfo.forceUpdate
    }

    override fun loadViewBinding(
        inflater: LayoutInflater,
        container: FrameLayout,
    ): DialogAppUpdateBinding = DialogAppUpdateBinding.inflate(inflater, container, true)

    // A forced update closes neither on Back nor on a tap outside.
    override fun isDismissible(): Boolean = !versionInfo.forceUpdate

    override fun onAvailableHeightChanged(height: Int) {
        binding?.root?.requestLayout()
    }

    override fun initView() {
        val binding = binding ?: return
        binding.tvVersionName.text = getString(R.string.tv_update_version, versionInfo.versionName)
        binding.tvUpdateLog.text = versionInfo.releaseNotes

        binding.tvProgress.text = getString(R.string.tv_update_progress, 0)
        lastProgress = null

        if (versionInfo.forceUpdate) {
            binding.tvLater.gone()
        } else {
            binding.tvLater.visible()
            binding.tvLater.setOnClickListener {
                if (!it.acceptClick(300L)) return@setOnClickListener
                // The flag keeps onLater to one call, because onDismiss checks and sets the same
                // flag.
                if (!versionInfo.forceUpdate && !laterClicked) {
                    laterClicked = true
                    onLater?.invoke()
                }
                dismissPanel()
            }
        }

        binding.btnUpdate.setOnClickListener {
            if (!it.acceptClick(300L)) return@setOnClickListener
            if (updateStarted) return@setOnClickListener
            updateStarted = true

            canTouchOutside = !versionInfo.forceUpdate

            // Passing null reveals the progress row at 0% and disables the button before the
            // caller's callback runs.
            updateProgress(null)

            onStartUpdate?.invoke()

            viewLifecycleOwner.lifecycleScope.launch {
                pollUpdateProgress(this@AppUpdateDialog)
            }
        }
    }

    /**
     * Null counts as 0 and the fraction is clamped to 0..1, so 0.456 shows 46 and 1.7 shows 100.
     * The first call after the row was hidden also reveals it and disables the button; a call that
     * rounds to the last shown percent returns early.
     */
    fun updateProgress(progress: Float?) {
        val v = binding ?: return
        if (v.llProgress.visibility != View.VISIBLE) {
            v.llProgress.visible()
            v.btnUpdate.isEnabled = false
            v.btnUpdate.text = getString(R.string.tv_updating)

            syncPanelLayout()
        }

        val p = (progress ?: 0f).coerceIn(0f, 1f)
        val pct = (p * 100f).roundToInt()

        if (lastProgress == pct) return
        lastProgress = pct

        v.progressDownload.progress = pct
        v.tvProgress.text = getString(R.string.tv_update_progress, pct)
    }

    /**
     * Returns to the pre-update look with the progress row hidden but still taking space, and
     * clears lastProgress so the next updateProgress redraws.
     */
    internal fun renderIdle() {
        val v = binding ?: return
        v.llProgress.visibility = View.INVISIBLE
        v.btnUpdate.isEnabled = true
        v.btnUpdate.text = getString(R.string.tv_update_now)
        lastProgress = null
        syncPanelLayout()
    }

    internal fun showUpdateFailure(message: String) {
        // A message equal to the DownloadException class name selects the verification text; a
        // blank one falls back to the download failure text.
        val text = if (message == DownloadException::class.java.name) {
            getString(R.string.tv_update_verify_failed)
        } else {
            message.takeUnless { it.isBlank() } ?: getString(R.string.tv_update_download_failed)
        }
        ToastUtils.showShort(text)
    }

    /**
     * A plain dismissal of an optional prompt counts as choosing later, unless the dismissal is
     * suppressed or onLater already fired.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (
            !suppressDismiss &&
            !updateStarted &&
            !versionInfo.forceUpdate &&
            !laterClicked
        ) {
            laterClicked = true
            onLater?.invoke()
        }
        super.onDismiss(dialog)
    }

    companion object
}
