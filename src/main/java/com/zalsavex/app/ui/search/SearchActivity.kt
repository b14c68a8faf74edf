/*
 * Runs the game search screen: every edit to the search field goes to the view model as the
 * current query, while the search button or the keyboard's search key hides the keyboard and asks
 * the view model for a remote search. Results appear in a vertical list backed by
 * SearchGameAdapter, and tapping a game opens NodeActivity after a login check. requestData fills
 * the first list from local games. observeCallback starts two lifecycle-bound coroutines, one
 * running SearchActivityCollector and one showing toast messages from the view model.
 */
package com.zalsavex.app.ui.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalsavex.app.data.entity.GameItemEntity
import com.zalsavex.app.databinding.ActivitySearchBinding
import com.zalsavex.app.ui.node.NodeActivity
import kotlinx.coroutines.launch
import unnamed.BaseInjectedActivity
import unnamed.ClickDismissListener
import com.blankj.utilcode.util.KeyboardUtils
import unnamed.SearchActivityCollector
import unnamed.SearchGameAdapter
import unnamed.SearchViewModel
import unnamed.checkLogin
import unnamed.SwitchTask
import unnamed.acceptClick
import unnamed.disableNavigationLongClick
import unnamed.visibleGone

/**
 * 描述：游戏搜索Activity
 */
class SearchActivity : BaseInjectedActivity<ActivitySearchBinding>() {

    /**
     * Created on first access and kept across configuration changes by the activity's
     * ViewModelStore, so the query and results survive a rotation.
     */
    internal val viewModel by viewModels<SearchViewModel>()
    internal val searchGameAdapter by lazy { SearchGameAdapter() }

    private fun clearSearchInput() {
        binding.etSearch.setText("")
    }

    /**
     * The search button and the keyboard's search key both route here, so the keyboard is hidden
     * in either case before the request goes out.
     */
    private fun submitRemoteSearch() {
        KeyboardUtils.hideSoftInput(binding.etSearch)
        viewModel.submitRemoteSearch()
    }

    /**
     * The launcher has to be registered while the activity is being constructed, before it starts.
     * The empty callback means any result NodeActivity returns is ignored.
     */
    private val startActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Opens the game's node screen after the login check, with the same extras as the game tab; a
     * blank package name opens nothing.
     */
    private fun openGame(game: GameItemEntity) {
        // The return inside ifBlank leaves openGame itself, so a blank package name skips the
        // login check too.
        val packageName = game.package_name.ifBlank { return }
        checkLogin {
            val intent = Intent(this, NodeActivity::class.java).apply {
                putExtra("extra_package_name", packageName)
                putExtra("extra_game_ref", game.gameRef)
                putExtra("extra_game_platform", game.gamePlatform)
                putExtra("extra_locality_name", game.localityName)
                // A blank country is left out entirely rather than passed as an empty string.
                game.country.takeUnless { it.isBlank() }?.let { putExtra("extra_country", it) }
            }
            startActivity.launch(intent)
        }
    }

    override fun initView(extras: Bundle?) {

        binding.rvGameList.layoutManager = LinearLayoutManager(this)
        binding.rvGameList.adapter = searchGameAdapter

        binding.toolbar.setNavigationOnClickListener(ClickDismissListener(25, this))
        binding.toolbar.disableNavigationLongClick()
        // 300ms 内的重复点击被忽略
        binding.ivClear.setOnClickListener {
            if (!it.acceptClick(300L)) return@setOnClickListener
            clearSearchInput()
        }
        binding.tvSearchAction.setOnClickListener {
            if (!it.acceptClick(300L)) return@setOnClickListener
            submitRemoteSearch()
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, which hides the clear button and sends
                // an empty query to the view model.
                val text = s?.toString().orEmpty()
                binding.ivClear.visibleGone(text.isNotEmpty())
                viewModel.updateQuery(text)
            }
        })
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            submitRemoteSearch()
            true
        }
        searchGameAdapter.setOnTellUsClick(SwitchTask(21, this))
        searchGameAdapter.setOnItemClickListener { state -> openGame(state.item) }
    }

    override fun initViewBinding() {
        binding = ActivitySearchBinding.inflate(layoutInflater)
    }

    override fun observeCallback() {
        // Both coroutines run in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { SearchActivityCollector(this@SearchActivity).collect() }
        // A separate coroutine is needed because collect suspends, so a second collect placed
        // after the first in one launch would not start while the state collection runs.
        lifecycleScope.launch {
            viewModel.toastMessage.collect { message ->
                Toast.makeText(this@SearchActivity, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Only local games load at start; a remote search waits for an explicit submit.
     */
    override fun requestData() {
        viewModel.loadLocalGames()
    }
}
