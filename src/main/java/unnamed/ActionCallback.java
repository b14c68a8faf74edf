/*
 * One object serving four listener interfaces, where each interface method reads owner and arg as
 * the types that role needs. Only onCancel consults kind. As a list click handler it passes a
 * supported game, once, from the selection dialog to the parent fragment manager and then closes
 * the dialog. As a future resolver it runs a function on an executor and completes the future with
 * its result or failure. As a fragment result listener it forwards a region selection only when
 * its scope matches, and as a cancel listener it ends an animator.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import android.animation.Animator;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zalsavex.app.data.entity.PurchaseGame;
import com.zalsavex.app.databinding.DialogGroupGameSelectBinding;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActionCallback implements androidx.core.os.CancellationSignal.OnCancelListener, ItemClickListener, androidx.fragment.app.FragmentResultListener, androidx.concurrent.futures.CallbackToFutureAdapter.Resolver {
    /**
     * Selects the branch in onCancel; 0 is the only value that does anything there.
     */
    public final int kind;

    /**
     * What these hold depends on the method called: the dialog and its binding for onItemClick, an
     * executor and a function for attachCompleter, a callback and a scope for onFragmentResult, an
     * animator and its operation for onCancel.
     */
    public final Object owner, arg;

    public ActionCallback(int i, Object x, Object y) {
        this.kind = i;
        this.owner = x;
        this.arg = y;
    }

    @Override
    public void onItemClick(ListAdapterKt adapter, View view, int position) {
        GroupGameSelectDialog dialog = (GroupGameSelectDialog) this.owner;
		DialogGroupGameSelectBinding binding = (DialogGroupGameSelectBinding) this.arg;
		PurchaseGame item = (PurchaseGame) dialog.getGameAdapter().getItem(position);
		// Taps on unsupported games are ignored, and gameCommitted stops a second tap from posting
		// a second result before the dismiss takes effect.
		if (item.getSupported() && !dialog.gameCommitted) {
			dialog.gameCommitted = true;
			// The keyboard is closed before the result is posted, while the search field still
			// belongs to a live dialog.
			KeyboardUtils.hideSoftInput(binding.etSearchGame);
			FragmentManager parent = dialog.getParentFragmentManager();
			Bundle bundle = new Bundle();
			bundle.putString(
					"gameIdentity",
					item.getIdentity()
			);
			bundle.putString("selectionContext", dialog.getContextKey());
			bundle.putBoolean("leader", dialog.getLeader());
			// The listener registered on the parent manager under this key receives the identity,
			// the context key and the leader flag together.
			parent.setFragmentResult("purchase_game_result", bundle);
			dialog.dismiss();
		}
    }

    @Override
    public Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        Executor executor = (Executor) this.owner;
		kotlin.jvm.functions.Function0 command = (kotlin.jvm.functions.Function0) this.arg;
		AtomicBoolean completed = new AtomicBoolean(false);
		// Runnable::run runs the listener on the cancelling thread, so the flag is already set
		// when the executor task checks it.
		completer.addCancellationListener(() -> completed.set(true), Runnable::run);
		// A task cancelled before it starts does nothing; otherwise its result or failure
		// completes the future.
		executor.execute(() -> {
			if (completed.get()) {
				return;
			}
			try {
				// Any Throwable from the function, errors included, fails the future rather than
				// escaping on the executor thread.
				completer.set(command.invoke());
			} catch (Throwable t) {
				completer.setException(t);
			}
		});
		return kotlin.Unit.INSTANCE;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.owner;
        PurchaseScope scope = (PurchaseScope)this.arg;
        // Yields null when the key is absent, and the callback is then not invoked.
        PurchaseRegionSelection selection = (PurchaseRegionSelection)androidx.core.os.BundleCompat.getParcelable(bundle, "purchaseRegionSelection", PurchaseRegionSelection.class);
        if (selection != null) {
            // A selection made for another scope is dropped, so this callback only ever sees
            // selections for its own scope.
            if (selection.getScope() != scope) {
                selection = null;
            }

            if (selection != null) {
                callback.invoke(selection);
            }
        }
    }

    @Override
    public void onCancel() {
        int i = this.kind;
        Object arg = this.arg;
        Object owner = this.owner;
        switch (i) {
            case 0:
                Animator animator = (Animator) owner;
                Object fragmentStateManager = arg;
                // Ending the animator right away moves it to its end state, so the cancelled
                // fragment operation leaves no running animation.
                animator.end();
                // Level 2 is Log.VERBOSE, so the cancellation is logged only when verbose
                // FragmentManager logging is on.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Animator from operation " + fragmentStateManager + " has been canceled.");
                    break;
                }
                break;
        }
    }
}
