/*
 * Starts and ends automatic transitions on scene root views. Running transitions are looked up per
 * root in a per-thread map held through a WeakReference, which is rebuilt whenever it is missing
 * or collected. beginDelayedTransition adds a laid-out root to sceneRoots only once, clones the
 * given or default transition and pauses the root's running transitions. It then captures the
 * starting values and registers a listener for detach and the next pre-draw. endTransitions
 * removes the root from sceneRoots and ends its running transitions.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SceneTransitionManager {
    public static final DefaultTransition DEFAULT_TRANSITION = new DefaultTransition();
    public static final ThreadLocal runningTransitions = new ThreadLocal();
    public static final ArrayList sceneRoots = new ArrayList();

    public SceneTransitionManager() {
        new SimpleMap();
        new SimpleMap();
    }

    public static SimpleMap getRunningTransitions() {
        SimpleMap runningTransitions2;
        WeakReference weakReference = (WeakReference) runningTransitions.get();
        // A cleared WeakReference is treated like a missing one, so a fresh map replaces a
        // collected one.
        if (weakReference == null || (runningTransitions2 = (SimpleMap) weakReference.get()) == null) {
            runningTransitions2 = new SimpleMap();
            runningTransitions.set(new WeakReference(runningTransitions2));
        }
        return runningTransitions2;
    }

    public static void beginDelayedTransition(ViewGroup viewGroup, Transition transition) {
        // A root already in sceneRoots or not yet laid out is skipped, so repeat calls do nothing
        // while the root stays listed.
        if (!sceneRoots.contains(viewGroup) && viewGroup.isLaidOut()) {
            sceneRoots.add(viewGroup);
            // A clone is used, so each root gets its own transition instance rather than sharing
            // the caller's object.
            Transition transitionCopy = (transition != null ? transition : DEFAULT_TRANSITION).clone();
            ArrayList running = (ArrayList) getRunningTransitions().get(viewGroup);
            if (running != null && running.size() > 0) {
                int size = running.size();
                for (int i = 0; i < size; i++) {
                    ((Transition) running.get(i)).pause(viewGroup);
                }
            }
            transitionCopy.captureValues(viewGroup, true);
            // The listener is registered only when no current scene is tagged on the root;
            // otherwise throwIllegalState is called.
            if (viewGroup.getTag(R.id.transition_current_scene) == null) {
                viewGroup.setTag(R.id.transition_current_scene, null);
                SceneChangeListener listener = new SceneChangeListener();
                listener.transition = transitionCopy;
                listener.sceneRoot = viewGroup;
                viewGroup.addOnAttachStateChangeListener(listener);
                viewGroup.getViewTreeObserver().addOnPreDrawListener(listener);
                return;
            }
            ThrowHelper.throwIllegalState();
        }
    }

    public static void endTransitions(ConstraintLayout constraintLayout) {
        sceneRoots.remove(constraintLayout);
        ArrayList running = (ArrayList) getRunningTransitions().get(constraintLayout);
        if (running != null && !running.isEmpty()) {
            // Loops over a copy from last to first, so the loop is unaffected if ending a
            // transition edits the original list.
            ArrayList runningCopy = new ArrayList(running);
            for (int size = runningCopy.size() - 1; size >= 0; size--) {
                ((Transition) runningCopy.get(size)).end(constraintLayout);
            }
        }
    }
}
