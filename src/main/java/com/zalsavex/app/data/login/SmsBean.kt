/*
 * Wraps a single sent flag, with equality and copy generated by the data class.
 */
package com.zalsavex.app.data.login

data class SmsBean(
    val sent: Boolean,
)
