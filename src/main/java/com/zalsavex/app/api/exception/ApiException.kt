package com.zalsavex.app.api.exception

import java.io.IOException

/** A response whose envelope code is not success (or whose data is missing): the server's code, msg and data. */
class ApiException @JvmOverloads constructor(
    val code: Int,
    val msg: String?,
    val data: Any? = null
) : IOException(msg)
