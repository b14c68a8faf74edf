/*
 * Suspend function that only starts the login activity via ViewUtils2.
 */
package unnamed

suspend fun loginStart() {
    ViewUtils2.startLoginActivity()
}
