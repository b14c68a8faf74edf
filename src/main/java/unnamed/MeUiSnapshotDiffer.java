/*
 * Compares two UI snapshots and reports which parts changed as four flags.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class MeUiSnapshotDiffer {
    public static final MeSnapshotChanges compareMeUiSnapshots(MeUiSnapshot meUiSnapshot, MeUiSnapshot meUiSnapshot2) {
        boolean z;
        // A null new snapshot throws. A null old snapshot, or a different account, sets all four
        // flags.
        meUiSnapshot2.getClass();
        boolean z2 = false;
        if (meUiSnapshot == null || !Intrinsics.areEqual(meUiSnapshot.getAccount(), meUiSnapshot2.getAccount())) {
            return new MeSnapshotChanges(true, true, true, true);
        }
        Object profile = meUiSnapshot.getProfile();
        Object profile2 = meUiSnapshot2.getProfile();
        boolean z3 = !Intrinsics.areEqual(profile, profile2);
        if (meUiSnapshot.getRemote().isLeader() != meUiSnapshot2.getRemote().isLeader()) {
            z = true;
        } else {
            z = false;
        }
        if (meUiSnapshot.getRemote().getLatestNodeExpireAt() != meUiSnapshot2.getRemote().getLatestNodeExpireAt()) {
            z2 = true;
        }
        // When the account matches, the first flag is false. The other three record changes in
        // profile, leader status and latest node expiry time.
        return new MeSnapshotChanges(false, z3, z, z2);
    }
}
