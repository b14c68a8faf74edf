package unnamed;

import android.view.View;

import com.zalsavex.app.databinding.ActivityLauncherBinding;
import com.zalsavex.app.ui.LauncherActivity;

/**
 * End action of the launch screen's logo animation (kind 10): the app name fades and slides in,
 * then the launcher's launchTask is posted on the root view, where onDestroy removes it.
 */
public final class AnimationEndAction implements Runnable {
    public final int kind;
    public final View view;
    public final LauncherActivity activity;

    public AnimationEndAction(int kind, View view, LauncherActivity activity) {
        this.kind = kind;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void run() {
        View root = ((ActivityLauncherBinding) activity.getBinding()).getRoot();
        view.animate().alpha(1.0F).translationY(0.0F).setDuration(400L)
                .withEndAction(() -> root.postDelayed(activity.launchTask, 300L)).start();
    }
}
