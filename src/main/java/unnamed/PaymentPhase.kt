package unnamed

/** The phases of one payment attempt that AttemptTracker moves through. */
enum class PaymentPhase {
    PREPARING,
    WAITING_FOR_RETURN,
    VERIFYING_RETURN,
    VERIFICATION_FAILED,
}
