/*
 * Reads one token byte through owner.a.u() and starts reading the element in the branch that token
 * selects.
 */
package unnamed

class ReadElementLambda(private val owner: sh1) : suspend (t80, Unit) -> fg1 {
    override suspend fun invoke(descriptor: t80, unit: Unit): fg1 {
        val nextToken = owner.a.u()
        return when (nextToken) {
            // Tokens 1 and 0 both go to owner.d, which gets true or false respectively.
            1.toByte() -> owner.d(true)
            0.toByte() -> owner.d(false)
            6.toByte() -> owner.a(descriptor)
            8.toByte() -> owner.c()
            else -> {
                // Any other token is passed to ub.m with this message.
                ub.m(owner.a, "Can't begin reading element, unexpected token", 0, null, 6)
                throw NullPointerException()
            }
        }
    }
}
