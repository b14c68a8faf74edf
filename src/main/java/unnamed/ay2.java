/*
 * Placeholder delegate that passes -1 and two empty strings to its superclass. Every create, drop,
 * open, pre- and post-migrate and validation callback null-checks its database argument and then
 * throws IllegalStateException. It can therefore stand only where none of these callbacks is ever
 * invoked.
 */
package unnamed;

public final class ay2 extends sy2 {
    public ay2() {
        super(-1, "", "");
    }

    @Override
    public final void createAllTables(uz2 db) {
        // getClass() makes a null db fail with NullPointerException before the state exception is
        // reached.
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void dropAllTables(uz2 db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onCreate(uz2 db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onOpen(uz2 db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onPostMigrate(uz2 db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onPreMigrate(uz2 db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final ry2 onValidateSchema(uz2 db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }
}
