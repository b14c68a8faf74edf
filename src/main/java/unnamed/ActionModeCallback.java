/*
 * Four callbacks, each given an a6 and either a Menu, a MenuItem or nothing else.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallback {
   boolean a(a6 mode, Menu menu);

   boolean c(a6 mode, MenuItem item);

   boolean h(a6 mode, Menu menu);

   void k(a6 mode);
}
