package unnamed

import com.zalsavex.app.data.entity.ArticleDetailResponse

/**
 * One-off results the game list view model sends to the Games tab: the article a banner opens, or
 * a failure message (of the article request, or of a game list load).
 */
sealed class ArticleResult {
    data class Success(val article: ArticleDetailResponse) : ArticleResult()
    data class Failure(val message: String?) : ArticleResult()
}
