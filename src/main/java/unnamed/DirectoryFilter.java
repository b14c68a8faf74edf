/*
 * File filter that accepts only directories; both branches of the mode switch run the same check,
 * so mode never changes the result.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public final class DirectoryFilter implements FileFilter {
   public final int mode;

   @Override
   public final boolean accept(File file) {
      switch (mode) {
         case 0:
            return file.isDirectory();
         default:
            return file.isDirectory();
      }
   }

   public DirectoryFilter(int mode) {
      this.mode = mode;
   }

}
