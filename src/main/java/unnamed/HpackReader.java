/*
 * Reads HPACK-encoded header data from a buffered source: prefixed integers, literal or
 * Huffman-coded strings, and header names looked up in the static table or a dynamic table. The
 * dynamic table array fills from its end toward index 0. nextDynamicTableIndex points at the next
 * free slot, so the newest entry sits just after it and the oldest at the array end.
 * insertIntoDynamicTable and evictToRecoverBytes keep headerCount and dynamicTableByteCount in
 * step with the array contents, under the maxDynamicTableByteCount limit.
 */
package unnamed;

import okio.BufferedSource;

import java.io.IOException;
import java.util.ArrayList;

public final class HpackReader {
   /**
    * Free slot that the next inserted header takes. Live entries occupy the indices after it, up
    * to the array end.
    */
   public int nextDynamicTableIndex;
   public int headerCount;
   public int dynamicTableByteCount;
   public int maxDynamicTableByteCount;
   public Header[] dynamicTable;
   public final ArrayList headerList;
   public final BufferedSource source;

   public HpackReader(Source source) {
      this.maxDynamicTableByteCount = 4096;
      this.headerList = new ArrayList();
      this.source = new BufferedSource(source);
      this.dynamicTable = new Header[8];
      // An empty table has its free slot at the last index.
      this.nextDynamicTableIndex = this.dynamicTable.length - 1;
   }

   // Evicts entries from the end of the dynamic table and returns how many were evicted.
   public final int evictToRecoverBytes(int bytesToRecover) {
      // Walks from the oldest entry at the last index toward the newest, subtracting each
      // hpackSize until enough bytes are recovered.
      int entriesToEvict = 0;
      if(bytesToRecover > 0) {
         int index = this.dynamicTable.length;
         int firstIndex = this.nextDynamicTableIndex;
         index += -1;
         if(index >= firstIndex) {
            int remaining = bytesToRecover;

            while(true) {
               if(remaining <= 0) {
                  break;
               }

               Header toEvict = this.dynamicTable[index];
               remaining -= toEvict.hpackSize;
               this.dynamicTableByteCount -= toEvict.hpackSize;
               --this.headerCount;
               ++entriesToEvict;
               if(index == firstIndex) {
                  break;
               }

               --index;
            }
         }

         Header[] table = this.dynamicTable;
         // Shifts the surviving headerCount entries toward the array end by the number evicted,
         // then moves the free index by the same amount. Example: with length 8 and free index 4
         // (entries 5 to 7), evicting one entry copies slots 5 and 6 into 6 and 7, and the free
         // index becomes 5.
         System.arraycopy(table, firstIndex + 1, table, firstIndex + 1 + entriesToEvict, this.headerCount);
         this.nextDynamicTableIndex += entriesToEvict;
      }

      return entriesToEvict;
   }

   public final ByteString getHeaderName(int index) throws IOException {
      if(index >= 0) {
         Header[] staticHeaders = StaticTable.headers;
         if(index <= staticHeaders.length - 1) {
            return staticHeaders[index].name;
         }
      }

      // Maps an index past the static table onto the array, so that static length S lands on
      // nextDynamicTableIndex + 1, the newest entry. Example: with free index 5, index S maps to
      // slot 6 and S + 1 maps to slot 7.
      int dynamicIndex = index - StaticTable.headers.length + 1 + this.nextDynamicTableIndex;
      if(dynamicIndex >= 0) {
         Header[] table = this.dynamicTable;
         if(dynamicIndex < table.length) {
            Header header = table[dynamicIndex];
            return header.name;
         }
      }

      StringBuilder message = new StringBuilder();
      message.append("Header index too large ");
      // The error message reports the index plus one.
      message.append(index + 1);
      throw new IOException(message.toString());
   }

   public final void insertIntoDynamicTable(Header header) {
      // The header is recorded in headerList before any table work, even when it then empties the
      // table.
      this.headerList.add(header);
      int byteCount = this.dynamicTableByteCount;
      int delta = header.hpackSize;
      int maxByteCount = this.maxDynamicTableByteCount;
      if(delta > maxByteCount) {
         // An entry larger than the whole table empties it
         ArrayUtils.fill(this.dynamicTable, null);
         this.nextDynamicTableIndex = this.dynamicTable.length - 1;
         this.headerCount = 0;
         this.dynamicTableByteCount = 0;
      } else {
         // Evicts just enough old entries for the new one to fit, and a non-positive argument
         // evicts nothing. Example: with 4000 bytes used, a limit of 4096 and a new entry of 200,
         // 104 bytes are recovered.
         this.evictToRecoverBytes(byteCount + delta - maxByteCount);
         int newCount = this.headerCount + 1;
         Header[] table = this.dynamicTable;
         // A full array doubles, and the old entries are copied into the upper half. The free
         // index is computed from the old length before the swap, so an 8-slot table becomes 16
         // slots with entries at 8 to 15 and a free index of 7.
         if(newCount > table.length) {
            Header[] doubled = new Header[table.length * 2];
            System.arraycopy(table, 0, doubled, table.length, table.length);
            this.nextDynamicTableIndex = this.dynamicTable.length - 1;
            this.dynamicTable = doubled;
         }

         // Post-decrement writes into the current free slot, then moves the free index one slot
         // down.
         int index = this.nextDynamicTableIndex--;
         this.dynamicTable[index] = header;
         this.headerCount += 1;
         this.dynamicTableByteCount += delta;
      }

   }

   public final ByteString readByteString() {
      BufferedSource source = this.source;
      byte firstByte = source.readByte();
      boolean huffmanDecode;
      // The high bit of the first byte marks a Huffman-coded string.
      if((firstByte & 128) == 128) {
         huffmanDecode = true;
      } else {
         huffmanDecode = false;
      }

      // The length is a 7-bit prefix integer, so the mask 127 drops the Huffman flag bit.
      long length = (long)this.readInt(firstByte & 255, 127);
      if(huffmanDecode) {
         Buffer decoded = new Buffer();
         HuffmanNode root = HuffmanTables.root;
         int bitCount = 0;
         HuffmanNode node = root;
         int accumulator = 0;

         long i;
         for(i = 0L; i < length; ++i) {
            // Each input byte is appended to the accumulator. While at least 8 unread bits remain,
            // the top 8 of them select a child of the current node.
            accumulator = accumulator << 8 | source.readByte() & 255;
            bitCount += 8;

            while(bitCount >= 8) {
               int childIndex = accumulator >>> bitCount - 8 & 255;
               HuffmanNode[] children = node.children;
               node = children[childIndex];
               if(node.children != null) {
                  // Inner node: descend with the next 8 bits
                  bitCount -= 8;
                  continue;
               }

               // At a leaf, its symbol is emitted and only terminalBitCount bits are consumed, so
               // the unused low bits start the next code from the root.
               decoded.writeByte(node.symbol);
               bitCount -= node.terminalBitCount;
               node = root;
            }
         }

         // Decode the remaining bits, left-aligned to a full byte
         while(bitCount > 0) {
            int shift = 8 - bitCount;
            HuffmanNode[] children = node.children;
            node = children[accumulator << shift & 255];
            int childBits = node.terminalBitCount;
            // Decoding stops at an inner node or at a code longer than the bits left, and those
            // leftover bits are treated as padding.
            if(node.children != null || childBits > bitCount) {
               break;
            }

            decoded.writeByte(node.symbol);
            bitCount -= childBits;
            node = root;
         }

         return decoded.readByteString(decoded.size);
      } else {
         return source.readByteString(length);
      }
   }

   /**
    * Decodes an HPACK prefix integer. Example: with mask 31, a full prefix and continuation bytes
    * 154 and 10, the result is 31 + 26 = 57, then 57 + (10 << 7) = 1337.
    */
   public final int readInt(int firstByte, int prefixMask) {
      int prefix = firstByte & prefixMask;
      // A prefix below the mask is the whole value, and no further bytes are read.
      if(prefix < prefixMask) {
         return prefix;
      } else {
         int result = prefixMask;
         int shift = 0;

         while(true) {
            int b = this.source.readByte() & 255;
            if((b & 128) == 0) {
               return result + (b << shift);
            }

            // Each continuation byte adds its low 7 bits, shifted by 7 more bits each time, until
            // a byte with a clear high bit ends the value.
            result += (b & 127) << shift;
            shift += 7;
         }
      }
   }
}
