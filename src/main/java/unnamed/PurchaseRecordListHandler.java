/*
 * Routes the purchase-record list screen's item clicks, load-more, pull-to-refresh and
 * detail-screen results to its activity and view model. A click opens the order detail screen
 * through the activity's result launcher. That screen's result comes back to onActivityResult,
 * which may ask the view model to reload the changed order. Paging and refresh become view-model
 * intents.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalsavex.app.data.entity.PintuanOrderItem;
import com.zalsavex.app.databinding.ActivityPurchaseRecordListBinding;
import com.zalsavex.app.ui.orderdetail.OrderDetailActivity;
import com.zalsavex.app.ui.purchaserecord.PurchaseRecordIntent;
import com.zalsavex.app.ui.purchaserecord.PurchaseRecordListActivity;

public final class PurchaseRecordListHandler implements ItemClickListener, OnLoadMoreListener, OnRefreshListener, ActivityResultCallback<ActivityResult> {

    public final PurchaseRecordListActivity activity;

    public PurchaseRecordListHandler(PurchaseRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ListAdapterKt adapter, View view, int i) {

        PurchaseRecordListActivity host = this.activity;

        // Position i indexes the adapter's current data, and each item is cast to
        // PintuanOrderItem.
        PintuanOrderItem item = (PintuanOrderItem) (host.getAdapter().getItem(i));
        Intent intent = (new Intent(host, OrderDetailActivity.class))
                .putExtras(OrderDetailActivity.Companion.extras(item.getOrderId()));
        // Launched for a result so that onActivityResult can learn which order changed.
        host.getResultLauncher().launch(intent);
        ViewUtils2.applyOpenActivityTransition(host);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        PurchaseRecordListActivity host = this.activity;

        // Nothing more to load: only stop the load-more indicator
        if (!(((PurchaseRecordListState) host.getViewModel().getUiState().getValue()).getHasMore())) {
            ((ActivityPurchaseRecordListBinding) host.getBinding()).refreshLayout.finishLoadMore();
        } else
            host.getViewModel().dispatch(PurchaseRecordLoadMore.INSTANCE);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.activity.getViewModel().dispatch(PurchaseRecordRefresh.INSTANCE);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        PurchaseRecordListActivity host = this.activity;

        Intent intent = result.getData();
        // A missing intent or extra gives 0, which counts as no change. The -1 below is
        // Activity.RESULT_OK, so OK with id 57 dispatches OrderChanged(57), while a cancelled
        // result does nothing.
        long changedOrderId = intent != null ? intent.getLongExtra("extra_changed_order_id", 0L) : 0L;

        // Reload the order that was changed on the detail screen
        if (result.getResultCode() == -1 && changedOrderId > 0L)
            host.getViewModel().dispatch(new PurchaseRecordIntent.OrderChanged(changedOrderId));
    }
}
