/*
 * Empty hook that receives an Activity; subclasses override onActivity to act.
 */
package unnamed;

import android.app.Activity;

/**
 * 针对 Activity 的回调,默认实现为空,供子类覆盖。
 */
public class ActivityCallback {

    public void onActivity(Activity activity) {
    }
}
