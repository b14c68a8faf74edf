package unnamed

import com.zalsavex.app.app.App
import java.io.File

/** Copies the data files shipped under the assets folder "external" into the working folder once. */
object ExternalDataInstaller {
    fun install(workingDir: File) {
        val assets = App.application.assets
        for (name in assets.list("external").orEmpty()) {
            val target = File(workingDir, name)
            if (target.exists()) continue
            assets.open("external/$name").use { input -> target.outputStream().use { input.copyTo(it) } }
        }
    }
}
