package unnamed;

import kotlin.jvm.internal.FunctionBase;

/**
 * Marker interface; it occupies arity slot 15 in ClassReference's table.
 */
public interface NumberFunction extends FunctionBase {
}
