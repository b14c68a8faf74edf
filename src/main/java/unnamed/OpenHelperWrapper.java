/*
 * Wraps a SQLite open helper that is created lazily. The first request for a readable or writable
 * database builds the real helper through SwitchTask and then forwards the call. close and
 * setWriteAheadLoggingEnabled reach the real helper only if it already exists, so neither of them
 * creates it.
 */
package unnamed;

import android.content.Context;

public final class OpenHelperWrapper implements androidx.sqlite.db.SupportSQLiteOpenHelper {
    public final Context context;
    public final androidx.sqlite.db.SupportSQLiteOpenHelper.Callback callback;
    public final String databaseName;
    public final boolean debug;
    public final kotlin.Lazy lazyDelegate;
    public final boolean noBackup;
    /**
     * Records the last requested write-ahead logging setting, whether or not the delegate exists
     * yet.
     */
    public boolean writeAheadLoggingEnabled;

    /**
     * A null context or callback throws. The database name is stored as given.
     */
    public OpenHelperWrapper(Context context, String str, androidx.sqlite.db.SupportSQLiteOpenHelper.Callback databaseCallback, boolean z, boolean z2) {
        context.getClass();
        databaseCallback.getClass();
        this.context = context;
        this.databaseName = str;
        this.callback = databaseCallback;
        this.noBackup = z;
        this.debug = z2;
        this.lazyDelegate = kotlin.LazyKt.lazy(new SwitchTask(5, this));
    }

    @Override
    public final void close() {
        kotlin.Lazy lazy = this.lazyDelegate;
        if (lazy.isInitialized()) {
            ((androidx.sqlite.db.SupportSQLiteOpenHelper) lazy.getValue()).close();
        }
    }

    @Override
    public final java.lang.String getDatabaseName() {
        return this.databaseName;
    }

    @Override
    public final androidx.sqlite.db.SupportSQLiteDatabase getWritableDatabase() {
        return ((androidx.sqlite.db.SupportSQLiteOpenHelper) this.lazyDelegate.getValue()).getWritableDatabase();
    }

    @Override
    public final androidx.sqlite.db.SupportSQLiteDatabase getReadableDatabase() {
        return ((androidx.sqlite.db.SupportSQLiteOpenHelper) this.lazyDelegate.getValue()).getReadableDatabase();
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean z) {
        kotlin.Lazy lazy = this.lazyDelegate;
        if (lazy.isInitialized()) {
            ((androidx.sqlite.db.SupportSQLiteOpenHelper) lazy.getValue()).setWriteAheadLoggingEnabled(z);
        }
        this.writeAheadLoggingEnabled = z;
    }
}
