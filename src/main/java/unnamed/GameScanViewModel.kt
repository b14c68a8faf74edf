/*
 * Holds home-screen state and starts its background jobs: banner loading through the plain launch,
 * and the installed-app scan through the IO launch. Both jobs receive this view model as their
 * target. isProbablyGame tries cheap checks on ApplicationInfo first and falls back to a
 * package-manager lookup.
 */
package unnamed

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import com.zalsavex.app.data.repository.GameRepository
import com.zalsavex.app.data.repository.UserRepository
import java.util.Locale

class GameScanViewModel(
    val userRepository: UserRepository,
    val gameRepository: GameRepository
) : BaseViewModel<HomeUiState>() {

    override fun createUiState(): HomeUiState = HomeUiState()

    fun fetchHomeData() {
        launch {
            CacheHomeBannerLoader(this@GameScanViewModel).load()
        }
    }

    fun scanInstalledGames() {
        launchIo {
            InstalledGameScanner().scan(this@GameScanViewModel)
        }
    }

    /**
     * Treats an app as a game if the system marks it as one, its package name contains
     * one of the given keywords, or it requires a gamepad.
     */
    internal fun isProbablyGame(info: ApplicationInfo, packageManager: PackageManager, keywords: List<String>): Boolean {
        // The category field exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && info.category == ApplicationInfo.CATEGORY_GAME) {
            return true
        }
        @Suppress("DEPRECATION")
        if ((info.flags and ApplicationInfo.FLAG_IS_GAME) != 0) {
            return true
        }
        // Lowercased with the root locale; keywords are matched case-sensitively, so only
        // lowercase keywords can match.
        val packageName = info.packageName.lowercase(Locale.ROOT)
        if (keywords.any { packageName.contains(it, false) }) {
            return true
        }
        try {
            val reqFeatures = packageManager.getPackageInfo(info.packageName, PackageManager.GET_CONFIGURATIONS).reqFeatures
            if (reqFeatures != null) {
                for (feature in reqFeatures) {
                    if (feature.name == "android.hardware.gamepad") {
                        return true
                    }
                }
                // Declared features without a gamepad mean not a game; a null array or a failed
                // lookup also gives false.
                return false
            }
        } catch (e: Exception) {
        }
        return false
    }

}
