/*
 * Schema step from version 18 to 19 that adds a non-null stop_reason column to WorkSpec; existing
 * rows get -256.
 */
package unnamed;

public final class Migration18To19 extends SchemaMigration {
    public Migration18To19() {
        super(18, 19);
    }

    @Override
    public final void migrate(DaoRequest db) {
        vf2.execSql("ALTER TABLE `WorkSpec` ADD COLUMN `stop_reason` INTEGER NOT NULL DEFAULT -256", db);
    }
}
