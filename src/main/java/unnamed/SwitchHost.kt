package unnamed

/** A page that runs the game switch the switch dialog confirms. */
interface SwitchHost {
    /** The confirmation dialog closed; a switch approved meanwhile is carried out. */
    fun onGameSwitchConfirmationClosed()

    /** Queues a switch of the acceleration to targetPackageName. */
    fun queueGameSwitch(targetPackageName: String, targetNode: String)
}
