/*
 * Base activity for view-binding screens that ties a backdrop snapshot controller, edge-to-edge
 * insets and immersion status bars into the lifecycle. onCreate runs a fixed sequence: orientation
 * and snapshot setup, subclass binding creation, content view, insets and bars, subclass initView
 * and observeCallback, then back-press registration. When isSnapshotEnabled is true the controller
 * is created, started, told of configuration changes, stopped and released in step with the
 * activity; otherwise a snapshot token passed in the intent is cancelled. requestData runs on
 * every resume, and activityRunning tracks the started or resumed span for callers.
 */
package unnamed

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.OSUtils
import com.zalsavex.app.R
import java.lang.ref.WeakReference

abstract class BaseImmersiveActivity<VB : ViewBinding> : AppCompatActivity() {
    /**
     * Weak self-reference set in onCreate; clearWeakActivityReference clears it and drops the
     * field.
     */
    private var activityRef: WeakReference<BaseImmersiveActivity<*>?>? = null
    private var activityRunning = false

    @JvmField
    protected var savedState: Bundle? = null
    open val isSnapshotEnabled: Boolean
        get() = true
    private val padding: Int = R.dimen.dp_36

    open val overlayView: View?
        get() = null
    // Tint alpha 1 keeps the backdrop tint colour as the resources define it; padding is the blur
    // radius as a dimension resource id.
    val snapshotController: BackdropBlurController by lazy { BackdropBlurController(this, { 1f }, { padding }) }
    /**
     * One callback instance per activity, registered in onCreate and removed in onDestroy;
     * getOnBackPressedCallback returns this same instance.
     */
    private val backPressedCallback: BackPressedCallback = BackPressedCallback(this)

    lateinit var binding: VB

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.let {
            // Take the base context's configuration but keep the requested uiMode
            val uiMode = it.uiMode
            it.setTo(baseContext.resources.configuration)
            it.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    open fun setViewConfigureBefore() {
        // Orientation is locked to portrait or landscape per isScreenOrientationLandscape, except
        // on API 26 while snapshots are enabled, where the requested orientation is left alone.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O
            || !isSnapshotEnabled
        ) {
            setRequestedOrientation(if (isScreenOrientationLandscape) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
        if (isSnapshotEnabled) {
            snapshotController.create()
        } else {
            // A missing extra reads as 0, so only a positive token triggers a cancel.
            val snapshotToken = intent.getLongExtra("com.zalsavex.app.extra.BACKDROP_SNAPSHOT_TOKEN", 0L)
            if (snapshotToken > 0L) {
                ActivitySnapshotOverlay.cancel(snapshotToken)
            }
        }
    }

    /**
     * Applies the same bar parameters as the end of initImmersionBarForAndroid15 without touching
     * insets: transparent full-screen status bar, with status font and navigation icons dark when
     * isBlackFont is true.
     */
    fun updateStatusBarFontColor(isBlackFont: Boolean) {
        // Set the immersion bar parameters directly, then apply them
        val immersionBar = ImmersionBar.with(this)
        val barParams = immersionBar.barParams
        barParams.statusBarColor = 0
        barParams.fullScreen = true
        immersionBar.barParams.statusBarDarkFont = isBlackFont
        if (isBlackFont && !OSUtils.isMIUI6Later()) {
            OSUtils.isFlymeOS4Later()
        }
        immersionBar.barParams.navigationBarDarkIcon = isBlackFont
        // Dark font below API 26 on systems that are not MIUI 6 or later gets a 0.2 status bar
        // alpha; every other case stays fully transparent.
        if (isBlackFont && !OSUtils.isMIUI6Later() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            immersionBar.barParams.statusBarAlpha = 0.2f
        } else {
            immersionBar.barParams.statusBarAlpha = 0.0f
        }
        immersionBar.init()
    }

    /**
     * isBlackFont defaults to true unless the current uiMode is night mode, so a dark theme gets
     * light bar icons.
     */
    open fun initImmersionBarForAndroid15(
        view: View,
        statusBarColor: Int = R.color.transparent,
        isBlackFont: Boolean = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES,
        fitsSystemWindows: Boolean = true
    ) {
        // Draws edge to edge, then pads the given view by the system bar insets at top and bottom
        // only; returning CONSUMED stops the insets from reaching its children.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, insets: WindowInsetsCompat ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, statusBars.top, 0, statusBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        view.requestApplyInsets()

        // Set the immersion bar parameters directly, then apply them
        val immersionBar = ImmersionBar.with(this)
        val barParams = immersionBar.barParams
        barParams.statusBarColor = 0
        barParams.fullScreen = true
        immersionBar.barParams.statusBarDarkFont = isBlackFont
        if (isBlackFont && !OSUtils.isMIUI6Later()) {
            OSUtils.isFlymeOS4Later()
        }
        immersionBar.barParams.navigationBarDarkIcon = isBlackFont
        if (isBlackFont && !OSUtils.isMIUI6Later() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            immersionBar.barParams.statusBarAlpha = 0.2f
        } else {
            immersionBar.barParams.statusBarAlpha = 0.0f
        }
        immersionBar.init()
    }

    open val isScreenOrientationLandscape: Boolean
        get() = false

    /**
     * Window width in dp, truncated: 1080 px at density 2.75 gives 392.7, returned as 392.
     */
    val adWidth: Int
        get() {
            val metrics = application.resources.displayMetrics
            val widthPixels: Int
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = getWindowManager().getCurrentWindowMetrics()
                widthPixels = windowMetrics.getBounds().width()
            } else {
                //API < 30
                widthPixels = metrics.widthPixels
            }
            val density = metrics.density
            val adPlatformWidth = (widthPixels / density).toInt()
            return adPlatformWidth
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.savedState = savedInstanceState
        this.activityRef = WeakReference<BaseImmersiveActivity<*>?>(this)
        // setViewConfigureBefore must run before setContentView, and initViewBinding must assign
        // binding, otherwise reading the lateinit property on the next line throws.
        setViewConfigureBefore()
        initViewBinding()
        setContentView(binding.getRoot())
        initImmersionBarForAndroid15(binding.getRoot())
        initView(intent.extras)
        observeCallback()
        BlurThemeKeyProvider.warm(this)
        // Registered with this activity as lifecycle owner, so the dispatcher only calls it while
        // the activity is at least started.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    abstract fun requestData()

    abstract fun observeCallback()

    abstract fun initViewBinding()

    abstract fun initView(extras: Bundle?)

    fun getOnBackPressedCallback(): OnBackPressedCallback {
        return backPressedCallback
    }

    override fun finish() {
        applyCloseActivityTransition()
        super.finish()
    }

    open fun onBackPressedCallback() {
    }

    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        this.savedState = savedInstanceState
    }

    open fun onResumeActivity() {
    }

    open fun onPauseActivity() {}

    override fun onResume() {
        super.onResume()
        activityRunning = true
        // Once binding exists, requestData is posted to the root view so it runs on a later
        // main-thread pass after the resume callbacks; otherwise it runs at once.
        if (this::binding.isInitialized) binding.getRoot()
            .post(Runnable { this.requestData() })
        else requestData()
        onResumeActivity()
    }

    override fun onStart() {
        super.onStart()
        activityRunning = true
        if (isSnapshotEnabled) {
            snapshotController.start()
        }
    }

    internal fun freezeSnapshotUnderlay(): Bitmap? {
        return if (isSnapshotEnabled) {
            snapshotController.copyUnderlay()
        } else {
            null
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies insets and bar colours so the night-mode default for isBlackFont is recomputed
        // for the new configuration; skipped if onCreate has not yet assigned binding.
        if (this::binding.isInitialized) initImmersionBarForAndroid15(binding.getRoot())
        if (isSnapshotEnabled) {
            snapshotController.configurationChanged()
        }
    }

    final override fun onStop() {
        // The controller is stopped before super.onStop, and onStop is final so subclasses cannot
        // skip this step.
        if (isSnapshotEnabled) {
            snapshotController.stop()
        }
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        activityRunning = false
        onPauseActivity()
    }

    fun showLoadingDialog(msg: String = "") {
        // Skipped once the activity is finishing or destroyed; the dialog manager is not called at
        // all then.
        if (!this.isFinishing() && !this.isDestroyed()) {
            LoadingDialogManager.getInstance().showLoadingDialog(this, msg, true)
        }
    }

    fun hideLoadingDialog() {
        LoadingDialogManager.getInstance().hideLoadingDialog()
    }

    val isShowing: Boolean
        get() {
            return LoadingDialogManager.getInstance().isShowing()
        }

    // True from onStart or onResume until onPause/onDestroy
    fun isActivityRunning(): Boolean {
        return activityRunning
    }

    fun clearWeakActivityReference() {
        if (activityRef != null) {
            activityRef!!.clear()
        }
        activityRef = null
    }

    override fun onDestroy() {
        if (isSnapshotEnabled) {
            snapshotController.release()
        }
        super.onDestroy()
        activityRunning = false

        backPressedCallback.remove()
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // A token from prepareNavigation is cancelled if launching throws, and the same exception
        // is then rethrown by getOrThrow; a null token means there is nothing to cancel.
        val overlayToken = ActivitySnapshotOverlay.prepareNavigation(this, intent)
        runCatching {
            super.startActivityForResult(intent, requestCode, options)
        }.onFailure {
            overlayToken?.let(ActivitySnapshotOverlay::cancel)
        }.getOrThrow()
    }

    internal fun drawSnapshotUnderlay(canvas: Canvas) {
        if (isSnapshotEnabled) {
            snapshotController.drawUnderlay(canvas)
        }
    }

    companion object {
        const val NONE_FLAG: Int = 0
    }
}
