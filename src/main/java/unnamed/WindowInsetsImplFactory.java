/*
 * Chooses one WindowInsetsImpl subclass for the running API level at construction and keeps it in
 * impl. Both constructors walk the same version ladder: one builds the implementation with no
 * arguments, the other passes an existing u24 value to it.
 */
package unnamed;

import android.os.Build;

/**
 * 根据 Android API 版本创建对应的 WindowInsetsImpl 实现。
 * 按版本从高到低匹配：API 36 → 35 → 34 → 31 → 30 → 29 → 基础实现。
 */
public final class WindowInsetsImplFactory {

    /**
     * Final, so the choice is made once per factory and never changes afterwards.
     */
    public final WindowInsetsImpl impl;

    /** 创建当前设备 API 版本对应的实现实例 */
    public WindowInsetsImplFactory() {

        // Checks run from highest to lowest, so each device gets the newest variant its level
        // allows. For example, API 33 fails the 36, 35 and 34 checks and gets the Api31 variant.
        if (Build.VERSION.SDK_INT >= 36) {
            this.impl = new WindowInsetsImplApi36();
            return;
        }

        if (Build.VERSION.SDK_INT >= 35) {
            this.impl = new WindowInsetsImplApi35();
            return;
        }

        if (Build.VERSION.SDK_INT >= 34) {
            this.impl = new WindowInsetsImplApi34();
            return;
        }

        if (Build.VERSION.SDK_INT >= 31) {
            this.impl = new WindowInsetsImplApi31();
            return;
        }

        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new WindowInsetsImplApi30();
            return;
        }

        if (Build.VERSION.SDK_INT >= 29) {
            this.impl = new WindowInsetsImplApi29();
            return;
        }

        // Any level below 29 falls through to the base implementation.
        this.impl = new WindowInsetsImplBase();
    }

    /**
     * Uses the same ladder as the no-argument constructor, with each variant built from insets;
     * both ladders must gain any new level together.
     */
    public WindowInsetsImplFactory(u24 insets) {
        if (Build.VERSION.SDK_INT >= 36) {
            this.impl = new WindowInsetsImplApi36(insets);
            return;
        }

        if (Build.VERSION.SDK_INT >= 35) {
            this.impl = new WindowInsetsImplApi35(insets);
            return;
        }

        if (Build.VERSION.SDK_INT >= 34) {
            this.impl = new WindowInsetsImplApi34(insets);
            return;
        }

        if (Build.VERSION.SDK_INT >= 31) {
            this.impl = new WindowInsetsImplApi31(insets);
            return;
        }

        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new WindowInsetsImplApi30(insets);
            return;
        }

        if (Build.VERSION.SDK_INT >= 29) {
            this.impl = new WindowInsetsImplApi29(insets);
            return;
        }

        this.impl = new WindowInsetsImplBase(insets);
    }
}
