/*
 * An update check reply: update and force flags, version, log, APK link, size, MD5 and error code.
 */
package unnamed

data class AppUpdateResponse(
    val need_update: Boolean = false,
    val force_update: Boolean = false,
    val version_code: Int = 0,
    val version_name: String = "",
    val update_log: String = "",
    val apk_url: String = "",
    val apk_size: Long = 0L,
    val md5: String = "",
    val error_code: Int = 0,
)
