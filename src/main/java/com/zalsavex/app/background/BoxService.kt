package com.zalsavex.app.background

/**
 * The service side of "stop the acceleration" that callers know as BoxService: its companion's
 * start() and stop() are VpnServiceController's.
 */
typealias BoxService = VpnServiceController
