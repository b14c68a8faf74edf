/*
 * List adapter over the menu items of an ez1 that leaves out the item held in menu.v. Rows come
 * from menu.j, read after menu.i(), when useAllItems is set, and from menu.l() otherwise.
 * updateCheckedIndex finds the left-out item's position in menu.j. getCount and getItem then shift
 * positions around that index. notifyDataSetChanged recomputes the index before observers are
 * told.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter {
    public final boolean useAllItems;
    public final LayoutInflater inflater;
    public final ez1 menu;
    public final int itemLayoutRes;
    public int checkedIndex;
    public boolean forceShowIcon;

    public MenuItemAdapter(ez1 menu, LayoutInflater inflater, boolean useAllItems, int itemLayoutRes) {
        this.useAllItems = useAllItems;
        this.checkedIndex = -1;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;
        updateCheckedIndex();
    }

    public final void updateCheckedIndex() {
        ez1 menu = this.menu;
        jz1 checked = menu.v;
        if (checked != null) {
            menu.i();
            ArrayList<jz1> items = menu.j;
            int size = items.size();
            for (int i = 0; i < size; i++) {
                // Matching is by reference identity, not equals. When menu.v is null or not found,
                // the index ends at -1 and no row is skipped.
                if (items.get(i) == checked) {
                    checkedIndex = i;
                    return;
                }
            }
        }
        checkedIndex = -1;
    }

    @Override
    public final jz1 getItem(int i) {
        ArrayList<jz1> items;
        if (useAllItems) {
            menu.i();
            items = menu.j;
        } else {
            items = menu.l();
        }
        int checked = checkedIndex;
        // Positions at or past the left-out index move up by one. With checkedIndex 2, positions 0
        // and 1 map to items 0 and 1, and position 2 maps to item 3.
        if (checked >= 0 && i >= checked) {
            i++;
        }
        return items.get(i);
    }

    @Override
    public final int getCount() {
        ArrayList<jz1> items;
        if (useAllItems) {
            menu.i();
            items = menu.j;
        } else {
            items = menu.l();
        }
        // One fewer row when an item is left out, matching the shift in getItem.
        return checkedIndex < 0 ? items.size() : items.size() - 1;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        boolean hasGroupDivider = false;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(itemLayoutRes, parent, false);
        }
        int groupId = getItem(i).b;
        // The first row has no predecessor, so it uses its own group and never gets a divider.
        int prevGroupId = i - 1 >= 0 ? getItem(i - 1).b : groupId;
        ListMenuItemView listItemView = (ListMenuItemView) view;
        // A divider is shown only when menu.m() is true and the b value differs from the previous
        // row's.
        if (menu.m() && groupId != prevGroupId) {
            hasGroupDivider = true;
        }
        // Set on every bind because convertView may be a recycled row that still carries the old
        // divider state.
        listItemView.setGroupDividerEnabled(hasGroupDivider);
        ItemDataProvider itemData = (ItemDataProvider) view;
        if (forceShowIcon) {
            listItemView.setForceShowIcon(true);
        }
        itemData.setItemData(getItem(i));
        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        // The index is updated first so that observers reacting to super's notification already
        // see the new count and mapping.
        updateCheckedIndex();
        super.notifyDataSetChanged();
    }
}
