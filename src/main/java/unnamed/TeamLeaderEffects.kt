package unnamed

/** The team leader screen's one-shot effects besides CreateEffect (TeamLeaderEventCollector handles them). */

/** The screen closes. */
object DismissEffect

/** The user went back; the screen closes. */
object BackEffect

/** Team creation is not open yet; the screen says so. */
object ComingSoonEffect
