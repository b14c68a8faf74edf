/*
 * Swallows Back key events, both down and up, so Back cannot dismiss the dialog; other keys pass
 * on.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK; // 返回 true 表示拦截事件
    }
}
