/*
 * SQLiteDatabase cursor factory that, before building a plain SQLiteCursor, lets a query object
 * bind its arguments to the compiled SQLiteQuery wrapped in a QueryProgram. kind 0 treats target
 * as the binding query itself; any other kind treats it as a QueryCursorSource and binds through
 * its query field.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import java.util.Objects;

public final class CursorFactoryAdapter implements SQLiteDatabase.CursorFactory {

    public final int kind;
    public final Object target;

    public CursorFactoryAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        switch (kind) {
            case 0:
                BindableQuery consumer = (BindableQuery) target;
                // A null query throws here, before any binding happens.
                Objects.requireNonNull(query);

                consumer.bindTo(new QueryProgram(query));

                return new SQLiteCursor(driver, editTable, query);
            default:
                QueryCursorSource sink = (QueryCursorSource) target;
                sink.query.bindTo(new QueryProgram(Objects.requireNonNull(query)));
                return (Cursor) new SQLiteCursor(driver, editTable, query);
        }
    }
}
