package unnamed;

import com.blankj.utilcode.util.ClipboardUtils;
import com.zalsavex.app.ui.MainActivity;
import com.zalsavex.app.ui.navigation.GlassBottomNavigationView;
import kotlin.text.StringsKt;

/**
 * Posted tasks chosen by kind, each fixing the type of its target: 13 is the bottom bar's long
 * press on the selected tab, which starts the drag; 14 tells a GlassNavigationDialogHelper's
 * listener that the bar's window moved; 19 is MainActivity's check of the clipboard for a team
 * leader's invite.
 */
public final class TaskRunnable3 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13:
                ((GlassBottomNavigationView) target).startDrag();
                return;
            case 14:
                kotlin.jvm.functions.Function0 boundsChanged = ((GlassNavigationDialogHelper) target).onNavigationBoundsChanged;
                if (boundsChanged != null) {
                    boundsChanged.invoke();
                }
                return;
            case 19: {
                MainActivity activity = (MainActivity) target;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                CharSequence clip = ClipboardUtils.getText();
                String text = clip != null ? clip.toString().trim() : "";
                if (StringsKt.isBlank(text) || !LeaderInviteShareKt.isLeaderInviteShareText(text)) {
                    return;
                }
                AppPrefs prefs = AppPrefs.INSTANCE;
                String pending = prefs.getPendingLeaderInviteClipboard();
                boolean isPending = pending.equals(text);
                // Another invite still waits for the login; a handled one is not offered again,
                // and a pending one only once the user has logged in.
                if (!StringsKt.isBlank(pending) && !isPending) {
                    return;
                }
                if (LeaderInviteClipboard.leaderInviteClipboardToken(text) == prefs.getHandledLeaderInviteClipToken()
                        || (isPending && !prefs.isLogin())) {
                    return;
                }
                MainActivity._access$handleClipboardInviteSearch(activity, text);
                return;
            }
            default:
                throw new IllegalStateException("TaskRunnable3 kind " + kind);
        }
    }
}
