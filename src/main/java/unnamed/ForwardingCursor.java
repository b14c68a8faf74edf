/*
 * Wraps a SupportSQLiteStatement and hands each call straight to it, so it can stand wherever a
 * statement is expected. close is the only method that makes more than one delegate call: it
 * resets and then releases the wrapped statement.
 */
package unnamed;

public final class ForwardingCursor implements androidx.sqlite.db.SupportSQLiteStatement {
    /**
     * The wrapped statement holds all binding and row state; this class keeps none of its own.
     */
    public final androidx.sqlite.db.SupportSQLiteStatement delegate;

    public ForwardingCursor(androidx.sqlite.db.SupportSQLiteStatement supportStatement) {
        this.delegate = supportStatement;
    }

    @Override
    public final void bindBlob(byte[] value, int i) {
        this.delegate.bindBlob(value, i);
    }

    @Override
    public final void bindLong(int i, long value) {
        this.delegate.bindLong(i, value);
    }

    @Override
    public final void bindNull(int i) {
        this.delegate.bindNull(i);
    }

    @Override
    public final void bindString(int i, String value) {
        this.delegate.bindString(i, value);
    }

    @Override
    public final void close() {
        androidx.sqlite.db.SupportSQLiteStatement supportStatement = this.delegate;
        // Close is carried out as the delegate's reset followed by its release, not as a single
        // call on the delegate.
        supportStatement.reset();
        supportStatement.release();
    }

    @Override
    public final byte[] getBlob(int i) {
        return this.delegate.getBlob(i);
    }

    @Override
    public final int getColumnCount() {
        return this.delegate.getColumnCount();
    }

    @Override
    public final String getColumnName(int i) {
        return this.delegate.getColumnName(i);
    }

    @Override
    public final long getLong(int i) {
        return this.delegate.getLong(i);
    }

    @Override
    public final String getString(int i) {
        return this.delegate.getString(i);
    }

    @Override
    public final boolean isAfterLast() {
        return this.delegate.isAfterLast();
    }

    @Override
    public final boolean isNull(int i) {
        return this.delegate.isNull(i);
    }

    @Override
    public final boolean moveToNext() {
        // Steps the wrapped statement to its next row; the column getters read whichever row this
        // last reached.
        return this.delegate.moveToNext();
    }

    @Override
    public final void release() {
        this.delegate.release();
    }

    @Override
    public final void reset() {
        this.delegate.reset();
    }
}
