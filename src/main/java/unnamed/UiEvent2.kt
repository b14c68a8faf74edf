/*
 * Sealed UI events sent as service events, currently limited to a toast.
 */
package unnamed

sealed class UiEvent2: ServiceEvent() {
	/** Toast 提示信息 */
	data class ShowToast(val message: String) : UiEvent2()

}
