package unnamed

/** What launching a game from the node page did: launched it, opened a store, or failed. */
sealed interface GameLaunchResult

object GameLaunched : GameLaunchResult

object StoreOpened : GameLaunchResult

object LaunchFailed : GameLaunchResult

object InvalidPackage : GameLaunchResult

object NoStoreAvailable : GameLaunchResult
