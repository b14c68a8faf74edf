/*
 * Declares one method that takes a MainActivity to inject into.
 */
package unnamed;

import com.zalsavex.app.ui.MainActivity;

public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
