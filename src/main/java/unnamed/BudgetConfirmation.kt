/*
 * Binds a fixed millisecond budget to a suspend callback, which decides the confirmation result.
 */
package unnamed

class BudgetConfirmation(
    private val budgetMs: Long,
    private val confirm: suspend (Long) -> Boolean,
) {
    suspend operator fun invoke(): Boolean {
        return confirm(budgetMs)
    }
}
