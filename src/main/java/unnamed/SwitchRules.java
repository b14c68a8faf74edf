/*
 * Stateless boolean checks that use sessions' presentation keys, package names and a VPN ownership
 * state to decide whether switch runtime state may be cleared or a confirmed game switch may
 * proceed.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import com.zalsavex.app.data.entity.NodeAccelerationSession;
import kotlin.text.StringsKt;

public abstract class SwitchRules {
   public static final boolean canClearGameSwitchRuntime(NodeAccelerationSession current, NodeAccelerationSession previous, boolean firstFlag, boolean secondFlag) {
      // A null session counts as a null key, so two null sessions pass when both flags are true.
      return Intrinsics.areEqual(current != null ? PresentationKeys.presentationKey(current) : null,
            previous != null ? PresentationKeys.presentationKey(previous) : null) && firstFlag && secondFlag;
   }

   public static final boolean canSwitchConfirmedGame(String targetKey, String targetPackageName, NodeAccelerationSession session, VpnOwnership ownership) {
      // A blank key or a blank package name always returns false.
      if (!StringsKt.isBlank(targetKey) && !StringsKt.isBlank(targetPackageName)) {
         VpnOwnership ready = VpnOwnership.Ready;
         if (session == null) {
            // With no session, only the Ready state allows the switch.
            return ownership == ready;
         }

         // This needs the same key but a different package, with ownership OwnOtherGame or Ready.
         if (Intrinsics.areEqual(PresentationKeys.presentationKey(session), targetKey)
               && !Intrinsics.areEqual(session.getGamePackageName(), targetPackageName)
               && ArraysKt.toList(new VpnOwnership[]{VpnOwnership.OwnOtherGame, ready}).contains(ownership)) {
            return true;
         }
      }

      return false;
   }
}
