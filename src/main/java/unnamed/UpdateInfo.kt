/*
 * Serializable update description that round-trips through JSON using the default
 * kotlinx.serialization Json configuration.
 */
package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class UpdateInfo(
    val versionCode: Int,
    val versionName: String,
    val downloadUrl: String,
    val releaseUrl: String,
    val releaseNotes: String?,
    val isPrerelease: Boolean,
    val fileSize: Long = 0L,
    val forceUpdate: Boolean = false,
    val md5: String = ""
) {
    fun toJson(): String = Json.encodeToString(serializer(), this)

    companion object {
        // Returns null instead of throwing on malformed JSON, unknown keys or missing required
        // fields; absent fileSize, forceUpdate and md5 take their defaults.
        fun fromJson(s: String): UpdateInfo? =
            runCatching { Json.decodeFromString(serializer(), s) }.getOrNull()
    }
}
