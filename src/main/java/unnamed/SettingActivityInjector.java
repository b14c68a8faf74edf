package unnamed;

import com.zalsavex.app.ui.setting.SettingActivity;

public interface SettingActivityInjector {

    /**
     * Injection entry point that fills SettingActivity's dependencies.
     */
    void injectSettingActivity(SettingActivity settingActivity);
}
