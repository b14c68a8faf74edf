/*
 * Hosts four bottom-navigation tabs and swaps their lazily built fragments inside a single
 * container. It also routes incoming intents: an "extra_tab" extra can open the member tab and a
 * leader team, and a service action can open a URL in a custom tab. On resume it may start an
 * update check and schedules a delayed clipboard invite check, which is cancelled again on pause.
 * It owns the navigation helper and the bottom-padding handles, and closes them in onDestroy.
 */
package com.zalsavex.app.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.zalsavex.app.R;
import com.zalsavex.app.database.Settings;
import com.zalsavex.app.databinding.ActivityMainBinding;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AccelerationHost;
import unnamed.VpnAccelerationController;
import unnamed.ActionTask;
import unnamed.AppPrefs;
import unnamed.BaseBindingFragment;
import unnamed.BaseFragment;
import unnamed.BaseHostActivity;
import unnamed.BottomScrollPadding;
import unnamed.BranchingFunction;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import unnamed.CustomTabLauncher;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import unnamed.GlassNavigationDialogHelper;
import unnamed.HomeFragment;
import unnamed.LeaderInviteClipboard;
import unnamed.LeaderInviteShareKt;
import unnamed.LifecycleTracker;
import kotlin.collections.CollectionsKt;
import unnamed.LoginNavigator;
import unnamed.MainActivityAction;
import unnamed.MemberPurchaseFragment;
import unnamed.GlassBottomNavItem;
import unnamed.NodeAccelerationController;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import unnamed.TabSelectedListener;
import unnamed.TaskRunnable3;
import unnamed.UpdateCheckCoroutine;
import unnamed.UpdateInfo;
import unnamed.UpdateState;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import unnamed.VpnSessionCheckLambda;

public final class MainActivity extends BaseHostActivity implements AccelerationHost {
   public static final int DEFAULT_TAB;
   @NotNull
   public final ViewModelLazy accelerationStopViewModel;
   @NotNull
   public final kotlin.Lazy lazyHomeFragment;
   @NotNull
   public final kotlin.Lazy lazyGameFragment;
   @NotNull
   public final kotlin.Lazy lazyMemberFragment;
   @NotNull
   public final kotlin.Lazy lazyMeFragment;
   @NotNull
   public final LinkedHashSet paddingHandles;
   @Nullable
   public GlassNavigationDialogHelper navController;
   @Inject
   @NotNull
   public NodeAccelerationController accelerationPresentation;
   @NotNull
   public final TaskRunnable3 clipboardInviteCheck;
   @Nullable
   public BaseFragment currentFragment;
   @NotNull
   public final BranchingFunction tabSelectListener;
   @NotNull
   public final MainActivityAction showFallbackTab;
   @Nullable
   public Long pendingValue;

   public MainActivity() {
      ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer(this);
      this.accelerationStopViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(VpnAccelerationController.class), new ViewModelStoreProducer(this), factoryProducer, new CreationExtrasProducer(null, this));
      MainActivityAction homeProducer = new MainActivityAction(this, 1);
      this.lazyHomeFragment = kotlin.LazyKt.lazy(homeProducer);
      MainActivityAction gameProducer = new MainActivityAction(this, 2);
      this.lazyGameFragment = kotlin.LazyKt.lazy(gameProducer);
      MainActivityAction memberProducer = new MainActivityAction(this, 3);
      this.lazyMemberFragment = kotlin.LazyKt.lazy(memberProducer);
      MainActivityAction meProducer = new MainActivityAction(this, 4);
      this.lazyMeFragment = kotlin.LazyKt.lazy(meProducer);
      this.paddingHandles = new LinkedHashSet<>();
      this.clipboardInviteCheck = new TaskRunnable3(19, this);
      this.tabSelectListener = new BranchingFunction(7, this);
      this.showFallbackTab = new MainActivityAction(this, 5);
   }

   public static final VpnAccelerationController _access$getAccelerationStopViewModel(MainActivity activity) {
      return (VpnAccelerationController)activity.accelerationStopViewModel.getValue();
   }

   public static final void _access$handleClipboardInviteSearch(MainActivity activity, String clipboardText) {
      kotlin.Lazy memberFragment = activity.lazyMemberFragment;
      AppPrefs prefs = AppPrefs.INSTANCE;
      // When the user is logged out, the text is kept as pending and login starts. A later resume
      // then sees non-blank pending text and posts the clipboard check again.
      if (!prefs.isLogin()) {
         // keep the invite until the user has logged in
         prefs.savePendingLeaderInviteClipboard(clipboardText);
         LoginNavigator.startLoginActivity();
         return;
      }

      // The token is recorded as handled before the team code is extracted. Text without a code is
      // therefore still marked handled, and nothing else happens.
      prefs.saveHandledLeaderInviteClipToken(LeaderInviteClipboard.leaderInviteClipboardToken(clipboardText));
      prefs.clearPendingLeaderInviteClipboard();
      String teamCode = LeaderInviteShareKt.extractLeaderInviteTeamCode(clipboardText);
      if (teamCode == null) {
         return;
      }

      ((ActivityMainBinding)activity.getBinding()).navView.selectTabById(R.id.nav_member, false, false);
      // The member tab is selected and its fragment shown before openLeaderTeam is called on that
      // fragment.
      activity.showFragment((MemberPurchaseFragment)memberFragment.getValue());
      ((MemberPurchaseFragment)memberFragment.getValue()).openLeaderTeam(teamCode);
   }

   public static final boolean _access$shouldShowAutoUpdateDialog(MainActivity activity, UpdateInfo update) {
      // Forced updates are always offered. An optional update is suppressed only when all four
      // conditions hold. For example, version 42 deferred one day ago gives false, while version
      // 42 deferred four days ago, or version 43, gives true. A stored version or time of zero
      // lets the dialog show.
      if (!update.getForceUpdate()) {
         Settings settings = Settings.INSTANCE;
         int lastShownUpdateVersion = settings.getLastShownUpdateVersion();
         long lastDeferredUpdateAt = settings.getLastDeferredUpdateAt();
         // a deferred optional update is not offered again for three days
         if (lastShownUpdateVersion != 0 && lastDeferredUpdateAt != 0L
               && update.getVersionCode() == lastShownUpdateVersion
               && System.currentTimeMillis() - lastDeferredUpdateAt < 259200000L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final boolean isSnapshotEnabled() {
      return false;
   }

   @Override
   public void requestData() {
   }

   @Override
   public void observeCallback() {
   }

   public final void setAccelerationPresentation(@NotNull NodeAccelerationController presentation) {
      this.accelerationPresentation = presentation;
   }

   @NotNull
   public final NodeAccelerationController getAccelerationPresentation() {
      NodeAccelerationController presentation = this.accelerationPresentation;
      if (presentation != null) {
         return presentation;
      } else {
         // Throws if read before injection has set it.
         Intrinsics.throwUninitializedPropertyAccessException("accelerationPresentation");
         throw null;
      }
   }

   @Override
   public void onConfigurationChanged(@NotNull Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // The helper is null before initView runs and after onDestroy.
      GlassNavigationDialogHelper helper = this.navController;
      if (helper != null) {
         helper.refresh();
      }

   }

   @NotNull
   public final View getNavHostView() {
      FrameLayout navHost = ((ActivityMainBinding)this.getBinding()).navHost;
      return navHost;
   }

   @NotNull
   public final BottomScrollPadding bindBottomNavigationScrollPadding(@NotNull View scrollContainer) {
      final kotlin.jvm.internal.Ref.ObjectRef padding = new kotlin.jvm.internal.Ref.ObjectRef();
      // The scroll container is tied to the nav view, with a spacing read in pixels from a
      // dimension resource.
      BottomScrollPadding created = new BottomScrollPadding(scrollContainer, Objects.requireNonNull(((ActivityMainBinding)this.getBinding()).navView), this.getResources().getDimensionPixelSize(R.dimen.dp_8));
      padding.element = created;
      // The ObjectRef lets the dispose action refer to the very handle it is attached to.
      created.setOnDispose$app(new ActionTask(6, this, padding));
      BottomScrollPadding handle = (BottomScrollPadding)padding.element;
      // element was assigned just above, so these checks do not throw on this path.
      if (handle == null) {
         Intrinsics.throwUninitializedPropertyAccessException("padding");
         throw null;
      }

      // The handle is registered before it is refreshed, so onDestroy will close it even if the
      // caller never does.
      this.paddingHandles.add(handle);
      handle = (BottomScrollPadding)padding.element;
      if (handle == null) {
         Intrinsics.throwUninitializedPropertyAccessException("padding");
         throw null;
      }

      handle.refresh();
      handle = (BottomScrollPadding)padding.element;
      if (handle == null) {
         Intrinsics.throwUninitializedPropertyAccessException("padding");
         throw null;
      }

      return handle;
   }

   @Override
   public void initView(@Nullable Bundle savedInstanceState) {
      GlassNavigationDialogHelper helper = new GlassNavigationDialogHelper(this, Objects.requireNonNull(((ActivityMainBinding)this.getBinding()).navHost), Objects.requireNonNull(((ActivityMainBinding)this.getBinding()).navView));
      // The helper is stored in navController, where configuration changes, post-resume, fragment
      // swaps and onDestroy reach it.
      helper.setOnNavigationBoundsChanged(new MainActivityAction(this, 0));
      this.navController = helper;
      ((ActivityMainBinding)this.getBinding()).navView
         .submitItems(
            CollectionsKt.listOf(
               new GlassBottomNavItem[]{
                  new GlassBottomNavItem(
                     R.id.nav_home,
                     R.drawable.ic_bottom_nav_accelerate,
                     Objects.requireNonNull(this.getString(R.string.tv_tab_speed)),
                     this.getString(R.string.tv_tab_speed)
                  ),
                  new GlassBottomNavItem(
                     R.id.nav_game,
                     R.drawable.ic_bottom_nav_game,
                     Objects.requireNonNull(this.getString(R.string.tv_tab_game)),
                     this.getString(R.string.tv_tab_game)
                  ),
                  new GlassBottomNavItem(
                     R.id.nav_member,
                     R.drawable.ic_bottom_nav_purchase,
                     Objects.requireNonNull(this.getString(R.string.tv_member_title)),
                     this.getString(R.string.tv_member_title)
                  ),
                  new GlassBottomNavItem(
                     R.id.nav_me,
                     R.drawable.ic_bottom_nav_me,
                     Objects.requireNonNull(this.getString(R.string.nav_me)),
                     this.getString(R.string.nav_me)
                  )
               }
            )
         );
      ((ActivityMainBinding)this.getBinding()).navView.setOnTabSelected(new TabSelectedListener(3, this));
      // A null savedState means a fresh start, so the home tab is shown; after recreation,
      // showFallbackTab chooses the tab instead.
      if (this.savedState == null) {
         this.showFragment((HomeFragment)this.lazyHomeFragment.getValue());
      } else {
         this.showFallbackTab.invoke();
      }

      // The launching intent is handled after the first tab is shown, so a member request replaces
      // that tab.
      this.handleExtras(this.getIntent().getExtras());
      this.handleServiceOpenUrl(this.getIntent());
   }

   @Override
   public void initViewBinding() {
      ActivityMainBinding binding = ActivityMainBinding.inflate(this.getLayoutInflater());
      this.binding = binding;
   }

   public final void handleExtras(Bundle extras) {
      String openTab;
      if (extras != null) {
         openTab = extras.getString("extra_tab");
      } else {
         openTab = null;
      }

      if (openTab == null) {
         return;
      }

      // The hash case is followed by an equals check, so only the exact string "member" has any
      // effect; every other value does nothing.
      switch(openTab.hashCode()) {
      case -1077769574:
         if (openTab.equals("member")) {
            ((ActivityMainBinding)this.getBinding()).navView.selectTabById(R.id.nav_member, false, false);
            this.showFragment((MemberPurchaseFragment)this.lazyMemberFragment.getValue());
            String rawCode = extras.getString("extra_leader_team_code");
            String code;
            if (rawCode != null) {
               // Trimming turns "  AB12 " into "AB12". A code made only of spaces trims to empty,
               // and then no team is opened.
               code = StringsKt.trim(rawCode).toString();
            } else {
               code = null;
            }

            if (code != null) {
               String nonEmptyCode = code.length() > 0 ? code : null;
               if (nonEmptyCode != null) {
                  ((MemberPurchaseFragment)this.lazyMemberFragment.getValue()).openLeaderTeam(nonEmptyCode);
               }
            }
         }
      }

   }

   public final void handleServiceOpenUrl(Intent intent) {
      // Only an intent with exactly this action is handled; a null intent or any other action does
      // nothing.
      if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "com.zalsavex.app.SERVICE_OPEN_URL")) {
         Uri uri = intent.getData();
         if (uri != null) {
            String text = uri.toString();
            if (text != null) {
               // Blank URI text is ignored, and the action is then left in place.
               String url = StringsKt.isBlank(text) ? null : text;
               if (url != null) {
                  CustomTabLauncher.launchCustomTab(this, url);
                  // the URL is opened only once per intent
                  intent.setAction(null);
               }
            }
         }
      }

   }

   @Override
   public final void onNewIntent(@NotNull Intent intent) {
      super.onNewIntent(intent);
      // setIntent runs first, so later getIntent calls return this intent, including any action
      // cleared below.
      this.setIntent(intent);
      this.handleExtras(intent.getExtras());
      this.handleServiceOpenUrl(intent);
   }

   public final void showFragment(BaseBindingFragment fragment) {
      // Asking for the fragment that is already current does nothing.
      if (!Intrinsics.areEqual(fragment, this.currentFragment)) {
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         BaseFragment current = this.currentFragment;
         if (current != null) {
            // hide throws for a current fragment owned by another FragmentManager: the switch is
            // abandoned and currentFragment is left unchanged.
            transaction.hide(current);
         }

         // Each fragment is added to R.id.container once and afterwards only hidden and shown, so
         // its view is kept between tab switches.
         if (fragment.isAdded()) {
            transaction.show(fragment);
         } else {
            transaction.add(R.id.container, fragment, null);
            transaction.show(fragment);
         }

         // commit schedules the transaction rather than running it at once. currentFragment is
         // updated immediately, so a repeated request is ignored even before the transaction runs.
         transaction.commit();
         this.currentFragment = fragment;
         GlassNavigationDialogHelper helper = this.navController;
         if (helper != null) {
            // The navigation helper's snapshot is refreshed after every real tab change.
            helper.refreshSnapshot$app();
         }
      }

   }

   @Override
   public final void onPostResume() {
      super.onPostResume();
      GlassNavigationDialogHelper helper = this.navController;
      if (helper != null) {
         // The navigation helper is shown again on every post-resume.
         helper.show();
      }

   }

   @Override
   public void onResumeActivity() {
      super.onResumeActivity();
      // The update check runs only when this flag reports a return from the background and update
      // checks are enabled in Settings.
      boolean fromBackground = LifecycleTracker.INSTANCE.consumeEnterFromBackground();
      if (fromBackground && Settings.INSTANCE.getCheckUpdateEnabled()) {
         UpdateState.INSTANCE.loadFromCache();
         CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
         kotlin.coroutines.CoroutineContext defaultDispatcher = Dispatchers.getDefault();
         // The check runs on the IO dispatcher inside lifecycleScope, so it is cancelled when the
         // activity is destroyed.
         BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateCheckCoroutine(this));
      }

      boolean leaderClipBlank = StringsKt.isBlank(AppPrefs.INSTANCE.getPendingLeaderInviteClipboard());
      // The invite check is posted after a return from the background or while a pending invite
      // exists. Removing the callback first keeps at most one post queued, and the binding guard
      // skips this before binding exists.
      if ((fromBackground || !leaderClipBlank) && this.binding != null) {
         ((ActivityMainBinding)this.getBinding()).getRoot().removeCallbacks(this.clipboardInviteCheck);
         ((ActivityMainBinding)this.getBinding()).getRoot().postDelayed(this.clipboardInviteCheck, 400L);
      }

   }

   @Override
   public void onPauseActivity() {
      super.onPauseActivity();
      // Removing the post here means the invite check never runs while the activity is paused.
      if (this.binding != null) {
         ((ActivityMainBinding)this.getBinding()).getRoot().removeCallbacks(this.clipboardInviteCheck);
      }

   }

   @Override
   public void stopDisplayedAcceleration(@NotNull final String accelerationKey) {
      // Launched in lifecycleScope, so the session check is cancelled along with the activity.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VpnSessionCheckLambda(this, accelerationKey));
   }

   @Override
   public final void onDestroy() {
      LinkedHashSet handles = this.paddingHandles;
      // close every handle from a snapshot of the set
      Iterator iterator = CollectionsKt.toList(handles).iterator();

      while(iterator.hasNext()) {
         BottomScrollPadding handle = (BottomScrollPadding)iterator.next();
         handle.close();
      }

      // The set is cleared after every handle is closed, so no closed handle stays referenced.
      handles.clear();
      GlassNavigationDialogHelper helper = this.navController;
      if (helper != null) {
         helper.dispose();
      }

      // With the field cleared, later configuration-change, post-resume and showFragment calls
      // skip the helper.
      this.navController = null;
      super.onDestroy();
   }

   static {
      DEFAULT_TAB = 0;
      new MainActivity.Companion(null);
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
