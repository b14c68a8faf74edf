/*
 * Two-argument function type that takes two Object arguments and returns an Object.
 */
package unnamed;

import kotlin.jvm.internal.FunctionBase;

public interface BiInvoker extends FunctionBase {
    Object invoke(Object obj, Object obj2);
}
