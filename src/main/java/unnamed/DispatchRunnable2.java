/*
 * Runs one of three deferred jobs, chosen by kind. Kind 0 waits until the NodeActivity root view
 * is laid out and then runs VpnPermissionDeniedDialogTask. Kind 1 tears down a SnapshotCache
 * entry. Any other kind hands a bitmap to SnapshotCache.deliver. The public two-argument
 * constructor always selects kind 0.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsavex.app.databinding.ActivityNodeBinding;
import com.zalsavex.app.ui.node.NodeActivity;

import java.util.LinkedHashMap;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final long id;
    public final Object payload;

    public DispatchRunnable2(NodeActivity payload, long id) {
        this.kind = 0;
        this.payload = payload;
        this.id = id;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        long id = this.id;
        switch (kind) {
            case 0:
                NodeActivity nodeActivity = (NodeActivity) payload;
                ConstraintLayout constraintLayout = ((ActivityNodeBinding) nodeActivity.getBinding()).getRoot();
                ViewLayoutHelper.runWhenLaidOut(constraintLayout, new VpnPermissionDeniedDialogTask(nodeActivity, id));
                return;
            case 1:
                CacheEntry entry2 = (CacheEntry) payload;
                LinkedHashMap entries = SnapshotCache.entries;
                // This is an identity check. Only the entry still mapped to this id is torn down,
                // so a newer entry stored under the same id survives a stale cancel.
                if (entries.get(id) == entry2) {
                    entries.remove(Long.valueOf(id));
                    entry2.setCancelled(true);
                    kotlin.jvm.functions.Function1 receiver = entry2.getReceiver();
                    if (receiver != null) {
                        try {
                            // The receiver is invoked with null, and anything it throws is
                            // swallowed so the remaining cleanup still runs.
                            receiver.invoke(null);
                        } catch (Throwable e) {
                        }
                    }
                    entry2.setReceiver(null);
                    Bitmap underlay = entry2.getUnderlay();
                    if (underlay != null) {
                        underlay.recycle();
                    }
                    entry2.setUnderlay(null);
                    // The main bitmap is recycled only when getDelivered is false. The field is
                    // cleared in both cases.
                    if (!entry2.getDelivered()) {
                        Bitmap bitmap2 = entry2.getBitmap();
                        if (bitmap2 != null) {
                            bitmap2.recycle();
                        }
                    }
                    entry2.setBitmap(null);
                }
                return;
            default:
                Bitmap bitmap = (Bitmap) payload;
                SnapshotCache cache2 = SnapshotCache.INSTANCE;
                SnapshotCache.deliver(id, bitmap);
        }
    }

    public DispatchRunnable2(long id, Object payload, int kind) {
        this.kind = kind;
        this.id = id;
        this.payload = payload;
    }
}
