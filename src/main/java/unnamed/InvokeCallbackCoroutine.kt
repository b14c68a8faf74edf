/*
 * Passes the chosen avatar name to the callback, if set, then closes the panel.
 */
package unnamed

/**
 * 确认选择
 */
internal suspend fun AvatarSelectDialog.invokeCallbackCoroutine() {
    avatarSelectCallback?.invoke(avatarName)
    dismissPanel()
}
