/*
 * Represents the idle state. Every IdleState equals every other and all share one fixed hash, so
 * IDLE and any new instance are interchangeable in maps and comparisons.
 */
package unnamed;

public final class IdleState extends AccelerationResult2 {

	public static final IdleState IDLE = new IdleState(null);

	public IdleState(kotlin.jvm.internal.DefaultConstructorMarker marker) {
		super(marker);
	}

	@Override
	public String toString() {
		return "Idle";
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof IdleState)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return -542629037;
	}
}
