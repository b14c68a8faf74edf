/*
 * Shows a scrim over the whole screen in its own dialog window, with a rounded hole that can be
 * placed over any on-screen view. The ScrimMaskView is built once in the constructor and then
 * reused. show() creates the dialog the first time it is called and re-shows that same dialog
 * afterwards. hide() only hides the dialog, while release() dismisses it and drops it, so the next
 * show() builds a new one. opacity() and animateOpacity() fade the mask, and update() moves the
 * hole and redraws.
 */
package com.zalsavex.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.core.view.WindowCompat;

import com.zalsavex.app.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ClickDismissListener;
import kotlin.jvm.functions.Function0;

public final class DialogScrimWindow {
   public final Activity activity;
   public final int[] location;
   @NotNull
   public final ScrimMaskView mask;
   @Nullable
   public Dialog dialog;

   public DialogScrimWindow(@NotNull Activity activity, @ColorInt int scrimColor, @DimenRes int boardRadiusRes, @NotNull Function0 onScrimClick) {
      this.activity = activity;
      ScrimMaskView mask = new ScrimMaskView(boardRadiusRes, scrimColor, activity);
      mask.setOnClickListener(new ClickDismissListener(7, onScrimClick));
      // The mask starts fully transparent, so showing the dialog reveals nothing until opacity or
      // animateOpacity raises the alpha.
      mask.setAlpha(0.0F);
      this.mask = mask;
      // Reused buffer that update() fills with the target view's screen position.
      this.location = new int[2];
   }

   @NotNull
   public final View getView() {
      return this.mask;
   }

   public final void show() {
      // A dialog that is kept from an earlier show is simply shown again; its window settings were
      // applied when it was built.
      if (this.dialog != null) {
         Dialog dialog = this.dialog;
         dialog.show();
      } else {
         Dialog dialog = new Dialog(this.activity, R.style.AppTheme_GlassScrim);
         // Because the dialog is not cancelable, back presses and outside touches do not dismiss
         // it; only hide() and release() remove it.
         dialog.setCancelable(false);
         // A view can have only one parent, so the mask is detached from any earlier container
         // before it becomes the dialog content.
         if (this.mask.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.mask.getParent()).removeView(this.mask);
         }
         dialog.setContentView(this.mask);
         Window window = dialog.getWindow();
         if (window != null) {
            // transparent, full-screen window that does not take focus or dim what is behind it
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.clearFlags(2);
            window.addFlags(131336);
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setSoftInputMode(48);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(-1, -1);
            WindowManager.LayoutParams attrs = window.getAttributes();
            // With no window animations the scrim window appears and disappears at once, and any
            // fading comes from the mask alpha.
            attrs.windowAnimations = 0;
            window.setAttributes(attrs);
         }

         dialog.show();
         // The full-size layout is applied again to the window after it is shown.
         Window shownWindow = dialog.getWindow();
         if (shownWindow != null) {
            shownWindow.setLayout(-1, -1);
         }

         this.dialog = dialog;
      }
   }

   public final void hide() {
      // Cancelling first stops a running fade from carrying on while the dialog is hidden.
      this.mask.animate().cancel();
      Dialog dialog = this.dialog;
      if (dialog != null) {
         dialog.hide();
      }

   }

   public final void release() {
      this.mask.animate().cancel();
      Dialog dialog = this.dialog;
      if (dialog != null) {
         dialog.dismiss();
      }

      // With the reference cleared, the next show() builds a fresh dialog.
      this.dialog = null;
   }

   public final void opacity(float opacity) {
      this.mask.setAlpha(opacity);
   }

   public final void animateOpacity(float opacity, long duration) {
      // Cancelling the running fade first means the new fade starts from whatever alpha the
      // previous one had reached.
      this.mask.animate().cancel();
      this.mask.animate().alpha(opacity).setDuration(duration).start();
   }

   public final void update(@NotNull View hole) {
      // If the view is detached, the hole stays where it was.
      if (hole.isAttachedToWindow()) {
         hole.getLocationOnScreen(this.location);
         int[] maskLocation = new int[2];
         this.mask.getLocationOnScreen(maskLocation);
         // place the hole over the given view, in the mask's own coordinates
         RectF holeRect = this.mask.getHole();
         // Screen positions are converted into mask-local coordinates. For example, a view at
         // (100, 400) on screen, with the mask at (0, 50), gives the rect (100, 350, 100 + width,
         // 350 + height).
         int offsetX = this.location[0] - maskLocation[0];
         float top = (float)(this.location[1] - maskLocation[1]);
         float right = (float)(offsetX + hole.getWidth());
         int offsetY = this.location[1] - maskLocation[1];
         holeRect.set((float)offsetX, top, right, (float)(offsetY + hole.getHeight()));
         this.mask.invalidate();
      }
   }
}
