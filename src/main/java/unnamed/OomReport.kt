/*
 * Immutable record of one report: identifier, date, directory on disk and a read flag, with custom
 * toString.
 */
package unnamed

import java.io.File
import java.util.Date

data class OomReport(
    val id: String,
    val date: Date,
    val directory: File,
    val isRead: Boolean
) {
    override fun toString(): String {
        return "OOMReport(id=" + this.id + ", date=" + this.date + ", directory=" + this.directory + ", isRead=" + this.isRead + ")"
    }
}
