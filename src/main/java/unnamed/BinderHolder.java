/*
 * Holds an IBinder assigned from outside and returns it from asBinder.
 */
package unnamed;

import android.os.IBinder;

//noinspection All
public final class BinderHolder implements BinderInterface {
   public IBinder binder;

   @Override
   public final IBinder asBinder() {
      return binder;
   }
}
