package unnamed

import android.content.Intent

/**
 * UI 事件：需要拉起系统授权 Activity，携带对应的 Intent。
 */
data class RequestPermission(val intent: Intent) : UiEvent()
