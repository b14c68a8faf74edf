/*
 * Article outcomes sent as service events: a loaded detail response, or failure or success
 * carrying an optional message.
 */
package unnamed

import com.zalsavex.app.data.entity.ArticleDetailResponse

sealed class ArticleState : ServiceEvent() {
    data class ArticleReady(val article: ArticleDetailResponse) : ArticleState()
    data class Fail(val message: String? = null) : ArticleState()
    data class Success(val message: String? = null) : ArticleState()
}
