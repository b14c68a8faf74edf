package unnamed

private suspend fun GameListViewModel.fetchArticleDetail(articleId: Int) {
    // runCatching also catches CancellationException, which then becomes a Fail state.
    val result = runCatching { repository.fetchArticleDetail(articleId) }
    result.getOrNull()?.let { detail ->
        updateArticleState(ArticleState.ArticleReady(detail))
    }
    result.exceptionOrNull()?.let { throwable ->
        updateArticleState(ArticleState.Fail(throwable.message))
    }
}
