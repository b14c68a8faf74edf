/*
 * Click listener that copies a fixed reward-list URL to the clipboard and shows a copied toast.
 */
package unnamed;

import com.blankj.utilcode.util.ClipboardUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.zalsavex.app.R;

/**
 * 复制链接按钮点击监听器
 * 带防抖功能
 */
public final class CopyUrlClickListener implements View.OnClickListener {
    public final View targetView;
    public final long debounceMillis;

    public CopyUrlClickListener(View view, long interval) {
        this.targetView = view;
        this.debounceMillis = interval;
    }

    @Override
    public final void onClick(View view) {
        // The stored targetView is checked, not the clicked view, so the debounce window belongs
        // to targetView.
        if (ViewUtils2.acceptClick(this.targetView, this.debounceMillis)) {
            ClipboardUtils.copyText("https://reward.example/user/reward/rewardlist");
            ToastUtils.showShort(R.string.copied_to_clipboard);
        }
    }
}
