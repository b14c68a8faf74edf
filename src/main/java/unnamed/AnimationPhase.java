/*
 * Four animation phases, declared from an undefined start to finished.
 */
package unnamed;

public enum AnimationPhase {
    UNDEFINED,
    SETUP,
    MOVING,
    FINISHED;

    AnimationPhase() {
    }
}
