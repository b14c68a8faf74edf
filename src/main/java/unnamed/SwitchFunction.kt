/*
 * The integer kind, fixed at construction, picks one of many unrelated conversions of an untyped
 * input. Each branch casts the input to the type it expects, so a mismatched input throws. The
 * branches read exception causes, format bytes as hex, copy UI states with changed loading flags,
 * run game database queries on a given connection, raise VPN alerts and track the default network.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import com.zalsavex.app.app.App
import com.zalsavex.app.data.dao.GameDao_Impl
import com.zalsavex.app.data.dao.GameGroupDao_Impl
import com.zalsavex.app.data.entity.GameIdentityKt
import androidx.sqlite.SQLiteConnection
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import java.net.NetworkInterface

class SwitchFunction(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> (input as Throwable).cause
        // The key joins the view's identity hash and the version, so hash 12345 with version 3
        // gives "12345:3".
        1 -> (input as ViewVersion).let { "${System.identityHashCode(it.view)}:${it.version}" }
        2 -> {
            input as Boolean
            BaseBottomPanelDialog.SHEET_INTERPOLATOR
            Unit
        }
        3 -> AnsiUtils.stripAnsi((input as ProcessedLogEntry).entry.message)
        4 -> (input as VpnServiceCallback).onServiceAlert(7, "VPN service release timeout")
        5 -> (input as VpnServiceCallback).onServiceAlert(5, "VPN 分流配置无效，请重新开启加速")
        // Returns null when the element is not a dispatcher.
        6 -> (input as CoroutineContext.Element) as? CoroutineDispatcher
        // Arrays print their contents, so key a with [1, 2] gives "a : [1, 2]".
        7 -> (input as Map.Entry<*, *>).let { (key, value) ->
            "$key : ${if (value is Array<*>) value.contentToString() else value}"
        }
        // Records the new default network first, then notifies the listener only if one is set.
        8 -> (input as Network?).let { network ->
            DefaultNetworkTracker.defaultNetwork = network
            DefaultNetworkTracker.listener?.let { listener ->
                if (network != null) {
                    val cm = App.connectivityDelegate.value as ConnectivityManager
                    val linkProps = cm.getLinkProperties(network)
                    linkProps?.let { lp ->
                        val ifaceName = lp.interfaceName
                        // The interface may not be visible yet; retry briefly until it resolves
                        for (i in 0 until 10) {
                            // A missing interface makes getByName return null, so reading index
                            // throws. Each failure sleeps 100 ms on the calling thread, and after
                            // 10 misses the listener is never updated.
                            val ifaceIndex = try {
                                NetworkInterface.getByName(ifaceName).index
                            } catch (_: Exception) {
                                Thread.sleep(100L)
                                continue
                            }
                            listener.updateDefaultInterface(ifaceName, ifaceIndex, false, false)
                            break
                        }
                    }
                } else {
                    // Losing the default network reports an empty name with index -1.
                    listener.updateDefaultInterface("", -1, false, false)
                }
            }
            Unit
        }
        // Negative bytes format as their unsigned value, so -1 gives "FF". Kind 13 gives lowercase
        // instead.
        9 -> (input as Byte).let { String.format("%02X", it) }
        10 -> (input as TeamLeaderUiState).copy(isLoading = true)
        11 -> (input as TeamLeaderUiState).copy(isLoading = false)
        12 -> (input as TeamLeaderUiState).copy(isLoading = false)
        13 -> (input as Byte).let { String.format("%02x", it) }
        // This is a constant result, and the input is ignored.
        14 -> 300L
        15 -> GameDao_Impl.queryAllGamesOrdered(input as SQLiteConnection)
        16 -> GameDao_Impl.queryAllPackageNames(input as SQLiteConnection)
        17 -> GameDao_Impl.runClearCache(input as SQLiteConnection)
        18 -> GameDao_Impl.queryAllGames(input as SQLiteConnection)
        19 -> GameGroupDao_Impl.runClearAllGroups(input as SQLiteConnection)
        20 -> GameGroupDao_Impl.runAllGroupsOrdered(input as SQLiteConnection)
        21 -> GameGroupDao_Impl.runMaxSortOrder(input as SQLiteConnection)
        22 -> GameIdentityKt.cacheKeyPart(input as String)
        23 -> (input as GameRequestUiState).copy(isLoadingRegions = true)
        24 -> (input as GameRequestUiState).copy(isLoadingRegions = false)
        25 -> (input as GameRequestUiState).copy(isSubmitting = true)
        26 -> (input as GameRequestUiState).copy(isSubmitting = false)
        27 -> (input as GameRequestUiState).copy(isSubmitting = false)
        // Any kind above 28 falls through to marking the game state as loading.
        28 -> (input as GameUiState).copy(isFeaturedLoading = false, isFeaturedError = true)
        else -> (input as GameUiState).copy(isLoading = true)
    }
}
