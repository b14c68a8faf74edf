package unnamed

import android.app.Application
import com.blankj.utilcode.util.Utils

/** Registers the application with the utility library, which tracks its activities from then on. */
object ActivityRegistry {
    fun register(application: Application) {
        Utils.init(application)
    }
}
