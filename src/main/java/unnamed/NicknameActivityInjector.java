/*
 * Injection contract that supplies dependencies to an EditNicknameActivity instance.
 */
package unnamed;

import com.zalsavex.app.ui.profile.EditNicknameActivity;

/**
 * 修改昵称页面注入接口
 */
public interface NicknameActivityInjector {
    void injectEditNicknameActivity(EditNicknameActivity activity);
}
