/*
 * UI service events, holding a single case: a toast that carries its message.
 */
package unnamed

sealed class UiEvent : ServiceEvent() {
    /**
     *  显示Toast
     */
    data class ShowToast(
        val message: String,
    ) : UiEvent()
}
