package unnamed;

import android.widget.LinearLayout;

/**
 * BaseLinearLayout 是一个抽象基类，继承自 {@link LinearLayout}。
 */
public abstract class BaseLinearLayout extends LinearLayout {

    /**
     * 以 null 作为 Context 调用父类 LinearLayout 的构造函数。
     */
    protected BaseLinearLayout() {
        // With a null Context, getContext() on such an instance returns null.
        super(null);
    }
}
