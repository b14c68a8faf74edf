/*
 * Checks that the documents provider declared in the manifest lists the app's external files
 * directory through the content resolver. The test creates one log file and one subdirectory
 * there, queries the children of document "root" and checks each expected row's MIME type and
 * size. It then checks that the provider's getFile rejects a document id that climbs to a parent
 * directory.
 */
package com.zalsavex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The documents provider declared in the manifest, reached through the content resolver. */
@RunWith(RobolectricTestRunner.class)
public class WorkingDirectoryProviderTest {
    private static final String AUTHORITY = "com.zalsavex.app.workingdir";

    @Test
    public void listsTheWorkingDirectory() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The provider as the manifest declares it (a documents provider must be exported).
        ProviderInfo info = context.getPackageManager().getProviderInfo(new ComponentName(context, WorkingDirectoryProvider.class), 0);
        assertEquals(AUTHORITY, info.authority);
        // The provider is built from the manifest's own ProviderInfo so that it sits under
        // AUTHORITY, and the resolver query below reaches this instance; the same instance is used
        // for the getFile check at the end.
        WorkingDirectoryProvider provider = Robolectric.buildContentProvider(WorkingDirectoryProvider.class).create(info).get();
        File root = context.getExternalFilesDir(null);
        new File(root, "crash_reports").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(root, "box.log"))) {
            // "started" is 7 bytes in UTF-8, which is the _size the listing must report for
            // box.log.
            out.write("started".getBytes(StandardCharsets.UTF_8));
        }

        ContentResolver resolver = context.getContentResolver();
        // Children of the "root" document are the entries directly inside the working directory,
        // so box.log and crash_reports have their bare names as document ids.
        Uri children = DocumentsContract.buildChildDocumentsUri(AUTHORITY, "root");
        // Only the two known ids are counted and any other entry in the directory is skipped, so
        // the total must be exactly 2 even if the directory holds more.
        int found = 0;
        try (Cursor cursor = resolver.query(children, null, (android.os.Bundle) null, null)) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow("document_id"));
                String mime = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                if (id.equals("box.log")) {
                    // A .log file is listed with the generic binary type rather than a text type.
                    assertEquals("application/octet-stream", mime);
                    assertEquals(7L, cursor.getLong(cursor.getColumnIndexOrThrow("_size")));
                    found++;
                } else if (id.equals("crash_reports")) {
                    assertEquals(DocumentsContract.Document.MIME_TYPE_DIR, mime);
                    found++;
                }
            }
        }
        assertEquals(2, found);

        // A document id that climbs out of the working directory is refused.
        assertThrows(IllegalArgumentException.class, () -> provider.getFile("../databases"));
    }
}
