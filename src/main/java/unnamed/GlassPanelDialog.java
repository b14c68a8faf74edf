/*
 * Builds alert dialogs with the glass panel theme. When the builder's context leads back to an
 * activity, the created dialog also gets a DialogSheetPresenter installed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.app.AlertDialog;

import com.zalsavex.app.R;

public final class GlassPanelDialog extends AlertDialog.Builder {
   public GlassPanelDialog(Context context) {
      super(context, R.style.AppTheme_GlassPanel);
   }

   /**
    * Walks ContextWrapper base contexts recursively until it finds an Activity, and returns null
    * if the chain ends without one.
    */
   public static Activity findActivity(Context context) {
      if (context instanceof Activity) {
         return (Activity)context;
      }

      if (context instanceof ContextWrapper) {
         Context baseContext = ((ContextWrapper)context).getBaseContext();
         return findActivity(baseContext);
      }

      return null;
   }

   @Override
   public AlertDialog create() {
      AlertDialog dialog = super.create();
      Context context = this.getContext();
      Activity activity = findActivity(context);
      // Without an activity, the dialog is returned unchanged.
      if (activity != null) {
         (new DialogSheetPresenter(activity, dialog)).install();
      }

      return dialog;
   }
}
