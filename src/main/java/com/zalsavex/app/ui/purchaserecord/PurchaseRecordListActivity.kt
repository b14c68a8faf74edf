/*
 * Shows purchase records in a paged list under a row of type tabs and renders view-model state
 * into it. initView builds the tabs and wires the list and refresh layout to
 * PurchaseRecordListHandler instances. It then dispatches the initial load, while observeCallback
 * starts the coroutines that feed state back. renderState turns each state into the loading
 * dialog, the list contents and refresh-layout calls, and reports finished refreshes and loads
 * back to viewModel.
 */
package com.zalsavex.app.ui.purchaserecord

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalsavex.app.R
import com.zalsavex.app.databinding.ActivityPurchaseRecordListBinding
import kotlinx.coroutines.launch
import unnamed.BaseListActivity
import unnamed.ClickDismissListener
import unnamed.PurchaseRecordAdapter
import unnamed.purchaseRecordCoroutine
import unnamed.PurchaseRecordListHandler
import unnamed.PurchaseRecordInitialLoad as PurchaseRecordLoad
import unnamed.purchaseRecordStartedJob
import unnamed.PurchaseRecordListState as PurchaseRecordUiState
import unnamed.acceptClick
import unnamed.ViewUtils2

class PurchaseRecordListActivity : BaseListActivity<ActivityPurchaseRecordListBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val viewModel: PurchaseRecordViewModel by viewModels()
    val adapter by lazy { PurchaseRecordAdapter() }
    /**
     * Registered while the activity is being constructed, because the Activity Result API requires
     * registration before the activity is started.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PurchaseRecordListHandler(this)
    )
    private val tabViews = mutableListOf<TextView>()
    /**
     * Index-aligned with tabTitleRes: tab i shows tabTitleRes[i] and dispatches tabTypes[i], so
     * both lists must keep the same order and length.
     */
    private val tabTypes = listOf("all", "shared", "private", "group")
    private val tabTitleRes = listOf(
        R.string.tv_purchase_tab_all,
        R.string.tv_member_tab_shared,
        R.string.tv_member_tab_private,
        R.string.tv_member_tab_group
    )

    fun renderState(state: PurchaseRecordUiState) {
        if (state.initialLoading) {
            showLoadingDialog()
        } else {
            hideLoadingDialog()
        }
        adapter.submitList(state.orders)
        val refreshLayout = binding.refreshLayout
        // Load more stays enabled while the list is empty. With hasMore false, 5 orders turn it
        // off, but 0 orders leave it on.
        refreshLayout.setEnableLoadMore(state.hasMore || state.orders.isEmpty())
        if (state.refreshFinished) {
            binding.refreshLayout.finishRefresh()
            // Clears an earlier no-more-data footer so that paging can resume after a refresh that
            // found more pages.
            if (state.hasMore) {
                binding.refreshLayout.setNoMoreData(false)
            }
            // Reported only after the refresh layout has been finished for this state.
            viewModel.onRefreshFinished()
        }
        if (state.loadMoreFinished) {
            // The end-of-list footer depends on noMoreData, not on hasMore.
            if (state.noMoreData) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            viewModel.onLoadMoreFinished()
        }
    }

    override fun initViewBinding() {
        binding = ActivityPurchaseRecordListBinding.inflate(layoutInflater)
    }

    override fun observeCallback() {
        lifecycleScope.launch { purchaseRecordStartedJob() }
        lifecycleScope.launch { purchaseRecordCoroutine(this@PurchaseRecordListActivity) }
    }

    override fun requestData() {}

    override fun initView(extras: Bundle?) {
        binding.toolbar.setNavigationOnClickListener(ClickDismissListener(22, this))
        ViewUtils2.disableNavigationLongClick(binding.toolbar)
        val inflater = LayoutInflater.from(this)
        val spacing = resources.getDimensionPixelSize(R.dimen.dp_8)
        // Inflating against layoutTabRow without attaching gives layout params of that parent's
        // type, which the cast below relies on.
        tabTitleRes.forEachIndexed { index, titleRes ->
            val tabView = inflater.inflate(
                R.layout.item_purchase_record_tab,
                binding.layoutTabRow,
                false
            ) as TextView
            tabView.setText(titleRes)
            // Every tab except the last gets an end margin of dp_8. With four tabs, indexes 0 to 2
            // get it.
            if (index < tabTitleRes.size - 1) {
                val layoutParams = tabView.layoutParams as LinearLayoutCompat.LayoutParams
                layoutParams.marginEnd = spacing
                tabView.layoutParams = layoutParams
            }
            tabView.setOnClickListener {
                // A click rejected by acceptClick(300L) changes neither the highlight nor the tab
                // type.
                if (tabView.acceptClick(300L)) {
                    updateTabSelection(index)
                    viewModel.dispatch(PurchaseRecordIntent.SelectTab(tabTypes[index]))
                }
            }
            tabViews.add(tabView)
            binding.layoutTabRow.addView(tabView)
        }
        // Highlights the first tab without dispatching SelectTab. The data comes from the
        // PurchaseRecordLoad dispatched at the end of initView.
        updateTabSelection(0)
        adapter.setStateViewEnable(true)
        adapter.setStateViewLayout(this, R.layout.layout_purchase_record_list_empty)
        binding.rvPurchaseList.layoutManager = LinearLayoutManager(this)
        binding.rvPurchaseList.adapter = adapter
        // With no item animator, list updates from submitList appear without change animations.
        binding.rvPurchaseList.itemAnimator = null
        adapter.setOnItemClickListener(PurchaseRecordListHandler(this))
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnLoadMoreListener(
            PurchaseRecordListHandler(this)
        )
        binding.refreshLayout.setOnRefreshListener(
            PurchaseRecordListHandler(this)
        )
        viewModel.dispatch(PurchaseRecordLoad)
    }

    /**
     * The selected tab is marked both through isSelected, for selected-state styling, and through
     * a bold sans-serif face, while the others use normal sans-serif-medium.
     */
    private fun updateTabSelection(selected: Int) {
        tabViews.forEachIndexed { index, tabView ->
            tabView.isSelected = index == selected
            tabView.typeface = when (index) {
                selected -> Typeface.create("sans-serif", Typeface.BOLD)
                else -> Typeface.create("sans-serif-medium", Typeface.NORMAL)
            }
        }
    }
}
