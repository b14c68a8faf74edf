/*
 * Holds the newline and indent strings for formatted output. The newline may contain only carriage
 * returns or line feeds, and the indent only spaces or tabs.
 */
package unnamed;

public final class IndentStyle {
   public static final IndentStyle PRETTY = new IndentStyle("\n", "  ", true);
   public static final IndentStyle EMPTY = new IndentStyle("", "", false);
   public final String newline;
   public final String indent;
   public final boolean indentEnabled;

   public IndentStyle(final String newline, final String indent, final boolean indentEnabled) {
      // The patterns use *, so empty strings pass, which EMPTY relies on; a newline containing a
      // tab fails.
      if (!newline.matches("[\r\n]*")) {
         ErrorThrower.throwWithMessage("Only combinations of \\n and \\r are allowed in newline.");
         throw null;
      } else if (!indent.matches("[ \t]*")) {
         ErrorThrower.throwWithMessage("Only combinations of spaces and tabs are allowed in indent.");
         throw null;
      } else {
         this.newline = newline;
         this.indent = indent;
         this.indentEnabled = indentEnabled;
      }
   }
}
