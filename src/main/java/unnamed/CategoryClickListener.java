package unnamed;

import android.view.View;

import com.zalsavex.app.ui.widget.GameRankCategoryBar;

import kotlin.jvm.functions.Function1;

/**
 * A tap on a rank category tab: the bar's selection listener (GameFragment.selectRankCountry)
 * receives the category's country, null for "all".
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final int kind;
    public final GameRankCategoryBar bar;
    public final GameRankCategory category;

    public CategoryClickListener(int kind, GameRankCategoryBar bar, GameRankCategory category) {
        this.kind = kind;
        this.bar = bar;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Function1 listener = bar.selectionListener;
        if (listener != null) {
            listener.invoke(category.getCountry());
        }
    }
}
