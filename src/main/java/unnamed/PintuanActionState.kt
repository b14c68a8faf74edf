/*
 * A closed set of events for one screen: opening games with a leader flag and request key, order
 * created or failed, a group-detail error with its code, and a toast message.
 */
package unnamed

import com.zalsavex.app.data.entity.PintuanOrderCreateData

sealed class PintuanActionState : ServiceEvent() {
    data class OpenGames(val isLeader: Boolean, val requestKey: String) : PintuanActionState()
    data class OrderCreated(val data: PintuanOrderCreateData) : PintuanActionState()
    data class OrderFailed(val error: Throwable) : PintuanActionState()
    data class ShowGroupDetailError(val errorCode: Int, val message: String) : PintuanActionState()
    data class ShowToast(val message: String) : PintuanActionState()
}
