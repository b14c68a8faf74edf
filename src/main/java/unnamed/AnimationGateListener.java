/*
 * Runs one time, on the first pre-draw pass after it is registered on the confirm button, to
 * record when the node-select dialog's waiting state first becomes visible. It asks the dialog's
 * gate whether the start/end time pair allows waiting and also requires the dialog's speed-up
 * flag. When both hold, it clears the dialog's posted-waiting flag. If no shown time is stored yet
 * and the dialog is not closing, it stores the current elapsed-realtime clock and reports it, with
 * the attempt id, to the dialog's host if there is one.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.SystemClock;
import android.view.ViewTreeObserver;

import com.zalsavex.app.databinding.DialogNodeSelectBinding;

//noinspection All
public final class AnimationGateListener implements ViewTreeObserver.OnPreDrawListener {
   public final DialogNodeSelectBinding binding;
   public final NodeSelectDialog fragment;
   public final long startTime;
   public final long endTime;

   public AnimationGateListener(long startTime, long endTime, NodeSelectDialog dialog, DialogNodeSelectBinding binding) {
      this.binding = binding;
      this.fragment = dialog;
      this.startTime = startTime;
      this.endTime = endTime;
   }

   @Override
   public boolean onPreDraw() {
      // Unregistering first means this body runs on a single frame only; the true returned at the
      // end still lets that frame draw.
      this.binding.btnConfirm.getViewTreeObserver().removeOnPreDrawListener(this);
      NodeSelectDialog dialog = this.fragment;

      AccelerationGate gate = dialog.animationGate;
      if (gate == null) {
         Intrinsics.throwUninitializedPropertyAccessException("animationGate");
         throw null;
      }
      // Both the gate check and the pending speed-up flag must be true for the wait to count.
      boolean passed = gate.canWait(this.startTime, this.endTime) && dialog.speedUpPending;

      if (passed) dialog.waitingPosted = false;

      // A shownAt of zero means no time was recorded yet, so once it is set here any later pass
      // skips this block.
      if (passed && dialog.shownAt == 0L && !dialog.closing) {
         long elapsed = SystemClock.elapsedRealtime();
         dialog.shownAt = elapsed;

         NodePickerListener host = dialog.getNodePickerHost();

         if (host != null) {
            host.onNodeWaitingShown(dialog.getAttemptId(), elapsed);
         }
      }
      return true;
   }
}
