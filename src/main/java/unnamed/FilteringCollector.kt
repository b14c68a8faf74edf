/*
 * Forwards the tags that match any emitted member, ignoring case, and drops emissions with no
 * match.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(
    val downstream: FlowCollector<Set<String>>,
    val tags: Array<out String>
) : FlowCollector<Set<String>> {
    override suspend fun emit(value: Set<String>) {
        // Keeps the tag's own spelling: tag News with value {news} gives {News}.
        val filtered = tags.asSequence()
            .flatMap { tag -> value.asSequence().filter { tag.equals(it, ignoreCase = true) }.map { tag } }
            .toSet()
        if (filtered.isNotEmpty()) {
            downstream.emit(filtered)
        }
    }
}
