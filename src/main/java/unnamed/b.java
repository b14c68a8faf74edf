/*
 * Byte-buffer helpers: a table of the sixteen lowercase hexadecimal digit characters, reading one
 * line that ends at a known newline offset, and choosing which of a set of options matches the
 * start of a buffer. Reading a line also removes its terminator from the buffer. Option selection
 * walks a packed integer trie across the buffer's circular list of segments without consuming any
 * bytes.
 */
package unnamed;

public abstract class b {
   public static final byte[] a;

   static {
      byte[] bytes = "0123456789abcdef".getBytes(uu.a);
      bytes.getClass();
      a = bytes;
   }

   public static final String a(xo buffer, long newline) {
      buffer.getClass();
      // newline is the offset of the '\n' byte; at offset 0 there is no earlier byte to test for
      // '\r'.
      if (newline > 0L) {
         long beforeNewline = newline - 1L;
         // A preceding '\r' is dropped together with the '\n'.
         if (buffer.z(beforeNewline) == 13) {
            // For "ab\r\n", newline is 3, so the line read is "ab" and the 2-byte terminator is
            // skipped.
            String line = buffer.k0(beforeNewline, uu.a);
            buffer.skip(2L);
            return line;
         }
      }
      // Without a preceding '\r', only the single '\n' byte is skipped after the line.
      String line = buffer.k0(newline, uu.a);
      buffer.skip(1L);
      return line;
   }

   // Walks the trie of the options over the buffer's segments and returns the matched index.
   public static final int b(xo buffer, eg2 options, boolean selectTruncated) {
      buffer.getClass();
      options.getClass();
      // An empty buffer has no head segment, so the result is -1, or -2 when truncation is
      // reported.
      e43 head = buffer.a;
      if (head != null) {
         byte[] data = head.a;
         int pos = head.b;
         int limit = head.c;
         int[] trie = options.b;
         e43 segment = head;
         int prefixIndex = -1;
         int triePos = 0;
         // Each trie node begins with two ints: a negative scan length or a positive select count,
         // then the option index matched if input stops here, or -1.
         navigate: while (true) {
            int prefixPos = triePos + 1;
            int scanOrSelect = trie[triePos];
            triePos += 2;
            int possiblePrefixIndex = trie[prefixPos];
            if (possiblePrefixIndex != -1) {
               prefixIndex = possiblePrefixIndex;
            }
            if (segment == null) {
               break;
            }
            int nextPos;
            int nextStep;
            // Scan node: the next -scanOrSelect bytes must match the trie exactly, in order. Any
            // mismatch returns the best prefix match seen so far.
            if (scanOrSelect < 0) {
               int trieLimit = scanOrSelect * -1 + triePos;
               while (true) {
                  nextPos = pos + 1;
                  int byteValue = data[pos] & 0xff;
                  int nextTriePos = triePos + 1;
                  if (byteValue != trie[triePos]) {
                     return prefixIndex;
                  }
                  int scanComplete;
                  if (nextTriePos == trieLimit) {
                     scanComplete = 1;
                  } else {
                     scanComplete = 0;
                  }
                  if (nextPos == limit) {
                     segment.getClass();
                     segment = segment.f;
                     segment.getClass();
                     nextPos = segment.b;
                     data = segment.a;
                     limit = segment.c;
                     // The segments form a circular list, so arriving back at head means the
                     // buffer is used up. Running out before a scan completes leaves the walk as
                     // truncated.
                     if (segment == head) {
                        if (scanComplete == 0) {
                           break navigate;
                        }
                        segment = null;
                     }
                  }
                  // After the last scanned byte, the next int in the trie holds the step that
                  // follows.
                  if (scanComplete != 0) {
                     nextStep = trie[nextTriePos];
                     break;
                  }
                  pos = nextPos;
                  triePos = nextTriePos;
               }
            } else {
               // Select node: one byte is compared against scanOrSelect candidate bytes, and the
               // matching candidate's step lies scanOrSelect ints further on.
               nextPos = pos + 1;
               int byteValue = data[pos] & 0xff;
               int selectLimit = triePos + scanOrSelect;
               while (true) {
                  if (triePos == selectLimit) {
                     return prefixIndex;
                  }
                  if (byteValue == trie[triePos]) {
                     nextStep = trie[triePos + scanOrSelect];
                     if (nextPos == limit) {
                        segment = segment.f;
                        segment.getClass();
                        nextPos = segment.b;
                        data = segment.a;
                        limit = segment.c;
                        if (segment == head) {
                           segment = null;
                        }
                     }
                     break;
                  }
                  triePos++;
               }
            }
            // A non-negative step is a complete option index. A negative step is the negated trie
            // position of the next node, so -12 continues at trie[12].
            if (nextStep >= 0) {
               return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
         }
         // The input ended partway through the walk. The result is -2 when truncation is
         // requested, otherwise the longest prefix option seen, or -1.
         if (selectTruncated) {
            return -2;
         }
         return prefixIndex;
      }
      if (!selectTruncated) {
         return -1;
      }
      return -2;
   }
}
