/*
 * Exposes the app's external files directory through the DocumentsProvider interface as one root
 * whose documents can be listed, opened, created, renamed and deleted. Ids are paths relative to
 * that directory, with "root" standing for the directory itself; getFile turns an id into a File
 * and getDocumentId turns a File back into an id. Every other id, and every new name, passes
 * requireInsideRoot before use. The query methods fill MatrixCursor rows through addFileRow, using
 * the default projections when the caller passes null.
 */
package com.zalsavex.app;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsProvider;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

import unnamed.FileUtils;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WorkingDirectoryProvider extends DocumentsProvider {
  /**
   * These are the default columns for queryRoots when the projection is null, and they match the
   * columns that method fills.
   */
  public static final String[] rootProjection;
  
  public static final String[] documentProjection;
  
  static {
    new ConstructorMarker(null);
    rootProjection = new String[] { "root_id", "flags", "icon", "title", "summary", "document_id" };
    documentProjection = new String[] { "document_id", "mime_type", "_display_name", "last_modified", "flags", "_size" };
  }
  
  /**
   * Builds one row per file. A file in a writable directory gets flags 2 | 0x44 = 0x46. The type
   * comes from the text after the last dot, lowercased, so "Scan.PNG" looks up "png". The names
   * "notes" and "notes." have no extension and get application/octet-stream, as does any extension
   * the platform map lacks.
   */
  public static void addFileRow(MatrixCursor cursor, String documentId, File file) {
    int baseFlags;
    String mimeType;
    if (file.isDirectory()) {
      // directories accept new children, files accept writes
      baseFlags = 8;
    } else {
      baseFlags = 2;
    } 
    File parent = file.getParentFile();
    int flags = baseFlags;
    if (parent != null) {
      flags = baseFlags;
      // a writable parent allows delete and rename
      if (parent.canWrite())
        flags = baseFlags | 0x44; 
    } 
    if (file.isDirectory()) {
      mimeType = "vnd.android.document/directory";
    } else {
      String extension = file.getName();
      int dotIndex = StringsKt.lastIndexOf(extension, '.', StringsKt.getLastIndex(extension), false);
      if (dotIndex == -1) {
        extension = "";
      } else {
        extension = extension.substring(dotIndex + 1, extension.length());
      } 
      extension = extension.toLowerCase(Locale.ROOT);
      if (extension.length() > 0) {
        String guessedType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        mimeType = guessedType;
        if (guessedType == null)
          mimeType = "application/octet-stream"; 
      } else {
        mimeType = "application/octet-stream";
      } 
    } 
    // RowBuilder.add by column name ignores columns absent from the cursor's projection, so any
    // caller-chosen subset of columns works.
    MatrixCursor.RowBuilder rowBuilder = cursor.newRow();
    rowBuilder.add("document_id", documentId);
    rowBuilder.add("mime_type", mimeType);
    rowBuilder.add("_display_name", file.getName());
    rowBuilder.add("last_modified", Long.valueOf(file.lastModified()));
    rowBuilder.add("flags", Integer.valueOf(flags));
    rowBuilder.add("_size", Long.valueOf(file.length()));
  }
  
  /**
   * Strips the directory's absolute path plus '/'. With root /r, the file /r/logs/a.txt gets the
   * id "logs/a.txt", and /r itself becomes "root".
   */
  public final String getDocumentId(File file) {
    String path = file.getAbsolutePath();
    Context context = getContext();
    File rootDir = context.getExternalFilesDir(null);
    String rootPath = rootDir.getAbsolutePath();
    if (Intrinsics.areEqual(path, rootPath))
      return "root"; 
    return StringsKt.removePrefix(path, rootPath + '/');
  }
  
  /**
   * "root" returns the directory directly. Any other id is joined onto it and must pass
   * requireInsideRoot, so "../x" raises IllegalArgumentException.
   */
  public final File getFile(String documentId) {
    if (documentId.equals("root")) {
      Context context = getContext();
      File rootDir = context.getExternalFilesDir(null);
      return rootDir;
    } 
    Context context = getContext();
    File rootDir = context.getExternalFilesDir(null);
    return requireInsideRoot(new File(Objects.requireNonNull(rootDir), documentId));
  }
  
  // resolves links and ".." segments and rejects files outside the working directory
  private File requireInsideRoot(File file) {
    File rootDir = Objects.requireNonNull(getContext().getExternalFilesDir(null));
    try {
      String rootPath = rootDir.getCanonicalPath();
      String path = file.getCanonicalPath();
      // Appending the separator keeps a sibling such as /r/files2 from matching /r/files. The
      // comparison uses canonical paths, but the unresolved file is what gets returned.
      if (path.equals(rootPath) || path.startsWith(rootPath + File.separator))
        return file; 
    } catch (IOException e) {
      throw new IllegalArgumentException("Invalid document path", e);
    } 
    throw new IllegalArgumentException("Document is outside the working directory");
  }
  
  @Override
  public String createDocument(String parentDocumentId, String mimeType, String displayName) {
    try {
      File parent = getFile(parentDocumentId);
      // The display name is checked after joining, so a name like "../a" is refused before
      // anything is created.
      File created = requireInsideRoot(new File(parent, displayName));
      if (mimeType.equals("vnd.android.document/directory")) {
        created.mkdirs();
      } else {
        created.createNewFile();
      } 
      return getDocumentId(created);
    } catch (Throwable thrown) {
      // Failures such as IOException from createNewFile propagate unchanged; sneakyThrow never
      // returns, so this throw only satisfies the compiler.
      throw sneakyThrow(thrown);
    } 
  }
  
  @Override
  public void deleteDocument(String documentId) {
    File file = getFile(documentId);
    if (file.isDirectory()) {
      FileUtils.deleteRecursively(file);
    } else {
      file.delete();
    } 
  }
  
  @Override
  public boolean isChildDocument(String parentDocumentId, String documentId) {
    File parent = getFile(parentDocumentId);
    String childPath = getFile(documentId).getAbsolutePath();
    // Absolute paths are compared as text, and equal paths also pass, so a document counts as a
    // child of itself.
    String parentPath = parent.getAbsolutePath();
    // the prefix must end at a path separator, so "dir2" is not inside "dir"
    return StringsKt.startsWith(childPath, parentPath, false)
        && (childPath.length() == parentPath.length() || childPath.charAt(parentPath.length()) == '/');
  }
  
  @Override
  public boolean onCreate() {
    return true;
  }
  
  @Override
  public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException {
    // parseMode turns strings like "r" or "rw" into open flags, and a file that cannot be opened
    // raises FileNotFoundException.
    ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(getFile(documentId), ParcelFileDescriptor.parseMode(mode));
    return parcelFileDescriptor;
  }
  
  @Override
  public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) {
    MatrixCursor matrixCursor = new MatrixCursor((projection == null) ? documentProjection : projection);
    // listFiles gives null for a plain file or a failed listing, which leaves the cursor empty;
    // sortOrder is not applied.
    File[] children = getFile(parentDocumentId).listFiles();
    if (children != null)
      for (File file : children) {
        addFileRow(matrixCursor, getDocumentId(file), file);
      }  
    return matrixCursor;
  }
  
  @Override
  public Cursor queryDocument(String documentId, String[] projection) {
    MatrixCursor matrixCursor = new MatrixCursor((projection == null) ? documentProjection : projection);
    // This row carries the caller's id exactly as given, whereas child rows get ids rebuilt by
    // getDocumentId.
    addFileRow(matrixCursor, documentId, getFile(documentId));
    return matrixCursor;
  }
  
  @Override
  public Cursor queryRoots(String[] projection) {
    MatrixCursor matrixCursor = new MatrixCursor((projection == null) ? rootProjection : projection);
    MatrixCursor.RowBuilder rowBuilder = matrixCursor.newRow();
    rowBuilder.add("root_id", "working_directory");
    // supports create and child checks
    rowBuilder.add("flags", Integer.valueOf(17));
    rowBuilder.add("icon", Integer.valueOf(R.mipmap.ic_launcher));
    Context context = getContext();
    rowBuilder.add("title", context.getString(R.string.app_name));
    context = getContext();
    rowBuilder.add("summary", context.getString(R.string.working_directory));
    rowBuilder.add("document_id", "root");
    return matrixCursor;
  }
  
  @Override
  public String renameDocument(String documentId, String displayName) {
    File file = getFile(documentId);
    // The new name stays in the same parent. For "root", that parent lies outside the directory,
    // so the check throws.
    File renamed = requireInsideRoot(new File(file.getParentFile(), displayName));
    if (!file.renameTo(renamed))
      throw new IllegalStateException("Failed to rename document " + documentId);
    return getDocumentId(renamed);
  }
  
  // rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is erased, so this cast does nothing at run time and the original throwable is thrown
    // unchanged.
    throw (T) thrown;
  }
  
  public static final class ConstructorMarker {
    public ConstructorMarker(DefaultConstructorMarker marker) {}
  }
}
