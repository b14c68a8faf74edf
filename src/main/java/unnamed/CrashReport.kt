package unnamed

import java.io.File
import java.util.Date

/**
 * Crash 报告描述信息。
 *
 * @param id 报告 ID
 * @param date 报告时间
 * @param directory 报告所在目录
 * @param isRead 是否已读
 */
data class CrashReport(
    val id: String,
    val date: Date,
    val directory: File,
    val isRead: Boolean,
)
