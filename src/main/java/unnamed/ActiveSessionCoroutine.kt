package unnamed

/** Returns the controller's active acceleration session. */
class ActiveSessionCoroutine(
    @JvmField val `this$0`: NodeAccelerationController,
    completion: b30?
) : pf3(2, completion), sw0 {
    @JvmField var label = 0

    override fun create(value: Any?, completion: b30): b30 =
        ActiveSessionCoroutine(`this$0`, completion)

    fun invoke(scope: y30, completion: b30): Any? =
        (create(scope, completion) as ActiveSessionCoroutine).invokeSuspend(Unit)

    /**
     * Never suspends: the first run reads and returns the session, and any later resume returns
     * null.
     */
    override fun invokeSuspend(o: Any?): Any? {
        if (label == 0) {
            i8.F(o)
            return NodeAccelerationController.`_access$activeSession`(`this$0`)
        }
        vr.j("call to 'resume' before 'invoke' with coroutine")
        return null
    }

    override fun invoke(o: Any?, o1: Any?): Any? = invoke(o as y30, o1 as b30)
}
