/*
 * Clips a FrameLayout to an outline from an fv provider bound to this object, with the inherited
 * flag a switching clipping off.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

/**
 * FrameLayout专用的Outline裁剪实现
 */
public final class FrameLayoutOutlineClipper extends u73 {

    public FrameLayoutOutlineClipper(FrameLayout container) {
        // The provider is installed once at construction; a() later only toggles clipping and
        // refreshes, and never swaps the provider.
        setupOutline(container);
    }

    private void setupOutline(View view) {
        view.setOutlineProvider(new fv(2, this));
    }

    @Override
    public final boolean b() {
        return a;
    }

    @Override
    public final void a(FrameLayout container) {
        // 启用/禁用裁剪
        container.setClipToOutline(!a);

        // 不按轮廓裁剪时重绘视图，否则刷新轮廓
        if (a) {
            container.invalidate();
        } else {
            container.invalidateOutline();
        }
    }
}
