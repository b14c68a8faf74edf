/*
 * Marker interface adding no members to Kotlin's FunctionBase.
 */
package unnamed;

import kotlin.jvm.internal.FunctionBase;

public interface SerializableMarker extends FunctionBase {}
