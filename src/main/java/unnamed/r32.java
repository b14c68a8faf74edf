/*
 * Presenter that connects a menu to a NavigationBarMenuView. h hands the menu to the view, and j
 * either updates the existing item views in place or rebuilds them. m saves the selected item id
 * and badge states into a q32, and e restores them onto the view. Field b turns j into a no-op,
 * and c is the id that getId reports.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarDividerView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.google.android.material.navigation.NavigationBarSubheaderView;

public class r32 implements vz1 {
   /**
    * Every method reaches the view through this field, so it must be set before the first call.
    */
   public NavigationBarMenuView a;
   public int c;
   /**
    * While true, update requests in j are ignored.
    */
   public boolean b = false;

   @Override
   public final void h(Context context, ez1 menu) {
      this.a.b(menu);
   }

   @Override
   public final boolean l() {
      return false;
   }

   @Override
   public final boolean c(jz1 item) {
      return false;
   }

   @Override
   public final boolean g(jz1 item) {
      return false;
   }

   @Override
   public final int getId() {
      return this.c;
   }

   @Override
   public final void j(boolean cleared) {
      if (!this.b) {
         NavigationBarMenuView menuView = this.a;
         // A cleared update always rebuilds the item views through menuView.a().
         if (cleared) {
            menuView.a();
            return;
         }

         m32 menu = menuView.S;
         // Without a menu in S and an item-view array in m, nothing is updated or rebuilt.
         if (menu != null && menuView.m != null) {
            // R_2.b is set true only while menu.b() runs and again while each item view is updated
            // below, and set back to false afterwards.
            menuView.R_2.b = true;
            menu.b();
            menuView.R_2.b = false;
            if (menuView.m != null) {
               m32 currentMenu = menuView.S;
               // If the item count differs from the number of views, the matching loop is skipped
               // and the views are rebuilt at the end.
               if (currentMenu != null && currentMenu.b.size() == menuView.m.length) {
                  // Reuse the existing item views only if each one still fits its menu item.
                  int index = 0;
                  while (true) {
                     // Reaching the end of the array means every view fits its item, so the views
                     // are updated in place instead of rebuilt.
                     if (index >= menuView.m.length) {
                        // The previous selection is saved so that a change can be detected after
                        // the loop.
                        int previousSelectedId = menuView.n;
                        int size = menuView.S.b.size();

                        // If several items are checked, the last one wins, because each match
                        // overwrites n and o.
                        for(int i = 0; i < size; ++i) {
                           MenuItem item = menuView.S.a(i);
                           if (item.isChecked()) {
                              menuView.setCheckedItem(item);
                              menuView.n = item.getItemId();
                              menuView.o = i;
                           }
                        }

                        // The transition runs only when the selected id changed and a transition
                        // is set.
                        if (previousSelectedId != menuView.n) {
                           qh transition = menuView.a;
                           if (transition != null) {
                              pm3.a(menuView, transition);
                           }
                        }

                        // Computed once from the label mode and the visible item count, then
                        // applied to every item view.
                        boolean shifting = NavigationBarMenuView.g(menuView.g, menuView.getCurrentVisibleContentItemCount());

                        for(int i = 0; i < size; ++i) {
                           menuView.R_2.b = true;
                           menuView.m[i].setExpanded(menuView.a0);
                           n32 child = menuView.m[i];
                           if (child instanceof NavigationBarItemView) {
                              NavigationBarItemView itemView = (NavigationBarItemView)child;
                              itemView.setLabelVisibilityMode(menuView.g);
                              itemView.setItemIconGravity(menuView.l);
                              itemView.setItemGravity(menuView.N);
                              itemView.setShifting(shifting);
                           }

                           if (menuView.S.a(i) instanceof jz1) {
                              menuView.m[i].c((jz1)menuView.S.a(i));
                           }

                           menuView.R_2.b = false;
                        }

                        return;
                     }

                     // An xf0 item needs a NavigationBarDividerView, and any other view forces a
                     // rebuild.
                     if (menuView.S.a(index) instanceof xf0 && !(menuView.m[index] instanceof NavigationBarDividerView)) {
                        break;
                     }

                     // For example, an item with a submenu shown in a NavigationBarItemView sets
                     // needsSubheader to 1, and the loop then breaks.
                     int needsSubheader = menuView.S.a(index).hasSubMenu() && !(menuView.m[index] instanceof NavigationBarSubheaderView) ? 1 : 0;
                     int needsItemView = !menuView.S.a(index).hasSubMenu() && !(menuView.m[index] instanceof NavigationBarItemView) ? 1 : 0;
                     // xf0 items skip the subheader and item-view checks, because the divider
                     // check above already covered them.
                     if (!(menuView.S.a(index) instanceof xf0) && (needsSubheader != 0 || needsItemView != 0)) {
                        break;
                     }

                     ++index;
                  }
               }
            }

            // Reached on any mismatch or count difference; the item views are then rebuilt from
            // the menu.
            menuView.a();
         }
      }
   }

   @Override
   public final Parcelable m() {
      // The snapshot holds the selected item id and one badge state per badge key.
      q32 state = new q32();
      state.a = this.a.getSelectedItemId();
      SparseArray<ti> badgeDrawables = this.a.getBadgeDrawables();
      bi2 badgeStates = new bi2();

      for(int i = 0; i < badgeDrawables.size(); ++i) {
         int key = badgeDrawables.keyAt(i);
         ti badge = badgeDrawables.valueAt(i);
         // A null badge is saved as a null state, so its key is kept.
         badgeStates.put(key, badge != null ? badge.g.a : null);
      }

      state.b = badgeStates;
      return state;
   }

   @Override
   public final void e(Parcelable parcelable) {
      // Any other Parcelable type is ignored.
      if (parcelable instanceof q32) {
         NavigationBarMenuView menuView = this.a;
         q32 savedState = (q32)parcelable;
         int selectedId = savedState.a;
         int size = menuView.S.b.size();

         int i;
         // The first item whose id matches becomes selected; if none matches, the current
         // selection stays.
         for(i = 0; i < size; ++i) {
            MenuItem item = menuView.S.a(i);
            if (selectedId == item.getItemId()) {
               menuView.n = selectedId;
               menuView.o = i;
               menuView.setCheckedItem(item);
               break;
            }
         }

         Context context = this.a.getContext();
         SparseArray badgeStates = savedState.b;
         // Each saved state is turned into a new badge, and a null state stays null.
         SparseArray badges = new SparseArray(badgeStates.size());

         for(i = 0; i < badgeStates.size(); ++i) {
            int key = badgeStates.keyAt(i);
            ui badgeState = (ui)badgeStates.valueAt(i);
            badges.put(key, badgeState != null ? new ti(context, badgeState) : null);
         }

         SparseArray menuBadges = menuView.B;

         for(i = 0; i < badges.size(); ++i) {
            int key = badges.keyAt(i);
            // Only keys missing from the view's badge map are added, so existing badges are kept.
            // For example, if B holds key 5 and the saved keys are 5 and 7, only 7 is added.
            if (menuBadges.indexOfKey(key) < 0) {
               menuBadges.append(key, (ti)badges.get(key));
            }
         }

         n32[] itemViews = menuView.m;
         if (itemViews != null) {
            int count = itemViews.length;

            // Each item view takes the badge stored under its own view id; views with no entry
            // keep their current badge.
            for(int index = 0; index < count; ++index) {
               n32 child = itemViews[index];
               if (child instanceof NavigationBarItemView) {
                  NavigationBarItemView itemView = (NavigationBarItemView)child;
                  ti badge = (ti)menuBadges.get(itemView.getId());
                  if (badge != null) {
                     itemView.setBadge(badge);
                  }
               }
            }
         }
      }

   }

   @Override
   public final void a(ez1 menu, boolean allMenusAreClosing) {
   }

   @Override
   public final boolean k(re3 subMenu) {
      return false;
   }
}
