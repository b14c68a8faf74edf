package unnamed

/** Where StoreLauncher may send the user to install a game: Google Play or a local app store. */
enum class StoreTarget { GOOGLE_PLAY, LOCAL_STORE }

/** Which stores StoreLauncher tries, in order, for a game that is not installed. */
object StoreChooser {
    /** The local (mainland) app stores, tried in this order. */
    @JvmStatic
    val LOCAL_APP_STORE_PACKAGE_NAMES: List<String> = listOf(
        "com.huawei.appmarket",
        "com.hihonor.appmarket",
        "com.xiaomi.market",
        "com.heytap.market",
        "com.oppo.market",
        "com.bbk.appstore",
        "com.tencent.android.qqdownloader",
    )

    /**
     * A game of the mainland region goes to the local stores only; any other goes to Google Play
     * first when Play can open it, then to the local stores.
     */
    @JvmStatic
    fun chooseStoreLaunchTargets(storeChoice: String?, canOpenGooglePlay: Boolean): List<StoreTarget> {
        val region = storeChoice?.trim().orEmpty()
        val mainland = region.equals("CN", ignoreCase = true) || region == "中国" || region == "国服"
        return when {
            mainland -> listOf(StoreTarget.LOCAL_STORE)
            canOpenGooglePlay -> listOf(StoreTarget.GOOGLE_PLAY, StoreTarget.LOCAL_STORE)
            else -> listOf(StoreTarget.LOCAL_STORE)
        }
    }
}
