/*
 * Shows a games screen with two switchable tabs, a featured list and a ranking list by country,
 * each in its own RecyclerView fed by a GameAdapter. initView wires the clicks, restores the saved
 * tab and scroll positions, passes the tab to GameListViewModel and starts the first loads.
 * observeCallback then turns each uiState into rows and sends article events to a dialog or the
 * web screen. The view model owns the pages, the tab and the country selection. The fragment keeps
 * only view-side state: the current tab, each list's scroll state and the article id awaiting a
 * result.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R
import com.zalsavex.app.data.entity.BannerItem
import com.zalsavex.app.data.entity.GameItemEntity
import com.zalsavex.app.databinding.FragmentGameBinding
import com.zalsavex.app.ui.MainActivity
import com.zalsavex.app.ui.WebActivity
import com.zalsavex.app.ui.search.SearchActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GameFragment : GeneratedComponentFragment<FragmentGameBinding>() {

    companion object {
        /**
         * Tab ids double as indexes into scrollStates, so they must stay 0 and 1 to fit its two
         * slots.
         */
        const val CONTENT_TAB_FEATURED = 0
        private const val CONTENT_TAB_RANK = 1

        private const val STATE_CONTENT_TAB = "game_content_tab"
        private const val STATE_FEATURED_SCROLL = "game_featured_scroll"
        private const val STATE_RANK_SCROLL = "game_rank_scroll"

        // Arbitrary font weights are only available from API 28; older devices fall back to fixed families.
        private fun createTypeface(weight: Int): Typeface {
            // Example below API 28: weight 800 gives bold sans-serif, and 600 falls to the else
            // branch as normal sans-serif-medium, so only selected versus unselected stays
            // visible.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Typeface.create(
                    Typeface.DEFAULT,
                    weight,
                    false
                )
            } else if (weight >= 800) {
                Typeface.create(
                    "sans-serif",
                    Typeface.BOLD
                )
            } else {
                Typeface.create(
                    "sans-serif-medium",
                    Typeface.NORMAL
                )
            }
        }
    }

    /**
     * viewModels() scopes the view model to the fragment, so its state outlives view recreation;
     * initView relies on this to skip reloads.
     */
    internal val viewModel: GameListViewModel by viewModels()

    fun getCoordinatorLayout(): CoordinatorLayout? {
        return null
    }

    private val featuredAdapter = GameAdapter()
    private val rankAdapter = GameAdapter()
    /**
     * Mirrors uiState.contentTab after each render and is what onSaveInstanceState writes out.
     */
    private var contentTab = CONTENT_TAB_FEATURED
    /**
     * Non-null while an article request is in flight or its failure dialog is open; openArticle
     * ignores banner taps until it is cleared.
     */
    private var pendingArticleId: Int? = null
    /**
     * Holds LinearLayoutManager states, filled from args in initView and refreshed just before
     * saving.
     */
    private val scrollStates = arrayOfNulls<Parcelable?>(2)
    /**
     * Padding bindings made per view; they are closed and dropped in onDestroyView so a new view
     * starts empty.
     */
    private val bottomPaddingHandles = mutableListOf<BottomScrollPadding>()
    private val rankScrollListener = RankScrollListener()

    override fun initData() {
    }

    override fun initView(args: Bundle?) {
        // With non-null args, Bundle.getInt returns 0 (featured) for a missing key, so the view
        // model's tab is used only when args is null.
        contentTab = args?.getInt(STATE_CONTENT_TAB)
            ?: viewModel.uiState.value.contentTab
        scrollStates[CONTENT_TAB_FEATURED] = args?.getParcelable(
            STATE_FEATURED_SCROLL
        )
        scrollStates[CONTENT_TAB_RANK] = args?.getParcelable(
            STATE_RANK_SCROLL
        )
        val gameHeader = binding.gameHeader
        gameHeader.featuredTab.setOnClickListener { viewModel.selectContentTab(CONTENT_TAB_FEATURED) }
        gameHeader.rankTab.setOnClickListener { viewModel.selectContentTab(CONTENT_TAB_RANK) }
        gameHeader.searchBar.setOnClickListener {
            val context = requireContext()
            val intent = Intent(context, SearchActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            // The open transition runs only from an Activity on API 34 or higher.
            if (context is Activity &&
                !(null as Int?).shouldSkipActivityTransition() &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
            ) {
                context.applyOpenActivityTransition()
            }
        }
        applyIndicatorStyle(gameHeader.featuredIndicator)
        applyIndicatorStyle(gameHeader.rankIndicator)
        updateTabs(contentTab)
        binding.rvGameScreen.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = featuredAdapter
            setHasFixedSize(false)
            isNestedScrollingEnabled = true
        }
        binding.rvRankGames.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = rankAdapter
            setHasFixedSize(false)
            isNestedScrollingEnabled = true
            addOnScrollListener(rankScrollListener)
        }
        // Restoring after the layout manager is set; LinearLayoutManager keeps the state as
        // pending and applies it on its next layout, so it still works when rows arrive later.
        scrollStates[CONTENT_TAB_FEATURED]?.let { state ->
            (binding.rvGameScreen.layoutManager as? LinearLayoutManager)?.onRestoreInstanceState(state)
        }
        scrollStates[CONTENT_TAB_RANK]?.let { state ->
            (binding.rvRankGames.layoutManager as? LinearLayoutManager)?.onRestoreInstanceState(state)
        }
        val activity = activity
        if (activity is MainActivity) {
            // Each list gets its own padding binding; both handles are kept so onDestroyView can
            // close them.
            bottomPaddingHandles += activity.bindBottomNavigationScrollPadding(binding.rvGameScreen)
            bottomPaddingHandles += activity.bindBottomNavigationScrollPadding(binding.rvRankGames)
        }

        // Both adapters share the same handlers; retry always refetches the featured page,
        // whichever list shows the error row.
        listOf(featuredAdapter, rankAdapter).forEach { adapter ->
            adapter.onMoreClick = ::showMoreGames
            adapter.onGameClick = ::openGame
            adapter.onBannerClick = ::openArticle
            adapter.onRetryClick = viewModel::fetchFeaturedPage
        }
        updateContentVisibility(contentTab)
        // render overwrites contentTab from the state, so the restored tab must be pushed into the
        // view model first or the first render would switch back.
        viewModel.selectContentTab(contentTab)
        // Loads start only when nothing is loaded and no request is running, so a recreated view
        // reuses the view model's data.
        if (viewModel.uiState.value.tabs.isEmpty() && !viewModel.uiState.value.isLoading) {
            viewModel.fetchGames()
        }
        if (viewModel.uiState.value.featuredPage == null && !viewModel.uiState.value.isFeaturedLoading) {
            viewModel.fetchFeaturedPage()
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGameBinding {
        return FragmentGameBinding.inflate(inflater, container, false)
    }

    override fun observeCallback() {
        // Collection runs only while the view is at least STARTED, restarts on each start, and
        // collectLatest drops a pending render when a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest { state ->
                    render(state)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Article results only; Failure also covers non-article errors in handleFailure,
                // and any other ArticleResult is ignored.
                viewModel.events.collectLatest { event ->
                    when (event) {
                        is ArticleResult.Failure -> handleFailure(event.message)
                        is ArticleResult.Success -> showArticle(event.article.title, event.article.content)
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Rebuilds all three row lists from scratch on every state; the adapters and the category bar
     * receive full lists, not changes.
     */
    private fun render(state: GameUiState) {
        contentTab = state.contentTab
        updateTabs(state.contentTab)
        updateContentVisibility(state.contentTab)
        // Example: a page with hot games and banners only yields [Section(hot), GameLane(hot),
        // Section(editor pick), EditorBanners]; a page with all four lists empty yields one
        // ErrorState.
        val featuredRows = buildList<RankedItem> {
            val page = state.featuredPage
            // No page yet means either loading or failed; the second ErrorState argument marks the
            // failed case, whose row carries the retry.
            if (page == null) {
                val message = if (state.isFeaturedError) R.string.tv_game_featured_failed
                else R.string.tv_game_loading
                add(ErrorState(message, state.isFeaturedError))
            } else {
                if (page.hotGames.isNotEmpty()) {
                    add(
                        Section(
                            getString(R.string.tv_game_featured_hot),
                            GameMoreKind.HOT
                        )
                    )
                    add(GameLane(page.hotGames, GameMoreKind.HOT))
                }
                if (page.newGames.isNotEmpty()) {
                    add(
                        Section(
                            getString(R.string.tv_game_featured_new),
                            GameMoreKind.NEW
                        )
                    )
                    add(GameLane(page.newGames, GameMoreKind.NEW))
                }
                if (page.banners.isNotEmpty()) {
                    add(
                        Section(
                            getString(R.string.tv_game_editor_pick)
                        )
                    )
                    add(EditorBanners(page.banners))
                }
                if (page.cnGames.isNotEmpty()) {
                    add(
                        Section(
                            getString(R.string.tv_game_cn_games)
                        )
                    )
                    add(CnPages(page.cnGames))
                }
                if (page.hotGames.isEmpty() &&
                    page.newGames.isEmpty() &&
                    page.banners.isEmpty() &&
                    page.cnGames.isEmpty()
                ) {
                    add(ErrorState(R.string.tv_game_empty))
                }
            }
        }
        featuredAdapter.submitRows(featuredRows)

        // The first chip is always "all" with a null country, followed by one chip per entry in
        // state.tabs, in order.
        val categoryRows = buildList<GameRankCategory> {
            add(
                GameRankCategory(
                    null,
                    getString(R.string.tv_game_all)
                )
            )
            state.tabs.forEach { country ->
                add(
                    GameRankCategory(
                        country,
                        RankCategoryLabels
                            .gameRankCategoryLabel(requireContext(), country)
                    )
                )
            }
        }
        binding.rankCategories.root.submitCategories(
            categoryRows,
            state.selectedRankCountry,
            ::selectRankCountry
        )

        // Example: with one country selected and five games, the rows get badges 1, 2, 3, then
        // null, null; with "all" every badge is null.
        val rankRows = buildList<RankedItem> {
            if (state.rankGames.isEmpty()) {
                // An empty ranking shows "loading" while isLoading is set, otherwise the empty
                // message.
                val message = if (state.isLoading) R.string.tv_game_loading
                else R.string.tv_game_rank_empty
                add(ErrorState(message))
            } else {
                state.rankGames.forEachIndexed { index, game ->
                    // Only a single country's ranking shows the top-3 badges.
                    val number = if (state.selectedRankCountry != null && index + 1 <= 3) {
                        index + 1
                    } else {
                        null
                    }
                    add(RankGame(game, number))
                }
            }
        }
        rankAdapter.submitRows(rankRows)
    }

    private fun selectRankCountry(selected: String?) {
        // Re-tapping the current chip returns here, so the list keeps its scroll position.
        if (viewModel.uiState.value.selectedRankCountry == selected) return
        viewModel.selectRankCountry(selected)
        binding.rvRankGames.scrollToPosition(0)
    }

    private fun showMoreGames(kind: GameMoreKind) {
        // Reads the current page at tap time; a missing page or an empty list shows no dialog.
        val page = viewModel.uiState.value.featuredPage ?: return
        val games = when (kind) {
            GameMoreKind.HOT -> page.hotGames
            GameMoreKind.NEW -> page.newGames
        }
        if (games.isEmpty()) return
        GlassPanelDialog(requireContext())
            .setTitle(
                getString(
                    if (kind == GameMoreKind.HOT) R.string.tv_game_featured_hot
                    else R.string.tv_game_featured_new
                )
            )
            .setItems(games.map { it.title }.toTypedArray(), DialogClickHandler(games, this))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun openArticle(banner: BannerItem) {
        // Rejects non-positive ids and any tap while another article is pending, so only one
        // request and one loading dialog exist at a time.
        if (banner.article_id <= 0 || pendingArticleId != null) return
        pendingArticleId = banner.article_id
        showLoadingDialog()
        viewModel.fetchArticle(banner.article_id)
    }

    private fun showArticle(title: String, htmlContent: String?) {
        // Clearing first lets the next banner tap through even if starting WebActivity fails.
        pendingArticleId = null
        hideLoadingDialog()
        val bundle = Bundle().apply {
            // A blank title falls back to the editor-pick label.
            putString("title", title.ifBlank { getString(R.string.tv_game_editor_pick) })
            putString("html_content", htmlContent)
        }
        val context = requireContext()
        val intent = Intent(context, WebActivity::class.java).apply {
            putExtras(bundle)
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        if (context is Activity &&
            !(null as Int?).shouldSkipActivityTransition() &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        ) {
            context.applyOpenActivityTransition()
        }
    }

    private fun openGame(game: GameItemEntity) {
        // A blank package name returns from openGame itself, before the login check.
        val packageName = game.package_name.ifBlank { return }
        // After login, the game's node screen opens (NodeActivity).
        checkLogin { TaskRunnable(this, packageName, game, 0).invoke() }
    }

    private fun handleFailure(message: String?) {
        // A pending id means the failure belongs to the article request; otherwise it is treated
        // as a general load error.
        val articleId = pendingArticleId
        if (articleId != null) {
            hideLoadingDialog()
            GlassPanelDialog(requireContext())
                .setMessage(R.string.tv_game_article_load_failed)
                .setPositiveButton(R.string.tv_game_retry) { _, _ ->
                    pendingArticleId = articleId
                    showLoadingDialog()
                    viewModel.fetchArticle(articleId)
                }
                .setNegativeButton(android.R.string.cancel) { _, _ -> pendingArticleId = null }
                .setOnCancelListener { pendingArticleId = null }
                .show()
            return
        }
        // When the featured list already shows its failed row, the toast is skipped to avoid a
        // second message.
        if (!viewModel.uiState.value.isFeaturedError) {
            message?.takeUnless { it.isBlank() }?.let { ToastUtils.showShort(it) }
        }
    }

    internal fun onPageReady() = Unit

    /**
     * Any value other than CONTENT_TAB_FEATURED counts as the rank tab, both here and in
     * updateContentVisibility.
     */
    private fun updateTabs(tab: Int) {
        with(binding.gameHeader) {
            tvFeaturedTab.isSelected = tab == CONTENT_TAB_FEATURED
            tvRankTab.isSelected = tab != CONTENT_TAB_FEATURED
            tvFeaturedTab.setTextColor(
                requireContext().getColor(
                    if (tab == CONTENT_TAB_FEATURED) R.color.game_page_text_primary
                    else R.color.game_page_text_muted
                )
            )
            tvRankTab.setTextColor(
                requireContext().getColor(
                    if (tab == CONTENT_TAB_FEATURED) R.color.game_page_text_muted
                    else R.color.game_page_text_primary
                )
            )
            // The selected tab gets weight 800 and the other 600.
            tvFeaturedTab.typeface = createTypeface(
                if (tab == CONTENT_TAB_FEATURED) 800 else 600
            )
            tvRankTab.typeface = createTypeface(
                if (tab != CONTENT_TAB_FEATURED) 800 else 600
            )
            featuredIndicator.visibleInvisible(tab == CONTENT_TAB_FEATURED)
            rankIndicator.visibleInvisible(tab != CONTENT_TAB_FEATURED)
        }
    }

    private fun applyIndicatorStyle(view: View) {
        view.setBackgroundResource(R.drawable.bg_game_tab_indicator)
        // Shadow colours below need API 28; older devices keep the elevation with the default
        // shadow.
        view.elevation = resources.getDimension(R.dimen.dp_3)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val glowColor = requireContext().getColor(R.color.game_page_tab_indicator_glow)
            view.outlineAmbientShadowColor = glowColor
            view.outlineSpotShadowColor = glowColor
        }
    }

    private fun updateContentVisibility(tab: Int) {
        val showFeatured = tab == CONTENT_TAB_FEATURED
        binding.rvGameScreen.visibleGone(showFeatured)
        binding.rankContent.visibleGone(!showFeatured)
    }

    override fun onDestroyView() {
        // Undoes initView's listener and padding bindings before the base class tears the view
        // down.
        binding.rvRankGames.removeOnScrollListener(rankScrollListener)
        bottomPaddingHandles.forEach { it.close() }
        bottomPaddingHandles.clear()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        (binding.rvGameScreen.layoutManager as? LinearLayoutManager)?.let {
            scrollStates[CONTENT_TAB_FEATURED] = it.onSaveInstanceState()
        }
        (binding.rvRankGames.layoutManager as? LinearLayoutManager)?.let {
            scrollStates[CONTENT_TAB_RANK] = it.onSaveInstanceState()
        }
        outState.putInt(STATE_CONTENT_TAB, contentTab)
        outState.putParcelable(STATE_FEATURED_SCROLL, scrollStates[CONTENT_TAB_FEATURED])
        outState.putParcelable(STATE_RANK_SCROLL, scrollStates[CONTENT_TAB_RANK])
        super.onSaveInstanceState(outState)
    }

    private inner class RankScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Request the next page once the ranking list reaches its bottom: of the selected
            // country, or of the next country with more for "all".
            if (dy <= 0 || recyclerView.canScrollVertically(1)) return
            // A null country means the "all" chip is selected.
            val country = viewModel.uiState.value.selectedRankCountry
            if (country == null) viewModel.loadMoreForAllGames() else viewModel.loadMoreGames(country)
        }
    }
}
