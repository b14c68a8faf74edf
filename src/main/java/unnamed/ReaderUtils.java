package unnamed;

import android.view.View;
import com.blankj.utilcode.util.KeyboardUtils;

public final class ReaderUtils {
    private ReaderUtils() {
    }

    public static void hideKeyboard(View view) {
        KeyboardUtils.hideSoftInput(view);
    }
}
