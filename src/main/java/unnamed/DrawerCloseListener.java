/*
 * Drawer listener bound to one NavigationView; both callbacks ignore any drawer view other than
 * that one.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.util.Objects;

public final class DrawerCloseListener extends DrawerLayout.a {
    public final NavigationView navigationView;

    public DrawerCloseListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final void c(View drawerView) {
        NavigationView navigationView = this.navigationView;
        if (drawerView == navigationView) {
            // If the orchestrator's c callback is set, it receives the orchestrator's b field cast
            // to FrameLayout. Then, when y is true and x is nonzero, x is reset to 0 before h runs
            // with the current size, so h is not called again until x changes.
            ce orchestrator = navigationView.D;
            fu1 callback = (fu1) orchestrator.c;
            if (callback != null) {
                callback.c((FrameLayout) orchestrator.b);
            }

            if (this.navigationView.y) {
                NavigationView navigationView1 = this.navigationView;
                if (navigationView1.x != 0) {
                    navigationView1.x = 0;
                    navigationView1.h(navigationView1.getWidth(), navigationView1.getHeight());
                }
            }
        }

    }

    @Override
    public final void b(View drawerView) {
        NavigationView navigationView = this.navigationView;
        if (drawerView == navigationView) {
            ce orchestrator = navigationView.D;
            // requireNonNull fails at once if D is null. The task holding the orchestrator is then
            // posted to the view's queue, so it runs after this callback returns rather than
            // inside it.
            Objects.requireNonNull(orchestrator);
            drawerView.post(new TaskRunnable3(23, orchestrator));
        }

    }
}
