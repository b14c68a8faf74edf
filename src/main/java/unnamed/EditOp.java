/*
 * Value object for one list edit: a kind code, a from and a to position, and an optional payload.
 * Equality compares kind, positions and payload, with one relaxation for adjacent moves, and
 * toString gives a compact debug form.
 */
package unnamed;

public final class EditOp {
    public int kind;
    public int from;
    public int to;
    public Object payload;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EditOp) {
            EditOp editOp = (EditOp) obj;
            if (editOp.kind == kind) {
                // Under kind 8 (printed as mv), a one-step move equals its reverse, with payload
                // ignored: from 3 to 4 equals from 4 to 3.
                if (kind == 8 && Math.abs(to - from) == 1 && to == editOp.from && from == editOp.to) {
                    return true;
                }
                if (!(to != editOp.to || from != editOp.from || (payload != null ? !payload.equals(editOp.payload) : editOp.payload != null))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (((kind * 31) + from) * 31) + to;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append("[");
        // Kinds 1, 2, 4 and 8 print as add, rm, up and mv; any other value prints ??.
        sb.append(kind == 1 ? "add" : kind == 2 ? "rm" : kind == 4 ? "up" : kind == 8 ? "mv" : "??");
        sb.append(",s:");
        sb.append(from);
        sb.append("c:");
        sb.append(to);
        sb.append(",p:");
        sb.append(payload);
        sb.append("]");
        return sb.toString();
    }
}
