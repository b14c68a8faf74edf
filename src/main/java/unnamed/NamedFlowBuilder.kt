package unnamed

import kotlin.Pair as KeyValuePair

/**
 * Pairs every outcome with this builder's fixed name.
 */
class NamedFlowBuilder(private val name: String) : suspend (ProbeOutcome) -> KeyValuePair<String, ProbeOutcome> {
    override suspend operator fun invoke(outcome: ProbeOutcome): KeyValuePair<String, ProbeOutcome> = KeyValuePair(name, outcome)
}
