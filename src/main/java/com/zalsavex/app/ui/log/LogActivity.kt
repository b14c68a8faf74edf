/*
 * Shows a live log list driven by a single LogUiState stream from PurchaseViewModel2. Menu items,
 * buttons, search typing and row clicks all go to the view model. The view model emits state,
 * which observeCallback hands to updateUi. updateUi redraws the list, the empty text, the search,
 * filter and selection bars and the scroll button. It then calls invalidateOptionsMenu, so
 * onCreateOptionsMenu rebuilds the menu from the same state. A ServiceConnector reports service
 * status through onServiceStatusChanged into the view model; it is reconnected in initView and
 * disconnected in onDestroy.
 */
package com.zalsavex.app.ui.log

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R
import com.zalsavex.app.app.App
import com.zalsavex.app.databinding.ActivityLogBinding
import com.zalsavex.app.databinding.ItemLogBinding
import kotlinx.coroutines.launch
import unnamed.BaseImmersiveActivity
import unnamed.ClickDismissListener
import unnamed.formatNowAsFileNameTimestamp
import unnamed.ItemViewHolder
import unnamed.ListAdapterUtils
import unnamed.LogActivityCallback
import unnamed.LogLevel
import unnamed.ProcessedLogEntry as LogLine
import unnamed.LogUiState
import unnamed.PurchaseViewModel2
import unnamed.ServiceConnector
import unnamed.ServiceState
import unnamed.ServiceStatusListener
import unnamed.disableNavigationLongClick
import unnamed.visibleGone
import java.io.File

class LogActivity : BaseImmersiveActivity<ActivityLogBinding>(), ServiceStatusListener {

    /**
     * Created lazily by the viewModels delegate and scoped to this activity, so the state outlives
     * configuration changes. It is public because the click listener classes reach the view model
     * through this property.
     */
    val viewModel: PurchaseViewModel2 by viewModels()

    /**
     * Takes this activity as its status listener; reconnect in initView and disconnect in
     * onDestroy bracket its use.
     */
    private val serviceConnector = ServiceConnector(this, this)

    val logAdapter = LogAdapter()

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started. The created document's result goes to a LogActivityCallback.
     */
    private val saveFileLauncher =
        registerForActivityResult(ActivityResultContracts.CreateDocument("text/plain"), LogActivityCallback(this))

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Reads the current state value directly. The invalidateOptionsMenu call at the end of
        // updateUi makes this rerun on every emission.
        val state = viewModel.uiState.value
        // 多选模式下隐藏菜单
        if (state.isSelectionMode) {
            // Returning false shows no menu at all while rows are being selected.
            return false
        }
        menuInflater.inflate(R.menu.menu_log, menu)
        val pauseItem = menu.findItem(R.id.action_pause)
        pauseItem.apply {
            // Icon and title show the action a tap will take: resume when paused, pause otherwise.
            setIcon(if (state.isPaused) R.drawable.ic_play else R.drawable.ic_pause)
            setTitle(
                if (state.isPaused)
                    R.string.content_description_resume_logs
                else
                    R.string.content_description_pause_logs
            )
        }
        val searchItem = menu.findItem(R.id.action_search)
        searchItem.setIcon(if (state.isSearchActive) R.drawable.ic_expand_less else R.drawable.ic_search)
        return true
    }

    public override fun onDestroy() {
        serviceConnector.disconnect()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every branch except an empty share falls through to the superclass call at the end. The
        // empty share returns the same superclass result early.
        when (item.itemId) {
            R.id.action_pause -> viewModel.togglePause()
            R.id.action_search -> viewModel.toggleSearch()
            R.id.action_clear -> viewModel.requestClearLogs()
            R.id.action_copy_all -> {
                val allText = viewModel.getAllLogsText()
                // With no log text nothing is copied and no toast appears.
                if (allText.isNotEmpty()) {
                    val clipData = ClipData.newPlainText(getString(R.string.title_log), allText)
                    App.application.getSystemService(android.content.ClipboardManager::class.java)!!.setPrimaryClip(clipData)
                    ToastUtils.showShort(R.string.logs_copied_to_clipboard)
                }
            }

            R.id.action_save_file -> {
                // The file name is only a suggestion for the document picker.
                val fileName = "logs_${formatNowAsFileNameTimestamp()}.txt"
                saveFileLauncher.launch(fileName)
            }

            R.id.action_share -> {
                val allText = viewModel.getAllLogsText()
                // With no log text nothing is written or shared.
                if (allText.isEmpty()) return super.onOptionsItemSelected(item)

                try {
                    // The right-hand cacheDir is still the activity's cache directory, because the
                    // local of the same name is not yet in scope in its own initializer. Logs go
                    // into a logs subfolder of it.
                    val cacheDir = File(cacheDir, "logs")
                    cacheDir.mkdirs()

                    val timestamp = formatNowAsFileNameTimestamp()
                    // Each share writes a new timestamped file; earlier files are not removed
                    // here.
                    val logFile = File(cacheDir, "logs_${timestamp}.txt")
                    logFile.writeText(allText)

                    // getUriForFile throws unless a FileProvider with authority packageName.cache
                    // covers this file; the catch below turns that into a toast.
                    val uri =
                        FileProvider.getUriForFile(this, "${packageName}.cache", logFile)

                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        // Grants the receiving app read access to this content URI only.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    startActivity(Intent.createChooser(intent, getString(R.string.intent_share_logs)))
                } catch (e: Exception) {
                    // Any failure, from writing the file to starting the chooser, ends here with
                    // the exception message in the toast.
                    ToastUtils.showShort(getString(R.string.failed_share_logs, e.message))
                }
            }

            // Each level item sets the filter. Default clears it, which also hides the filter bar
            // in updateUi.
            R.id.level_default -> {
                viewModel.setLogLevel(LogLevel.Default)
            }

            R.id.level_panic -> {
                viewModel.setLogLevel(LogLevel.PANIC)
            }

            R.id.level_fatal -> {
                viewModel.setLogLevel(LogLevel.FATAL)
            }

            R.id.level_error -> {
                viewModel.setLogLevel(LogLevel.ERROR)
            }

            R.id.level_warn -> {
                viewModel.setLogLevel(LogLevel.WARNING)
            }

            R.id.level_info -> {
                viewModel.setLogLevel(LogLevel.INFO)
            }

            R.id.level_debug -> {
                viewModel.setLogLevel(LogLevel.DEBUG)
            }

            R.id.level_trace -> {
                viewModel.setLogLevel(LogLevel.TRACE)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initView(extras: Bundle?) {
        serviceConnector.reconnect()
        binding.toolbar.setNavigationOnClickListener(
            ClickDismissListener(
                13,
                this@LogActivity
            )
        )
        binding.toolbar.disableNavigationLongClick()

        val layoutManager = LinearLayoutManager(this)
        // stackFromEnd anchors the rows to the bottom, so a short list sits against the bottom
        // edge with its last line in view.
        layoutManager.stackFromEnd = true
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = logAdapter
        binding.recyclerView.addOnScrollListener(LogScrollListener(this@LogActivity))
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit sends the full query, including the clearing done by updateUi. A null
                // Editable becomes an empty query.
                viewModel.updateSearchQuery(s?.toString() ?: "")
            }
        })
        // Each button gets its own listener, which checks clicks on that button with a 300 ms
        // interval before acting.
        binding.clearFilterButton.setOnClickListener(
            ClearFilterClickListener(
                binding.clearFilterButton,
                300L,
                this@LogActivity
            )
        )
        binding.fabScrollBottom.setOnClickListener(
            ScrollToBottomClickListener(
                binding.fabScrollBottom,
                300L,
                this@LogActivity
            )
        )
        binding.closeSelectionButton.setOnClickListener(
            CloseSelectionClickListener(
                binding.closeSelectionButton,
                300L,
                this@LogActivity
            )
        )
        binding.copySelectedButton.setOnClickListener(
            CopySelectionClickListener(
                binding.copySelectedButton,
                300L,
                this@LogActivity
            )
        )
        // Separate LogActivityCallback instances handle row clicks and long clicks.
        logAdapter.setOnItemClickListener(LogActivityCallback(this@LogActivity))
        logAdapter.setOnItemLongClickListener(LogActivityCallback(this@LogActivity))
    }

    override fun initViewBinding() {
        binding = ActivityLogBinding.inflate(layoutInflater)
    }

    override fun observeCallback() {
        lifecycleScope.launch {
            // Collects until lifecycleScope is cancelled on destroy; each emission redraws the
            // whole screen.
            viewModel.uiState.collect { updateUi(it) }
        }
    }

    override fun requestData() {}

    override fun onServiceStatusChanged(status: ServiceState) {
        viewModel.updateServiceStatus(status)
    }

    internal fun updateUi(state: LogUiState) {
        // Selection is stored before submitList, so rows bound for the new list read the current
        // selection.
        logAdapter.updateState(state.selectedLogIndices, state.isSelectionMode)
        logAdapter.submitList(state.logs)

        binding.emptyTextView.visibleGone(state.logs.isEmpty())

        // 列表为空时按服务状态显示提示
        if (state.logs.isEmpty()) {
            // The status text is set only while the list is empty. Statuses other than Starting,
            // Started and Stopping get the default text.
            binding.emptyTextView.text = when (state.serviceStatus) {
                ServiceState.Starting -> getString(R.string.status_starting)
                ServiceState.Started -> getString(R.string.status_started)
                ServiceState.Stopping -> getString(R.string.status_stopping)
                else -> getString(R.string.status_default)
            }
        }

        binding.searchLayout.visibleGone(state.isSearchActive)
        // Clearing only non-empty text keeps setText from firing afterTextChanged, and so another
        // updateSearchQuery, on every emission while search is closed.
        if (!state.isSearchActive && binding.searchEditText.text?.isNotEmpty() == true) {
            binding.searchEditText.setText("")
        }

        // The filter bar shows only for a non-default level, and never in selection mode.
        binding.filterLayout.visibleGone(state.filterLogLevel != LogLevel.Default && !state.isSelectionMode)
        binding.filterTextView.text = getString(R.string.filter_label, state.filterLogLevel.label)

        // 多选模式处理
        binding.selectionBar.visibleGone(state.isSelectionMode)

        // The count is passed twice: once to pick the plural form and once as the format argument.
        binding.selectionCountText.text = resources.getQuantityString(
            R.plurals.selected_count,
            state.selectedLogIndices.size,
            state.selectedLogIndices.size
        )

        // FAB
        val lastVisiblePosition = (binding.recyclerView.layoutManager as LinearLayoutManager)
            .findLastCompletelyVisibleItemPosition()
        // Compares the last fully visible row with the last adapter index. For example, with 50
        // rows the button is hidden only when row 49 is completely visible.
        val isAtBottom = lastVisiblePosition == logAdapter.itemCount - 1
        // The button is also hidden in selection mode and whenever the state has no logs.
        binding.fabScrollBottom.visibleGone(!isAtBottom && !state.isSelectionMode && state.logs.isNotEmpty())

        invalidateOptionsMenu()
    }

    /**
     * Binds ProcessedLogEntry rows. Selection is tracked by row position, so selectedIndices must
     * refer to positions in the most recently submitted list.
     */
    class LogAdapter : ListAdapterUtils<LogLine, ItemViewHolder>() {

        private var selectedIndices: Set<Int> = emptySet()

        private var selectionMode: Boolean = false

        /**
         * Only stores the values; rows that are already bound do not change until they are
         * rebound.
         */
        fun updateState(indices: Set<Int>, isSelection: Boolean) {
            selectedIndices = indices
            selectionMode = isSelection
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): ItemViewHolder {
            return ItemViewHolder(parent, R.layout.item_log)
        }

        override fun onBindViewHolder(
            holder: ItemViewHolder,
            position: Int,
            item: LogLine?
        ) {
            // A null item leaves the row as it was last bound.
            if (item == null) return
            val binding = ItemLogBinding.bind(holder.itemView)
            val isSelected = selectedIndices.contains(position)

            binding.logText.text = item.displayText
            // Marks the row root as selected so selected-state drawables can react.
            binding.root.isSelected = isSelected

            // The checkbox appears only in selection mode, and its icon follows the row's
            // selection.
            binding.checkbox.visibleGone(selectionMode)
            binding.checkbox.setImageResource(
                if (isSelected) R.drawable.ic_check_box else R.drawable.ic_check_box_outline
            )
        }
    }
}
