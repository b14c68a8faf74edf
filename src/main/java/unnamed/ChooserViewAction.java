/*
 * Popup action on an anchor view whose three methods each branch on kind. Kind 0 treats the view
 * as an s5 and works through the v5 presenter in its d field. Any other kind treats it as an
 * ActivityChooserView. b returns the popup to show, c starts showing it and reports whether it
 * could, and d dismisses it.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActivityChooserView;

public final class ChooserViewAction extends xs0 {
   /**
    * Kind 0 selects the s5 path and every other value selects the ActivityChooserView path; a view
    * of the wrong type makes the casts throw ClassCastException.
    */
   public final int kind;
   public final View view;

   @Override
   public final k83 b() {
      int kind = this.kind;
      View view = this.view;
      k83 popup;
      switch(kind) {
      case 0:
         s5 overflowButton = (s5)view;
         ListPopupHelper helper = overflowButton.d.z;
         // A missing helper yields a null popup, not an exception.
         popup = helper == null ? null : helper.createPopup();
         break;
      default:
         ActivityChooserView chooserView = (ActivityChooserView)view;
         popup = chooserView.getListPopupWindow();
      }

      return popup;
   }

   @Override
   public final boolean c() {
      int kind = this.kind;
      View view = this.view;
      // Kind 0 calls presenter.n() and returns true. Otherwise the result is true when
      // chooserView.b() is true, and also when it is false and q is not set. Only when b() is
      // false and q is set is the message helper called, and if that call returns, the result is
      // false.
      boolean canStart = true;
      boolean result = true;
      switch(kind) {
      case 0:
         v5 presenter = ((s5)view).d;
         presenter.n();
         break;
      default:
         ActivityChooserView chooserView = (ActivityChooserView)view;
         if (!chooserView.b()) {
            if (chooserView.q) {
               EmptyArrays.throwIllegalStateMessage("No data model. Did you call #setDataModel?");
               canStart = false;
            }

            result = canStart;
         }
      }

      return result;
   }

   @Override
   public final boolean d() {
      int kind = this.kind;
      View view = this.view;
      switch(kind) {
      case 0:
         v5 presenter = ((s5)view).d;
         // With presenter.B already non-null, d returns false without calling presenter.d(). The
         // chooser branch always returns true after a().
         if (presenter.B != null) {
            return false;
         }

         presenter.d();
         return true;
      default:
         ((ActivityChooserView)view).a();
         return true;
      }
   }

   public ChooserViewAction(View view, View anchor, int kind) {
      // The anchor goes to the superclass while view is kept here, so the two may be different
      // views.
      super(anchor);
      this.kind = kind;
      this.view = view;
   }
}
