/*
 * Declares one method that takes a RegisterActivity to inject into.
 */
package unnamed;

import com.zalsavex.app.ui.login.RegisterActivity;

public interface RegisterActivityInjector2 {
    void injectRegisterActivity(RegisterActivity activity);
}
