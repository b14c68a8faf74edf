/*
 * Loads an article's detail and publishes ArticleReady on success or Fail with the error message,
 * while letting cancellation propagate.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException

private suspend fun GameListViewModel.fetchArticleDetail(articleId: Int) {
    // runCatching also catches CancellationException, which is rethrown below.
    val result = runCatching { repository.fetchArticleDetail(articleId) }
    result.getOrNull()?.let { detail ->
        updateArticleState(ArticleState.ArticleReady(detail))
    }
    result.exceptionOrNull()?.let { throwable ->
        if (throwable is CancellationException) throw throwable
        // The message may be null and is passed to Fail unchanged.
        updateArticleState(ArticleState.Fail(throwable.message))
    }
}
