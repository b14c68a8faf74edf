package unnamed;

import java.io.File;
import kotlin.io.FilesKt;

public final class FileUtils {
    private FileUtils() {
    }

    /** A file or a whole directory tree (kotlin.io.deleteRecursively). */
    public static boolean deleteRecursively(File file) {
        return FilesKt.deleteRecursively(file);
    }

    /** A file or a directory with everything in it (com.blankj.utilcode.util.FileUtils.delete). */
    public static boolean delete(File file) {
        return com.blankj.utilcode.util.FileUtils.delete(file);
    }
}
