package com.zalsavex.app.data.entity

import java.io.Serializable

/**
 * 文章详情响应数据。
 *
 * @property title title 字段。
 * @property content content 字段。
 */
data class ArticleDetailResponse(
    val title: String = "",
    val content: String = ""
) : Serializable
