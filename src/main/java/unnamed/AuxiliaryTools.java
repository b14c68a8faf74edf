/*
 * Counts taps on the current-version entry, returns a hint result on the third tap and unlocks a
 * hidden tools entry on the fifth. All state is static and shared by every caller. Taps are
 * serialised on one lock, and observers read the outcome through a read-only flow.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** 版本号点击计数；点击次数达到后解锁辅助工具入口。 */
public final class AuxiliaryTools {
  public static final AuxiliaryTools INSTANCE = new AuxiliaryTools();

  public static final Object lock = new Object();
  public static final MutableStateFlow<Boolean> unlockedState = StateFlowKt.MutableStateFlow(Boolean.FALSE);

  public static final int TAPS_TO_HINT = 3;
  public static final int TAPS_TO_UNLOCK = 5;

  public static final StateFlow<Boolean> unlocked = FlowKt.asStateFlow(unlockedState);

  /**
   * Changed only under lock, and it stops at 5 because taps after the unlock return before
   * incrementing.
   */
  public static int versionTapCount = 0;

  // 以只读视图暴露解锁状态
  public final StateFlow<Boolean> getUnlocked() {
    return unlocked;
  }

  // 未解锁时累加点击计数：第 3 次返回提示，第 5 次解锁
  public final UnlockResult onCurrentVersionTapped() {
    synchronized (lock) {
      if (unlockedState.getValue().booleanValue()) {
        return UnlockResult.NONE;
      } else {
        versionTapCount += 1;
        if (versionTapCount == TAPS_TO_UNLOCK) {
          unlockedState.setValue(Boolean.TRUE);
          AppLog.INSTANCE.logI(
              "[AuxiliaryTools] entry unlocked versionTapCount=" + versionTapCount);
          return UnlockResult.UNLOCKED;
        } else {
          // Both checks use exact equality, so taps 1, 2 and 4 return NONE.
          return (versionTapCount == TAPS_TO_HINT)
              ? UnlockResult.SHOW_HINT
              : UnlockResult.NONE;
        }
      }
    }
  }
}
