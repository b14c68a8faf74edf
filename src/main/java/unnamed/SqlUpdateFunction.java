/*
 * Runs one UPDATE on a workspec row against the DaoRequest it is invoked with. Mode 0 writes
 * schedule_requested_at and returns the changed-row count from ClipboardUtil.countChanges. Any
 * other mode writes last_enqueue_time and returns Unit. Both bind the timestamp to parameter 1 and
 * the id to parameter 2.
 */
package unnamed;

public final class SqlUpdateFunction implements kotlin.jvm.functions.Function1 {
    public final long timestamp;
    public final String id;
    public final int mode;

    public SqlUpdateFunction(long timestamp, int mode, String id) {
        this.mode = mode;
        this.timestamp = timestamp;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            DaoRequest _this = (DaoRequest) obj;
            switch (this.mode) {
                case 0:
                    androidx.sqlite.db.SupportSQLiteStatement sQLiteStatement = _this.prepare("UPDATE workspec SET schedule_requested_at=? WHERE id=?");
                    try {
                        sQLiteStatement.bindLong(1, timestamp);
                        sQLiteStatement.bindString(2, id);
                        sQLiteStatement.execute();
                        int u = ClipboardUtil.countChanges(_this);
                        return Integer.valueOf(u);
                    } finally {
                        // The finally closes the statement even when binding or execution throws.
                        sQLiteStatement.close();
                    }
                default:
                    androidx.sqlite.db.SupportSQLiteStatement sQLiteStatement2 = _this.prepare("UPDATE workspec SET last_enqueue_time=? WHERE id=?");
                    try {
                        sQLiteStatement2.bindLong(1, timestamp);
                        sQLiteStatement2.bindString(2, id);
                        sQLiteStatement2.execute();
                        return kotlin.Unit.INSTANCE;
                    } finally {
                        sQLiteStatement2.close();
                    }
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, propagates unchanged instead of wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original object is rethrown without a throws
        // clause for checked types. The return type only lets callers write throw.
        throw (T) thrown;
    }
}
