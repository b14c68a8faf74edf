package com.zalsavex.app.data.repository

/**
 * What the GameRepository's wrapped calls give the view models: success with its data, or failure
 * with the message of what went wrong (the server's msg or the exception's).
 */
data class GameRepositoryResult<T>(
    val isSuccess: Boolean,
    val data: T? = null,
    val msg: String? = null
)
