package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameViewHolder extends RecyclerView.ViewHolder {
    public static final int defaultViewType = 0;
    public final FrameLayout layout;

    public FrameViewHolder(ViewGroup parent, View view, boolean z) {
        // The layout is built in a static helper because it must exist before the super
        // constructor runs. It becomes itemView.
        super(createLayout(parent, view, z));
        this.layout = (FrameLayout) this.itemView;
    }

    // Wraps the given view in a FrameLayout that fills its parent.
    private static FrameLayout createLayout(ViewGroup parent, View view, boolean z) {
        FrameLayout layout = new FrameLayout(parent.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

        ViewUtils.attachContent(layout, view, z);
        return layout;
    }
}
