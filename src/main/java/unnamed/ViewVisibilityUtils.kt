/*
 * Extension helpers for Android views, images and navigation. Height animations store their
 * running ValueAnimator in a view tag, so a new collapse or expand first cancels the old one, and
 * a cancel flag keeps the old end handler from undoing the new state. App icons load on a shared
 * main-thread scope. A weak map of the last requested package per ImageView lets only the newest
 * request paint. Login gating and activity launches share one rule: a slide transition runs only
 * on Android 14 or later, and only when the start flags lack FLAG_ACTIVITY_CLEAR_TASK.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalsavex.app.R
import com.zalsavex.app.ui.login.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.WeakHashMap

  fun View.visible(){
    visibility= View.VISIBLE
  }
  fun View.gone(){
    visibility=View.GONE
  }
  fun View.invisible(){
    visibility=View.INVISIBLE
  }
  /**
   * INVISIBLE keeps the view's layout space; visibleGone below uses GONE, which removes it from
   * layout.
   */
  fun View.visibleInvisible(visible:Boolean){
    if(visible) visible() else invisible()
  }

  fun View.visibleGone(visible:Boolean){
    if(visible) visible() else gone()
  }


  /**
   * Posted so it runs after layout, when the navigation ImageButton exists; that button is found
   * by the identical drawable instance, and returning true from a long click marks it consumed.
   */
  fun Toolbar.disableNavigationLongClick(){
    post {
      navigationIcon?.let { navIcon->
        navIcon.callback = null
        setNavigationIcon(navIcon)
        for(i in 0 until childCount){
          val child=getChildAt(i)
          if(child is ImageButton && child.drawable===navIcon) child.setOnLongClickListener { true }
        }
      }
      setOnLongClickListener { true }
    }
  }


  /**
   * Posted so item views exist; each item's view is looked up by its menu id, and items without a
   * view are skipped.
   */
  fun BottomNavigationView.disableItemLongClick(){
    post {
      repeat(menu.size()){ i->
        val item=menu.getItem(i)
        val view=findViewById<View>(item.itemId)
        view?.setOnLongClickListener { true }
      }
    }
  }

  // Accepts the click only if more than `interval` ms passed since the last accepted one
  fun View.acceptClick(interval:Long=300L):Boolean{
    val lastClick=getTag(R.id.id_tag_click)
    val now=System.currentTimeMillis()
    // Example with interval 300: last accepted at 1000, a click at 1300 gives 300 <= 300 and is
    // rejected; a click at 1301 is accepted and becomes the new last time.
    if(lastClick!=null && now-lastClick.toString().toLong()<=interval) return false
    setTag(R.id.id_tag_click, now)
    return true
  }

  /**
   * Returns the view for chaining; clicks inside the debounce window are dropped silently.
   */
  fun View.click(debounce:Long=300L,block:(view:View)->Unit): View {
      setOnClickListener{ view -> if(acceptClick(debounce))block(view) }
      return this
  }


  /**
   * Uses the system display density and does not round; the Int version adds 0.5 before
   * truncating, e.g. 3 dp at density 2.625 gives 7.875 + 0.5 = 8.375, so 8 px.
   */
  fun Float.dp2px():Float{
    val scale= Resources.getSystem().displayMetrics.density
    return this*scale
  }

  fun Int.dp2px():Int{
    val scale=Resources.getSystem().displayMetrics.density
    val valFloat=(this*scale+0.5f)
    return valFloat.toInt()
  }

  /**
   * Width falls back from the view's own width to the parent's width, then to the screen width;
   * measuring at that exact width with unbounded height yields the natural height of wrapping
   * content.
   */
  fun measureViewHeight(view: View): Int {
    val resources=view.resources
    val parentView=view.parent
    val parentView2=parentView as? View
    val widthBaseline=if(view.width>0) view.width else {
      val w=if((parentView2?.width ?: 0)>0) (view.parent as View).width else resources.displayMetrics.widthPixels
      w
    }
    view.measure(
      View.MeasureSpec.makeMeasureSpec(widthBaseline, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    return view.measuredHeight
  }

  private fun clearHeightAnimationTag(view: View) {
    view.setTag(R.id.id_tag_height_anim, null)
  }

  fun animateHeightCollapse(view: View, durationMs: Long, onEnd: (() -> Unit)? = null) {
    (view.getTag(R.id.id_tag_height_anim) as? ValueAnimator)?.cancel()
    view.setTag(R.id.id_tag_height_anim, null)
    view.animate().cancel()
    val params = view.layoutParams ?: return
    val currentHeight = if (view.height > 0) view.height else measureViewHeight(view)
    // Nothing to animate: the view is hidden at once, its height is restored to WRAP_CONTENT and
    // onEnd runs synchronously.
    if (currentHeight <= 0) {
      view.gone()
      params.height = ViewGroup.LayoutParams.WRAP_CONTENT
      view.layoutParams = params
      onEnd?.invoke()
      return
    }
    // Pins an explicit pixel height so the animation starts from the current size, not from
    // WRAP_CONTENT.
    params.height = currentHeight
    view.layoutParams = params
    // Cancelling a ValueAnimator also fires onAnimationEnd, so this flag makes a cancelled run
    // skip the hide and onEnd, leaving the view to the animation that replaced it.
    var canceled = false
    val animator = ValueAnimator.ofInt(currentHeight, 0).apply {
      duration = durationMs
      interpolator = FastOutSlowInInterpolator()
      addUpdateListener {
        params.height = it.animatedValue as Int
        view.layoutParams = params
      }
      addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
          canceled = true
        }

        override fun onAnimationEnd(animation: Animator) {
          clearHeightAnimationTag(view)
          if (canceled) return
          view.gone()
          params.height = ViewGroup.LayoutParams.WRAP_CONTENT
          view.layoutParams = params
          onEnd?.invoke()
        }
      })
      view.setTag(R.id.id_tag_height_anim, this)
    }
    animator.start()
  }

  /**
   * Needs the view visible at WRAP_CONTENT to measure the target, then drops it to 0 and grows it;
   * on a normal end it returns to WRAP_CONTENT so later content changes still resize it.
   */
  fun animateHeightExpand(view: View, durationMs: Long, onEnd: (() -> Unit)? = null) {
    (view.getTag(R.id.id_tag_height_anim) as? ValueAnimator)?.cancel()
    view.setTag(R.id.id_tag_height_anim, null)
    view.animate().cancel()
    val params = view.layoutParams ?: return
    view.visible()
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
    view.layoutParams = params
    var targetHeight = measureViewHeight(view)

    // Measured height is zero: the view stays visible at WRAP_CONTENT and onEnd runs immediately.
    if (targetHeight <= 0) {
      params.height = ViewGroup.LayoutParams.WRAP_CONTENT
      view.layoutParams = params
      onEnd?.invoke()
      return
    }
    params.height = 0
    view.layoutParams = params
    var canceled = false
    val animator = ValueAnimator.ofInt(0, targetHeight).apply {
      duration = durationMs
      interpolator = FastOutSlowInInterpolator()
      addUpdateListener {
        params.height = it.animatedValue as Int
        view.layoutParams = params
      }
      addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
          canceled = true
        }

        override fun onAnimationEnd(animation: Animator) {
          clearHeightAnimationTag(view)
          if (canceled) return
          params.height = ViewGroup.LayoutParams.WRAP_CONTENT
          view.layoutParams = params
          onEnd?.invoke()
        }
      })
      view.setTag(R.id.id_tag_height_anim, this)
    }
    animator.start()
  }

  /**
   * SupervisorJob keeps one failed child from cancelling the others; Main.immediate starts work
   * without redispatch when already on the main thread.
   */
  val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

  /**
   * Weak keys let ImageViews be collected; each value is the package most recently requested for
   * that view.
   */
  private val pendingIconPackage = WeakHashMap<ImageView, String>()

  /**
   * Lookup and icon loading run on Dispatchers.Default. If a reused view asked for package A and
   * then B, A's late result finds B in the map and is dropped. A missing package falls back to the
   * default icon.
   */
  fun ImageView.loadAppIcon(packageName: String,cornerRadius:Int= 8.dp2px()){
    val appContext=context.applicationContext
    pendingIconPackage[this]=packageName
    appScope.launch {
      val pm=appContext.packageManager
      val info=withContext(Dispatchers.Default) {
        runCatching { pm.getApplicationInfo(packageName,PackageManager.GET_META_DATA) }.getOrNull()
      }
      val icon= withContext(Dispatchers.Default) {
        info?.loadIcon(pm)
      }
      withContext(Dispatchers.Main){
        if(pendingIconPackage[this@loadAppIcon]!=packageName) return@withContext
        if(icon==null){
          loadRoundImage(R.drawable.default_app_icon,cornerRadius)
        }else{
          Glide.with(appContext)
            .load(icon)
            .transform(CenterCrop(),RoundedCorners(cornerRadius))
            .into(this@loadAppIcon)
        }
      }
    }
  }

  fun ImageView.loadCircleAvatar(resId:Int){
    // Cache key changes with each app update
    val lastUpdate=runCatching { context.packageManager.getPackageInfo(context.packageName,0).lastUpdateTime }.getOrElse { 0L }
    Glide.with(this)
      .load(resId)
      .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
      .signature(ObjectKey("avatar_${lastUpdate}_${resId}"))
      .transform(CenterCrop(), CircleCrop())
      .into(this)
  }

  fun ImageView.loadLocalAvatar(avatarName:String){
    val resId=AvatarRepository.resolveResId(avatarName)
    loadCircleAvatar(resId)
  }

  /**
   * Runs onLogin and returns true when logged in; otherwise opens login and returns false without
   * calling it.
   */
  fun checkLogin(onLogin:(()->Unit)?=null):Boolean{
    if(AppPrefs.isLogin()){
      onLogin?.invoke()
      return true
    }
    startLoginActivity()
    return false
  }


  /**
   * Opens the system app-details screen for this app through a package: URI.
   */
  fun startAppInfoSetting(activity: Activity){
    val packageUri="package:${activity.packageName}".toUri()
    activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,packageUri))
  }



  /**
   * Null flags never skip; only flags containing FLAG_ACTIVITY_CLEAR_TASK skip the transition.
   */
  fun Int?.shouldSkipActivityTransition():Boolean{
    if (this==null) return false
    return (this and Intent.FLAG_ACTIVITY_CLEAR_TASK)!=0
  }

  /**
   * Non-activity contexts get FLAG_ACTIVITY_NEW_TASK, which Android requires to start an activity
   * outside an activity context; the transition applies only when the context is an Activity.
   */
  inline fun <reified T: Activity>Context.startActivity(
    extras: Bundle? = null,
    activityFlag:Int?=null,
  ){
    val context=this
    val intent=Intent(context,T::class.java)
    extras?.let { intent.putExtras(it) }
    if(context !is Activity){
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
    if(activityFlag.shouldSkipActivityTransition()) return

    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
      when(context){
        is Activity->context.applyOpenActivityTransition()
        else->{}
      }
    }
  }

  inline fun <reified T: Activity> BaseFragment.startActivity(
    extras: Bundle? = null,
    activityFlag:Int?=null,
  ){
    // requireContext throws if the fragment is not attached; the transition is applied to the host
    // activity when there is one.
    val context=requireContext()
    val intent=Intent(context,T::class.java)
    extras?.let { intent.putExtras(it) }
    if(context !is Activity){
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
    if(activityFlag.shouldSkipActivityTransition()) return

    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
      activity?.applyOpenActivityTransition()
    }
  }

  fun Activity.applyCloseActivityTransition(){
    if(Build.VERSION.SDK_INT<Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return
    TransitionCompat.overrideCloseTransition(
      R.anim.slide_in_left,
      R.anim.slide_out_right,
      this
    )
  }

  fun Activity.applyOpenActivityTransition(){
    if(Build.VERSION.SDK_INT<Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return
    TransitionCompat.overrideOpenTransition(
      R.anim.slide_in_right,
      R.anim.slide_out_left,
      this
    )
  }

  /**
   * Prefers the first usable, unfinished activity from the stack; otherwise starts login from a
   * fallback activity or the application context, adding NEW_TASK for the latter.
   */
  fun startLoginActivity() {
    val resumed = ActivityStack.activities().firstOrNull{ it.isUsable() }
    if (resumed != null && !resumed.isFinishing && !resumed.isDestroyed) {
      resumed.startActivity(Intent(resumed, LoginActivity::class.java))
      if (!(null).shouldSkipActivityTransition() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        resumed.applyOpenActivityTransition()
      }
      return
    }

    val finishSafeActivity = if (!ActivityStack.scanActivities) {
      ActivityStack.activities().firstOrNull { it.isUsable() }
    } else {
      null
    }

    val context = finishSafeActivity ?: appContext()

    context.startActivity(
      Intent().apply {
        setClassName(context.packageName, LoginActivity::class.java.name)
        if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      }
    )
  }

  /**
   * The stored user id must parse as a positive Int: "42" returns 42, while "0" or "abc" opens
   * login on the main thread and returns null.
   */
  suspend fun requireLoggedInGuid(): Int? {
    val guid = AppPrefs.userId.toIntOrNull()
    if (guid != null && guid > 0) return guid
    withContext(Dispatchers.Main) { startLoginActivity() }
    return null
  }

  /**
   * cornerDp is already in pixels; the defaults convert from dp.
   */
  fun ImageView.loadRoundImage(res:Int,cornerDp: Int = 6.dp2px()){
    Glide.with(this)
      .load(res)
      .transform(CenterCrop(), RoundedCorners(cornerDp))
      .into(this)
  }

  fun ImageView.loadRoundImage(url: String,cornerDp: Int = 8.dp2px(),listener: (()->Unit)?=null){
    val request= Glide.with(this)
      .asDrawable()
      .load(url)
      .transform(CenterCrop(), RoundedCorners(cornerDp))
    if(listener!=null){
      // The callback fires only on success; returning false lets Glide still set the drawable.
      // Failures are not reported.
      request.listener(object: RequestListener<Drawable>{
        override fun onResourceReady(
          resource: Drawable,
          model: Any,
          target: Target<Drawable>?,
          dataSource: DataSource,
          isFirstResource: Boolean
        ): Boolean {
          listener.invoke()
          return false
        }

        override fun onLoadFailed(
          e: GlideException?,
          model: Any?,
          target: Target<Drawable>,
          isFirstResource: Boolean
        ): Boolean {
          return false
        }
      })
    }
    request.into(this)
  }

  /**
   * Recurses through every child, so every EditText in the hierarchy loses focus, not only the
   * focused one.
   */
  fun View.clearFocusEditText(){
    if(this is ViewGroup){
      repeat(childCount){ i-> getChildAt(i).clearFocusEditText() }
    }else if(this is EditText){
      clearFocus()
    }
  }

  /**
   * An ACTION_VIEW intent lets the system choose the app that opens the URL.
   */
  fun openInExternalBrowser(context: Context, url: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
  }
