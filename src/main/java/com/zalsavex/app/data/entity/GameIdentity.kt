/*
 * Identifies one game for a request and turns it into a field map, preferring a game reference
 * over a package name.
 */
package com.zalsavex.app.data.entity

import unnamed.AppLog

data class GameIdentity(
    val packageName: String,
    val gameRef: String? = null,
    val country: String? = null,
    val gamePlatform: String? = null,
    val localityName: String? = null
) {
    // Returns null when neither a game reference nor a package name is available.
    fun requestFields(): Map<String, Any>? {
        return buildMap<String, Any> {
            if (!gameRef.isNullOrBlank()) {
                put("game_ref", gameRef)
            } else if (packageName.isBlank()) {
                AppLog.logW("game identity is missing")
                // This return leaves requestFields itself from inside the inline buildMap lambda,
                // so the partly built map is thrown away.
                return null
            } else {
                put("package_name", packageName)
                // Country is sent only with a package name, never with game_ref, and a blank
                // country is dropped.
                country
                    ?.takeUnless(String::isBlank)
                    ?.let { put("country", it) }
            }
        }
    }
}
