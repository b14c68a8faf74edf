/*
 * Bottom panel that lists games for a selection context and filters them as the user types.
 * Callers create it with newInstance, which stores the context key and leader flag as arguments,
 * and push data in through submitGames. initView wires the title, list adapter, close button and
 * search watcher from the current games. Every filter run goes through filterGames, which bumps
 * requestId and cancels the previous job; onDestroyView does the same. gameCommitted survives
 * state saves, and a restored dialog with the flag set dismisses itself instead of building its
 * view.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalsavex.app.R;
import com.zalsavex.app.data.entity.PurchaseGame;
import com.zalsavex.app.databinding.DialogGroupGameSelectBinding;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class GroupGameSelectDialog extends BaseBottomPanelDialog<DialogGroupGameSelectBinding> {
    public static final Companion Companion = new Companion(null);

    public boolean gameCommitted;
    public String title = "";
    public List games = kotlin.collections.CollectionsKt.emptyList();
    public String selectedGameId;
    /**
     * Handed to each filter coroutine as that run's id, and bumped by every filterGames call and
     * by onDestroyView.
     */
    public int requestId;
    /**
     * The adapter is built on the first getGameAdapter call through the lazy initializer and
     * reused after that.
     */
    public final kotlin.Lazy gameAdapter;
    public kotlinx.coroutines.Job loadJob;
    public final boolean canTouchOutside;

    public GroupGameSelectDialog() {
        canTouchOutside = true;
        // Sets full width (MATCH_PARENT), wrap-content height and bottom gravity (80 is
        // Gravity.BOTTOM). initView later replaces the height with a fixed pixel value.
        setMWidth(-1);
        setMHeight(-2);
        setMGravity(80);
        setMAnimType(BaseBottomPanelDialog.AnimType.BOTTOM);
        gameAdapter = kotlin.LazyKt.lazy(new SwitchTask(6, this));
    }

    public final String getContextKey() {
        String string;
        Bundle arguments = this.requireArguments();
        string = arguments.getString("selectionContext");
        // A missing argument yields an empty key rather than null.
        if (string == null) {
            string = "";
        }
        return string;
    }

    public final boolean getLeader() {
        Bundle arguments = this.requireArguments();
        // Returns false when the argument was never set.
        return arguments.getBoolean("leader");
    }

    public final void submitGames(List<PurchaseGame> games, String title, String selectedGameId) {
        games.getClass();
        title.getClass();
        // The view is left untouched only when the list is the same instance and the title and
        // selection are equal. An equal list held in a different object still counts as a change.
        if (this.games == games && Intrinsics.areEqual(this.title, title) && Intrinsics.areEqual(this.selectedGameId, selectedGameId)) {
            return;
        }

        this.games = games;
        this.title = title;
        this.selectedGameId = selectedGameId;
        DialogGroupGameSelectBinding binding = this.getBinding();
        // Before the view exists the new values are only stored, and initView reads them later.
        if (binding == null) {
            return;
        }

        binding.tvTitle.setText(this.getString(R.string.tv_member_group_game_title, title));
        this.getGameAdapter().submitGames(games, selectedGameId);
        Editable text = binding.etSearchGame.getText();
        String keyword;
        if (text != null) {
            keyword = text.toString();
        } else {
            keyword = null;
        }

        // The fresh list is filtered with whatever is already typed, or with an empty keyword when
        // the field has no text.
        if (keyword == null) {
            keyword = "";
        }

        this.filterGames(binding, keyword);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Absent saved state, as on first creation, means the game is not committed.
        this.gameCommitted = savedInstanceState != null && savedInstanceState.getBoolean("gameCommitted");
    }

    @Override
    public DialogGroupGameSelectBinding loadViewBinding(LayoutInflater inflater, FrameLayout container) {
        inflater.getClass();
        container.getClass();
        // With attachToParent set to true, the inflated layout is added to container here.
        DialogGroupGameSelectBinding binding = DialogGroupGameSelectBinding.inflate(inflater, container, true);
        binding.getClass();
        return binding;
    }

    @Override
    public void initView() {
        DialogGroupGameSelectBinding binding = this.getBinding();
        if (binding == null) {
            return;
        }

        // A dialog recreated after a game was committed closes at once, without the state-loss
        // check and without building its view.
        if (this.gameCommitted) {
            this.dismissAllowingStateLoss();
            return;
        }

        this.setCanTouchOutside(true);

        Context context = requireContext();
        WindowHeightHelper windowHeight = WindowHeightHelper.instance;
        // The height is 82% of the usable window height, less 2dp. A 2000 px window with dp_2 at 6
        // px gives 1640 - 6 = 1634 px.
        int desiredHeight = (int) (windowHeight.usableWindowHeight(context) * 0.82);
        this.setMHeight(
                desiredHeight - getResources().getDimensionPixelSize(R.dimen.dp_2)
        );

        View root = binding.getRoot();
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        FrameLayout.LayoutParams params;
        // Only FrameLayout params receive the size and gravity; other parameter types are left
        // unchanged.
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            params = (FrameLayout.LayoutParams) layoutParams;
        } else {
            params = null;
        }

        if (params != null) {
            params.width = this.getMWidth();
            params.height = this.getMHeight();
            params.gravity = this.getMGravity();
        }

        binding.tvTitle.setText(getString(R.string.tv_member_group_game_title, title));
        View btnClose = binding.btnClose;
        btnClose.getClass();
        // Close clicks are debounced at 300 ms.
        btnClose.setOnClickListener(new DebouncedClickListener(btnClose, 300L, binding, this));

        binding.rvGameList.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        binding.rvGameList.setAdapter(this.getGameAdapter());
        GameOptionAdapter adapter = this.getGameAdapter();
        adapter.submitGames(games, selectedGameId);
        AppCompatTextView tvEmptyGames = binding.tvEmptyGames;
        tvEmptyGames.getClass();
        ViewUtils2.visibleGone(tvEmptyGames, games.isEmpty());
        // The list is GONE (8) when there are no games and VISIBLE (0) otherwise.
        binding.rvGameList.setVisibility(games.isEmpty() ? 8 : 0);
        this.getGameAdapter().setOnItemClickListener(new ActionCallback(2, this, binding));
        binding.etSearchGame.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable text) {
                // Every edit filters the list again with the whole search text.
                filterGames(binding, text != null ? text.toString() : "");
            }
        });
        // An empty bundle is posted as the purchase_game_data fragment result every time the view
        // is set up.
        Bundle result = new Bundle();
        this.getParentFragmentManager().setFragmentResult("purchase_game_data", result);
    }

    @Override
    public final boolean shouldRenderBackground() {
        return false;
    }

    @Override
    public final boolean isFullScreen() {
        // canTouchOutside is set to true in the constructor and is final, so this method always
        // returns true.
        return this.canTouchOutside;
    }

    public final GameOptionAdapter getGameAdapter() {
        return (GameOptionAdapter) gameAdapter.getValue();
    }

    public final void filterGames(DialogGroupGameSelectBinding binding, String keyword) {
        // Pre-increment gives each launch a fresh id; with requestId at 3, this run gets 4 and a
        // run holding 3 is no longer the latest.
        int currentRequestId = ++requestId;
        kotlinx.coroutines.Job job = loadJob;
        if (job != null) {
            // The previous search job is cancelled before a new one is launched and stored in
            // loadJob.
            job.cancel(null);
        }

        // getViewLifecycleOwner throws when no view exists, so this method works only between view
        // creation and onDestroyView.
        androidx.lifecycle.LifecycleOwner owner = this.getViewLifecycleOwner();
        owner.getClass();
        loadJob = GameFilterLauncherKt.launchGameFilter(
                owner,
                new FilterGamesCoroutine(keyword, this, currentRequestId, binding)
        );
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.getClass();
        // Persists the committed flag so onCreate can read it back after recreation.
        outState.putBoolean("gameCommitted", this.gameCommitted);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Bumping requestId and cancelling the job leaves no run from the destroyed view holding
        // the latest id.
        requestId++;
        kotlinx.coroutines.Job job = loadJob;
        if (job != null) {
            job.cancel(null);
        }

        loadJob = null;
        super.onDestroyView();
    }

    /** The picker for the given selection context; see Companion.newInstance. */
    public static GroupGameSelectDialog newInstance(String selectionContext, boolean leader) {
        return Companion.newInstance(selectionContext, leader);
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final GroupGameSelectDialog newInstance(String selectionContext, boolean leader) {
            // getClass throws NullPointerException on a null key, so a missing key fails here
            // rather than later.
            selectionContext.getClass();
            GroupGameSelectDialog dialog = new GroupGameSelectDialog();
            Bundle args = new Bundle();
            args.putString("selectionContext", selectionContext);
            args.putBoolean("leader", leader);
            dialog.setArguments(args);
            return dialog;
        }
    }
}
