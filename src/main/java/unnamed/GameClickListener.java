/*
 * Click listener that forwards a click to the adapter's game-click callback, passing the game held
 * by the bound RankGame. The callback is fetched from the adapter inside onClick, so a callback
 * set or cleared after the listener is built still applies. When the callback is null the click
 * does nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.view.View;

public final class GameClickListener implements View.OnClickListener {
    public final int variant;
    public final GameAdapter adapter;
    public final RankGame rankGame;

    public GameClickListener(GameAdapter gameAdapter, RankGame rankGame, int i) {
        this.variant = i;
        this.adapter = gameAdapter;
        this.rankGame = rankGame;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        RankGame rankGame = this.rankGame;
        GameAdapter gameAdapter = this.adapter;
        // The variant-0 branch and the default branch run the same steps, so the stored variant
        // does not change what a click does.
        switch (i) {
            case 0:
                Function1 onGameClick = gameAdapter.getOnGameClick();
                if (onGameClick != null) {
                    onGameClick.invoke(rankGame.getGame());
                    return;
                }
                return;
            default:
                Function1 onGameClick2 = gameAdapter.getOnGameClick();
                if (onGameClick2 != null) {
                    onGameClick2.invoke(rankGame.getGame());
                    return;
                }
                return;
        }
    }
}
