package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.zalsavex.app.ui.widget.MeLeaderBorderView;

/**
 * The leader border's outline: its bounds with the border's corner radius, capped at half the
 * short side as the ring itself is.
 */
public final class BorderOutlineProvider extends ViewOutlineProvider {
    public final MeLeaderBorderView borderView;

    public BorderOutlineProvider(MeLeaderBorderView borderView) {
        this.borderView = borderView;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        int width = view.getWidth();
        int height = view.getHeight();
        float radius = Math.min(borderView.cornerRadius, Math.min(width, height) / 2.0f);
        outline.setRoundRect(0, 0, width, height, radius);
    }
}
