@file:Suppress("INVISIBLE_REFERENCE")

package unnamed

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network

import androidx.fragment.app.FragmentManager
import androidx.work.Logger
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.forId
import androidx.work.impl.utils.forNameInline
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.deserializationNamesMap

import com.zalsavex.app.data.entity.NodeAccelerationSession
import com.zalsavex.app.databinding.ItemRecentAccelerationBinding
import com.zalsavex.app.databinding.LayoutHomeAccelerationPanelBinding
import com.zalsavex.app.ui.MainActivity
import com.zalsavex.app.ui.node.NodeActivity
import com.zalsavex.app.ui.search.SearchActivity
import com.zalsavex.app.ui.search.SearchState

import java.util.UUID
import java.util.LinkedHashMap
import kotlin.jvm.internal.Intrinsics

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
                val fm = target as FragmentManager
                val readSessionKey = argument as AccelerationDetailsDialog
                val Companion = AccelerationDetailsDialog
                // Skips the dialog when the state is saved or a fragment with this tag already
                // exists, so repeated calls never stack a second confirmation.
                if (!fm.isStateSaved && fm.findFragmentByTag("acceleration_stop_confirmation") == null) {
                    Companion.newInstance(readSessionKey.arguments?.getString("session_key").orEmpty(), true)
                        .show(fm, "acceleration_stop_confirmation")
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val obsRegistry = target as ConstraintTracker<Any?>
                @Suppress("UNCHECKED_CAST")
                val listener = argument as ConstraintListener<Any?>
                // removeListener does the removal and the emptiness check under the tracker's lock,
                // so tracking stops once, when the last listener leaves; an unknown listener
                // changes nothing.
                obsRegistry.removeListener(listener)
            }
            2 -> {
                val charSequence = target as String
                val pauseWorkRunnable = argument as WorkManagerImpl
                // Cancels the unfinished work of this name in one transaction, then reschedules;
                // if the transaction throws, rescheduling is never reached.
                forNameInline(charSequence, pauseWorkRunnable)
            }
            3 -> {
                val pauseWorkRunnable = target as WorkManagerImpl
                val map = argument as UUID
                // The cancel-by-id transaction and the rescheduling run as one operation on the
                // work task executor.
                forId(map, pauseWorkRunnable)
            }
            4 -> {
                val layoutHomeAccelerationPanelBinding = target as LayoutHomeAccelerationPanelBinding
                val str = argument as NodeAccelerationSession
                val ivIcon = layoutHomeAccelerationPanelBinding.ivAccelerationGameIcon
                ivIcon.loadAppIcon(str.gamePackageName)
            }
            5 -> {
                // Maps every alternative element name to its index, rejecting duplicates; the
                // library builds the map once per descriptor and keeps it in the Json's schema
                // cache.
                val json = target as SerialDescriptor
                val x = argument as Json
                return x.deserializationNamesMap(json)
            }
            6 -> {
                val mainActivity = target as MainActivity
                val paddingRef = argument as kotlin.jvm.internal.Ref.ObjectRef<*>
                val element = paddingRef.element
                // A null element is an error and never reaches remove.
                if (element == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("padding")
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
                val matcher = target as Regex
                val charSequence = argument as CharSequence
                return matcher.matches(charSequence)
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
                    searchActivity.startActivity(Intent(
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
                val dispatchFunction = target as ConnectivityManager.NetworkCallback
                val connectivityManager = argument as ConnectivityManager
                // The served work-runtime registers one network callback per constraint tracking,
                // so leaving unregisters that callback.
                Logger.get().debug("NetworkRequestConstraintController", "NetworkRequestConstraintController unregister callback")
                connectivityManager.unregisterNetworkCallback(dispatchFunction)
            }
        }
        return Unit
    }
}
