package com.zalsavex.app.data.entity

import java.io.Serializable

/**
 * Banner 项数据。
 *
 * @property img img 字段。
 * @property article_id article_id 字段。
 */
data class BannerItem(
    val img: String,
    val article_id: Int
) : Serializable
