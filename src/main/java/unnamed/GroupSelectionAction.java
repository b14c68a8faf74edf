/*
 * Two-argument callback that forwards a group choice from MemberPurchaseFragment to its view model
 * and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class GroupSelectionAction implements BiInvoker {
    public final int kind;
    public final MemberPurchaseFragment host;

    public GroupSelectionAction(MemberPurchaseFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    // Kind 0 selects the node type, any other kind the member count.
    @Override
    public int getArity() {
        return 2;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MemberPurchaseFragment host = this.host;
        Integer first = (Integer) o;
        // Kind 0 unboxes the first argument as the node type and only null-checks the second.
        // Other kinds only null-check the first and pass the second as the member count. A null in
        // any argument that is read or checked throws NullPointerException.
        switch (kind) {
            case 0:
                int nodeType = first;
                o2.getClass();
                host.getViewModel().selectGroupNodeType(nodeType);
                return unit;
            default:
                first.getClass();
                host.getViewModel().selectGroupMemberCount((Integer) o2);
                return unit;
        }
    }
}
