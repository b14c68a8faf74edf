package unnamed

private suspend fun ProxyDialog.PresentationCollectLambda() {
	presentation.acquire(this)
	try {
		presentation.state.collect(StateCollector(this@PresentationCollectLambda))
	} finally {
		presentation.release(this)
	}
}
