/*
 * Builds the local game list from installed apps. The scanner takes the package names from the
 * view model's repository and adds one extra name. It keeps apps that the view model's
 * isProbablyGame accepts, turns each into a GameItemEntity and sorts them by title. It then writes
 * them into the view model's state as localGames. The state changes only after the whole scan
 * succeeds.
 */
package unnamed

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.zalsavex.app.app.App
import com.zalsavex.app.data.entity.GameItemEntity
import java.util.Objects

internal class InstalledGameScanner {

    suspend fun scan(vm: GameScanViewModel) {
        // Any failure while scanning leaves the current state untouched
        try {
            val installedApplications = App.application.packageManager
            val installedApplications2 = installedApplications.getInstalledApplications(PackageManager.GET_META_DATA)
            val allPackageNames = vm.gameRepository.getAllPackageNames()
            // The extra name goes into the same list that isProbablyGame receives for every
            // installed app.
            allPackageNames.add("happyelements")
            val filteredAppsForListGameApps = ArrayList<ApplicationInfo>()
            for (applicationInfo in installedApplications2) {
                if (vm.isProbablyGame(applicationInfo, installedApplications, allPackageNames)) {
                    filteredAppsForListGameApps.add(applicationInfo)
                }
            }
            val tmp = ArrayList<GameItemEntity>(filteredAppsForListGameApps.size)
            for (applicationInfo in filteredAppsForListGameApps) {
                val applicationLabel = installedApplications.getApplicationLabel(applicationInfo).toString()
                // Only the label and package name come from the app; the first field is always
                // empty and the last is always 0.
                tmp.add(
                    GameItemEntity(
                        "",
                        applicationLabel,
                        Objects.requireNonNull(applicationInfo.packageName),
                        0
                    )
                )
            }

            class GameTitleComparator : Comparator<GameItemEntity> {
                override fun compare(left: GameItemEntity?, right: GameItemEntity?): Int =
                    compareValues(left!!.title, right!!.title)
            }

            // compareValues on String titles gives natural, case-sensitive ordering, so a title
            // like "Zeta" sorts before "alpha".
            val final = tmp.sortedWith(GameTitleComparator())
            // This replaces localGames as a whole; an empty scan result clears the list.
            vm.updateState { it.copy(localGames = final) }
        } catch (e: Throwable) {
        }
    }
}
