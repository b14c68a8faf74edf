/*
 * Kotlin-style function object bound to a GameFragment receiver; invoking it with a GameEntry
 * calls the fragment's show-more-games accessor with that entry.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ShowMoreGamesFunction extends dx0 implements Function1 {
    public final void invoke(GameEntry item) {
        // getClass() throws NullPointerException for a null entry before the fragment is called.
        item.getClass();
        GameFragment._access$showMoreGames((GameFragment) this.receiver, item);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((GameEntry) obj);
        return Unit.INSTANCE;
    }

    public ShowMoreGamesFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
