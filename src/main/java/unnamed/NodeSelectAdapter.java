/*
 * Adapter for a list of header rows and node rows, where the selected node is tracked through each
 * node's check flag. onItemClicked and updateSelected pass the chosen node to markChecked, which
 * compares every node with it and sets its flag, and then the whole list is redrawn;
 * syncCheckFlags sets flags without a redraw. updateNodeItem redraws one row, tagged with
 * SELECTION_PAYLOAD. bindNode fills a whole row and bindNodeLatencyOnly just its latency text.
 * getSelectedNode reads the flags back.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalsavex.app.R;
import com.zalsavex.app.data.entity.NodeEntityKt;
import com.zalsavex.app.data.entity.NodeSelectListItem;
import com.zalsavex.app.data.entity.Shared;
import com.zalsavex.app.databinding.ItemNodeSeletBinding;

import java.util.Iterator;
import java.util.List;

public final class NodeSelectAdapter extends BaseItemAdapter<NodeSelectListItem> {
    /**
     * Plain marker object sent as the payload of updateNodeItem's single-row change.
     */
    public static final Object SELECTION_PAYLOAD;

    static {
        new Companion(null);
        SELECTION_PAYLOAD = new Object();
    }

    public NodeSelectAdapter() {
        // View type 0 is any Header item and 1 is everything else. Each has its own binder, and
        // the node binder receives this adapter.
        addItemType(0, new HeaderItemBinder()).addItemType(1, new NodeItemBinder(this)).onItemViewType((position, list) -> list.get(position) instanceof NodeSelectListItem.Header ? 0 : 1);
    }

    /**
     * The selection state sets the row's selected flag, the check icon and the latency colors.
     * Tags 0 and 1 fill the two tag views, and a tag view is gone when its tag is missing or
     * empty; for example, tags ["HK"] show HK in the primary view and hide the secondary one.
     */
    public static final void _access$bindNode(NodeSelectAdapter adapter, ItemViewHolder holder, NodeSelectListItem.NodeItem item) {
        NodeCardUiModel content = NodeCardUiModelKt.toCardUiModel(item);
        ItemNodeSeletBinding binding = ItemNodeSeletBinding.bind(holder.itemView);
        binding.getRoot().setSelected(content.isSelected());
        AppCompatImageView ivSelectedCheck = binding.ivSelectedCheck;
        ViewVisibilityUtilsKt.visibleGone(ivSelectedCheck, content.isSelected());
        binding.tvNodeName.setText(content.getName());
        AppCompatTextView tvNodeLatency = binding.tvNodeLatency;
        bindLatency(tvNodeLatency, content);
        TextView tvNodePrimaryTag = binding.tvNodePrimaryTag;
        String primaryTag = kotlin.collections.CollectionsKt.getOrNull(content.getTags(), 0);
        tvNodePrimaryTag.setText(primaryTag == null ? "" : primaryTag);
        ViewVisibilityUtilsKt.visibleGone(tvNodePrimaryTag, !(primaryTag == null || primaryTag.length() == 0));
        TextView tvNodeSecondaryTag = binding.tvNodeSecondaryTag;
        String secondaryTag = kotlin.collections.CollectionsKt.getOrNull(content.getTags(), 1);
        tvNodeSecondaryTag.setText(secondaryTag != null ? secondaryTag : "");
        ViewVisibilityUtilsKt.visibleGone(tvNodeSecondaryTag, !(secondaryTag == null || secondaryTag.length() == 0));
    }

    /**
     * Rebinds only the latency text and leaves name, tags and selection visuals as they were.
     */
    public static final void _access$bindNodeLatencyOnly(NodeSelectAdapter adapter, ItemViewHolder holder, NodeSelectListItem.NodeItem item) {
        AppCompatTextView tvNodeLatency = ItemNodeSeletBinding.bind(holder.itemView).tvNodeLatency;
        bindLatency(tvNodeLatency, NodeCardUiModelKt.toCardUiModel(item));
    }

    /**
     * Sets every node item's check flag from its comparison with selectedNode, which clears it on
     * the ones that don't match. Header items are skipped, and no view is refreshed here.
     */
    public final void markChecked(Shared selectedNode) {
        NodeSelectListItem.NodeItem node;
        for (NodeSelectListItem it2 : (List<NodeSelectListItem>) (List) getItems()) {
            if (it2 instanceof NodeSelectListItem.NodeItem) {
                node = (NodeSelectListItem.NodeItem) it2;
            } else {
                node = null;
            }
            if (node != null) {
                node.getNode().setCheck(NodeEntityKt.isSameSelectableNode(node.getNode(), selectedNode));
            }
        }
    }

    /** A tapped node row becomes the selection; header rows select nothing. */
    public final void onItemClicked(NodeSelectListItem item) {
        if (item instanceof NodeSelectListItem.NodeItem) {
            updateSelected(((NodeSelectListItem.NodeItem) item).getNode());
        }
    }

    /**
     * A full redraw follows because both the old and the new selection rows change appearance.
     */
    public final void updateSelected(Shared selectedNode) {
        markChecked(selectedNode);
        notifyDataSetChanged();
    }

    /**
     * Updates the flags without notifying, so visible rows keep their old look until they are next
     * bound.
     */
    public final void syncCheckFlags(Shared selectedNode) {
        markChecked(selectedNode);
    }

    /**
     * Header items count toward the index too, so the result is an adapter position. Only the
     * first matching node's row is notified, and with no match nothing is.
     */
    public final void updateNodeItem(Shared node) {
        NodeSelectListItem.NodeItem obj;
        Iterator allNonNull = getItems().iterator();
        int index = 0;
        while (true) {
            if (!allNonNull.hasNext()) {
                index = -1;
                break;
            }
            NodeSelectListItem node2 = (NodeSelectListItem) allNonNull.next();
            if (node2 instanceof NodeSelectListItem.NodeItem) {
                obj = (NodeSelectListItem.NodeItem) node2;
            } else {
                obj = null;
            }
            if (obj != null) {
                Shared itemNode = obj.getNode();
                if (itemNode != null && NodeEntityKt.isSameSelectableNode(itemNode, node)) {
                    break;
                }
            }
            index++;
        }
        if (index >= 0) {
            notifyItemChanged(index, SELECTION_PAYLOAD);
        }
    }

    /**
     * Returns null when no node is checked, including when the list is empty.
     */
    public final Shared getSelectedNode() {
        // The list items' nodes in order, headers skipped; the first checked one is the selection.
        for (NodeSelectListItem item : getItems()) {
            if (item instanceof NodeSelectListItem.NodeItem && ((NodeSelectListItem.NodeItem) item).getNode().getCheck()) {
                return ((NodeSelectListItem.NodeItem) item).getNode();
            }
        }
        return null;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Colors the latency text by state: selected uses the accent color, unselected with negative
     * (unknown) latency uses the secondary text color, and any other case uses the latency color.
     * From the first occurrence of the unit token to the end, the text is then shrunk and
     * recolored.
     */
    public static final void bindLatency(AppCompatTextView view, NodeCardUiModel content) {
        Context context = view.getContext();
        boolean selected = content.isSelected();
        int unitColorRes = R.color.acceleration_primary;
        int secondaryRes = selected ? R.color.acceleration_primary : content.getLatencyMs() < 0 ? R.color.profile_text_secondary : R.color.nodeLatencyText;
        view.setTextColor(context.getColor(secondaryRes));
        long latencyMs = content.getLatencyMs();
        String latencyWithUnit;
        if (latencyMs >= 0) {
            latencyWithUnit = context.getString(R.string.tv_node_latency_ms, new Object[]{Long.valueOf(latencyMs)});
        } else {
            latencyWithUnit = context.getString(R.string.tv_node_latency_unknown);
        }
        String unitToken = context.getString(R.string.tv_ms_unit);
        // For example, if the formatted text were "120ms" and the unit "ms", start is 3 and both
        // spans cover "ms". Text without the unit gets no spans.
        int start = latencyWithUnit.indexOf(unitToken);
        // The unit gets the accent color only when selected, and the secondary text color
        // otherwise.
        if (!content.isSelected()) {
            unitColorRes = R.color.profile_text_secondary;
        }
        int unitColor = context.getColor(unitColorRes);
        SpannableString spannableString = new SpannableString(latencyWithUnit);
        if (start >= 0) {
            int unitSize = context.getResources().getDimensionPixelSize(R.dimen.sp_8);
            spannableString.setSpan(new AbsoluteSizeSpan(unitSize), start, spannableString.length(), 33);
            spannableString.setSpan(new ForegroundColorSpan(unitColor), start, spannableString.length(), 33);
        }
        view.setText(spannableString);
    }
}
