package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs the owner's transform for a single collected value.
 */
internal class CollectWithTransform(private val owner: FlowTransformOwner, private val collector: FlowCollector<Any>, private val value: Any) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; the transform runs with the captured collector and value.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.transform(collector, value)
    }
}
