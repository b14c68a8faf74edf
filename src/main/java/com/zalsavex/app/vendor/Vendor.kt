package com.zalsavex.app.vendor

object Vendor {
    /**
     * This build is not distributed through a store that forbids per-app routing, so per-app
     * proxy is always offered.
     */
    fun isPerAppProxyAvailable(): Boolean = true
}
