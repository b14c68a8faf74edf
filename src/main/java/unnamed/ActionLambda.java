/*
 * A Kotlin one-argument function that runs a RecordWriter operation on the DatabaseConnection it
 * receives, always for the same WorkSpec captured at construction. Kind 0 calls the owner's
 * inserter; any other kind calls its handler.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ActionLambda implements Function1 {
    public final int kind;
    public final RecordWriter owner;
    public final androidx.work.impl.model.WorkSpec event;

    public ActionLambda(RecordWriter owner, androidx.work.impl.model.WorkSpec event, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final Object invoke(Object value) {
        if (this.kind == 0) {
            DatabaseConnection connection = (DatabaseConnection) value;
            owner.inserter.insert(connection, event);
            // Unit is returned because callers treat this object as a Kotlin lambda with no
            // result.
            return Unit.INSTANCE;
        } else {
            DatabaseConnection connection = (DatabaseConnection) value;
            owner.handler.handle(connection, event);
            return Unit.INSTANCE;
        }
    }
}
