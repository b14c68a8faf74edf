package unnamed

/** The last stage one proxy probe channel reached ("start", "request_sent", ...), read when it ends or times out. */
class ProbeStageTracker {
    @Volatile
    var stage: String = "pending"
}
