package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A list row's action, chosen by kind, on target. Kind 2 (the only one built) is the action of a
 * recent acceleration row on the home tab: target is the HomeFragment.
 */
public final class ItemActionCallback implements Function2<RecentAcceleration, Boolean, Unit> {

    public final int kind;
    public final Object target;

    public ItemActionCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke(RecentAcceleration record, Boolean running) {
        HomeFragment homeFragment = (HomeFragment) this.target;
        // A running item offers details; otherwise it offers to accelerate again.
        if (running) {
            homeFragment.openAccelerationDetails();
        } else {
            homeFragment.openNodePage(record.getPackageName(), record.getGameRef(), record.getGamePlatform(),
                    record.getLocalityName(), record.getCountry());
        }
        return Unit.INSTANCE;
    }
}
