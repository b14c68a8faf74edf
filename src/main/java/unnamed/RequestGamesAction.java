/*
 * A no-argument action that asks a MemberPurchaseFragment's view model to request games and
 * returns Unit. The index picks the flag: 0 passes false and any other value passes true.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class RequestGamesAction implements Function0 {
    public final MemberPurchaseFragment owner;
    public final int index;

    public RequestGamesAction(MemberPurchaseFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MemberPurchaseFragment fragment = this.owner;
        // Only index 0 maps to false; every other index, including negative ones, falls to the
        // default and passes true.
        switch (this.index) {
            case 0: {
                int state = MemberPurchaseFragment.DEFAULT_STATE;
                fragment.getViewModel().requestGames(false);
                return unit;
            }
            default: {
                int state = MemberPurchaseFragment.DEFAULT_STATE;
                fragment.getViewModel().requestGames(true);
                return unit;
            }
        }
    }
}
