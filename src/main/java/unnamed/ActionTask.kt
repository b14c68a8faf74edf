package unnamed

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network

import androidx.work.impl.WorkDatabase

import com.zalsavex.app.data.entity.NodeAccelerationSession
import com.zalsavex.app.databinding.ItemRecentAccelerationBinding
import com.zalsavex.app.databinding.LayoutHomeAccelerationPanelBinding
import com.zalsavex.app.ui.MainActivity
import com.zalsavex.app.ui.node.NodeActivity
import com.zalsavex.app.ui.search.SearchActivity
import com.zalsavex.app.ui.search.SearchState

import java.util.UUID
import java.util.LinkedHashMap

/** Runs one of several small callbacks, chosen by [action], on [target] and [argument]. */
class ActionTask(
    @JvmField val action: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : () -> Any? {
    /**
     * Each branch casts target and argument to fixed types, so a mismatched pair throws
     * ClassCastException. Branches that compute a value return it; all others return Unit.
     */
    override fun invoke(): Any? {
        when (action) {
            0 -> {
                val fm = target as hu0
                val readSessionKey = argument as AccelerationDetailsDialog
                val Companion = AccelerationDetailsDialog
                // Skips the dialog when fm.L() is true or a fragment with this tag already exists,
                // so repeated calls never stack a second confirmation.
                if (!fm.L() && fm.C("acceleration_stop_confirmation") == null) {
                    Companion.newInstance(readSessionKey.readSessionKey(), true)
                        .show(fm, "acceleration_stop_confirmation")
                }
            }
            1 -> {
                val requestQueueBase = target as hj
                val listener = argument as fj
                val obsRegistry = requestQueueBase.a
                // Removal and the emptiness check share one lock, so d() runs once, when the last
                // listener leaves; an unknown listener changes nothing.
                synchronized(obsRegistry.c) {
                    if (obsRegistry.d.remove(listener) && obsRegistry.d.isEmpty()) {
                        obsRegistry.d()
                    }
                }
            }
            2 -> {
                val charSequence = target as String
                val pauseWorkRunnable = argument as h44
                val workDatabase: WorkDatabase = pauseWorkRunnable.c
                // r13.b runs only after the transaction returns; if the transaction throws, it is
                // never reached.
                workDatabase.runInTransaction(gs(workDatabase, charSequence, pauseWorkRunnable, 0))
                r13.b(pauseWorkRunnable.b, workDatabase, pauseWorkRunnable.e)
            }
            3 -> {
                val pauseWorkRunnable = target as h44
                val map = argument as UUID
                val workDatabase = pauseWorkRunnable.c
                workDatabase.runInTransaction(ac(1, pauseWorkRunnable, map))
                r13.b(pauseWorkRunnable.b, pauseWorkRunnable.c, pauseWorkRunnable.e)
            }
            4 -> {
                val layoutHomeAccelerationPanelBinding = target as LayoutHomeAccelerationPanelBinding
                val str = argument as NodeAccelerationSession
                val ivIcon = layoutHomeAccelerationPanelBinding.ivAccelerationGameIcon
                ivIcon.loadAppIcon(str.gamePackageName)
            }
            5 -> {
                // Maps every alternative element name to its index, rejecting duplicates
                val json = target as d53
                val x = argument as qf1
                val result = LinkedHashMap<String, Int>()

                ug1.c(x, json)
                // For example, if elements 0 and 2 both list "a", the exception names both of
                // them.
                for (index in 0 until json.d()) {
                    val annotations = json.h(index)
                    val first = tx.F(annotations.filterIsInstance<tg1>()) as tg1?
                    if (first != null) {
                        val alternativeNames = first.names()
                        if (alternativeNames != null) {
                            for (name in alternativeNames) {
                                val entity = if (json.c() == i53.k) "enum value" else "property"
                                if (name in result) {
                                    val message = "The suggested name '$name' for $entity ${json.e(index)}" +
                                        " is already one of the names for $entity ${json.e(result.getValue(name))}" +
                                        " in $json"
                                    throw dg1(-1, da4.i(-1, message, null, null, null), message, null, null, null)
                                }
                                // The map keeps insertion order, and each name maps to exactly one
                                // index because duplicates throw first.
                                result[name] = index
                            }
                        }
                    }
                }
                // An empty result is replaced by emptyMap().
                return result.ifEmpty { emptyMap() }
            }
            6 -> {
                val mainActivity = target as MainActivity
                val paddingRef = argument as kotlin.jvm.internal.Ref.ObjectRef<*>
                val element = paddingRef.element
                // A null element is an error and never reaches remove.
                if (element == null) {
                    ObjectEquality.throwUninitialized("padding")
                    throw NullPointerException()
                }
                mainActivity.paddingHandles.remove(element as BottomScrollPadding)
            }
            7 -> {
                val network = target as Network
                val str = argument as String
                // The name is resolved through this specific network, not the default one; an
                // unresolvable host throws UnknownHostException.
                return network.getAllByName(str).toList()
            }
            8 -> {
                val itemRecentAccelerationBinding = target as ItemRecentAccelerationBinding
                val item = argument as RecentAccelerationAdapter.Item
                val ivIcon = itemRecentAccelerationBinding.ivIcon
                ivIcon.loadAppIcon(item.record.packageName)
            }
            9 -> {
                val matcher = target as mt2
                val charSequence = argument as CharSequence
                return matcher.a(charSequence)
            }
            10 -> {
                val gameItemState = target as SearchState.GameItemState
                val searchActivity = argument as SearchActivity
                val str = gameItemState.item.package_name
                var navigateParam: String? = str
                // A blank package name cancels navigation entirely, and nothing is launched.
                if (str.isBlank()) {
                    navigateParam = null
                }
                if (navigateParam != null) {
                    searchActivity.activityLauncher.a(Intent(
                        searchActivity,
                        NodeActivity::class.java
                    ).apply {
                        putExtra(
                            "extra_package_name",
                            navigateParam
                        )
                        putExtra("extra_game_ref", gameItemState.item.gameRef)
                        putExtra(
                            "extra_game_platform",
                            gameItemState.item.gamePlatform
                        )
                        putExtra(
                            "extra_locality_name",
                            gameItemState.item.localityName
                        )
                        val country = gameItemState.item.country
                        // A blank country is left out, so the receiver sees the extra as absent
                        // rather than empty.
                        val countryParam: String? = if (country.isBlank()) null else country
                        if (countryParam != null) {
                            putExtra("extra_country", countryParam)
                        }
                        putExtra("extra_from_search", true)
                    })
                }
            }
            else -> {
                val dispatchFunction = target as ji
                val connectivityManager = argument as ConnectivityManager
                // Removal and the emptiness check share the e83.b lock, so the shared callback is
                // unregistered only when the last entry leaves. The fields are reset so a later
                // registration starts over.
                synchronized(e83.b) {
                    val callbackMap = e83.c
                    callbackMap.remove(dispatchFunction)
                    if (callbackMap.isEmpty()) {
                        zp1.e()
                            .a(l34.a, "NetworkRequestConstraintController unregister shared callback")
                        connectivityManager.unregisterNetworkCallback(e83.a)
                        e83.f = null
                        e83.d = null
                        e83.e = false
                    }
                }
            }
        }
        return Unit
    }
}
