/*
 * Suspends while collecting the activity's view-model events, handing each to a
 * RegisterStateCollector built for that same activity.
 */
package unnamed

import com.zalsavex.app.ui.login.RegisterActivity
import com.zalsavex.app.ui.login.RegisterStateCollector

suspend fun ObserveRegisterEvents(viewModel: RegisterActivity) {
	RegisterActivity.getViewModel(viewModel).events.collect(RegisterStateCollector(viewModel))
}
