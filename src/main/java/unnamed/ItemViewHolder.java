package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row inflated from a layout into the parent, with typed lookups of its views.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }

    public ItemViewHolder(ViewGroup parent, int layoutRes) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /** The row's view with this id; throws when the row has none. */
    public <T extends View> T getView(int id) {
        T view = itemView.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("No view found with id " + id);
        }
        return view;
    }

    /** The row's view with this id, or null. */
    public <T extends View> T findView(int id) {
        return itemView.findViewById(id);
    }

    /** The row's view with this id, or null. */
    public <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }
}
