/*
 * Receiver-style wrappers for the JSON lookups and the outbound-group type set, so policy code can
 * call them as extensions, each handing its receiver unchanged to the matching static function.
 */
package com.zalsavex.app.data.repository

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** PolicyConfig's receiver forms of the JSON lookups in AccelerationPolicyConfigKt. */
internal val OUTBOUND_GROUP_TYPES: Set<String> get() = AccelerationPolicyConfigKt.OUTBOUND_GROUP_TYPES

/**
 * objects and text accept a null receiver and pass it on, while nestedRules needs a non-null
 * object.
 */
internal fun JsonObject?.objects(key: String): List<JsonObject> = AccelerationPolicyConfigKt.objects(this, key)

internal fun JsonObject?.text(key: String): String = AccelerationPolicyConfigKt.text(this, key)

internal fun JsonObject.nestedRules(): List<JsonObject> = AccelerationPolicyConfigKt.nestedRules(this)

internal fun JsonElement?.strings(): Set<String> = AccelerationPolicyConfigKt.strings(this)

internal fun JsonElement?.resolverTag(): String? = AccelerationPolicyConfigKt.resolverTag(this)

/**
 * Forwards to the top-level function in unnamed, not to AccelerationPolicyConfigKt.
 */
internal fun String.isProxyOutboundType(): Boolean = unnamed.isProxyOutboundType(this)
