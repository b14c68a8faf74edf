/*
 * Abstract Binder base that also implements v74 and carries a single interface version constant of
 * zero.
 */
package unnamed;

import android.os.Binder;

abstract public class AbstractBinderStub extends Binder implements v74 {
   public static final int INTERFACE_VERSION = 0;
}
