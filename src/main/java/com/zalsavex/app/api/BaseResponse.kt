package com.zalsavex.app.api

/** The server's envelope: code == ConstConfigCode.SUCCESS (1) is success, msg the server message, data the payload. */
data class BaseResponse<T>(
    val code: Int,
    val msg: String,
    val data: T
)
