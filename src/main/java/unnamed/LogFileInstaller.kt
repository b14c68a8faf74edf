package unnamed

import java.io.File

/**
 * Moves log files left in the private files folder into the working (external files) folder,
 * where the core writes its logs and the debug screens and documents provider read them.
 */
object LogFileInstaller {
    fun install(workingDir: File, filesDir: File) {
        filesDir.listFiles { file -> file.isFile && file.name.endsWith(".log") }?.forEach { log ->
            val target = File(workingDir, log.name)
            if (!target.exists()) log.copyTo(target)
            log.delete()
        }
    }
}
