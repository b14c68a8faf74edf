/*
 * A suspending function object that tags each probe outcome with a fixed name.
 */
package unnamed


class NamedFlowBuilder(private val name: String) : suspend (ProbeOutcome) -> Pair<String, ProbeOutcome> {
    override suspend operator fun invoke(outcome: ProbeOutcome): Pair<String, ProbeOutcome> = Pair(name, outcome)
}
