/*
 * Open-addressing hash map from Object keys to Object values in the SwissTable layout. Each slot
 * has one metadata byte, packed eight to a long, and keys and values sit in parallel arrays
 * indexed by slot. A byte below 0x80 is a full slot holding the low 7 hash bits, empty slots start
 * as 0x80, and a 0xFF sentinel marks the end. Lookups test eight metadata bytes at once with word
 * arithmetic and stop at the first group that contains an empty byte.
 */
package unnamed;

import java.util.Arrays;

public final class a32 {
   /**
    * Number of full slots; initializeCapacity subtracts it when computing growthLeft.
    */
   public int size;
   /**
    * Slot i is byte i & 7 of long i >> 3. There is one long more than the slots and sentinel need,
    * so a probe can always read metadata[group + 1].
    */
   public long[] metadata;
   /**
    * Always 0 or 2^n - 1 (7, 15, 31, ...). It is the slot count of keys and values, and index &
    * mask wraps probes around the table.
    */
   public int mask;
   public Object[] keys;
   public Object[] values;
   /**
    * How many more entries fit under the 7/8 load factor.
    */
   public int growthLeft;

   public a32(int capacity) {
      this.metadata = EmptyLongArrays.EMPTY;
      this.keys = EmptyArrays.EMPTY;
      this.values = this.keys;
      // Capacity 0 passes this check and gives mask 0 with empty arrays, because (0 - 1) / 7
      // truncates to 0.
      if (capacity < 0) {
         ThrowHelper2.throwIllegalArgument("Capacity must be a positive value.");
         throw null;
      } else {
         // 按 7/8 的负载因子换算出所需容量
         int initialCapacity = capacity == 7 ? 8 : capacity + (capacity - 1) / 7;
         this.initializeCapacity(initialCapacity);
      }
   }

   public final boolean containsKey(Object key) {
      // 计算 key 的哈希并进行扰动
      int hash = (key != null ? key.hashCode() : 0) * -862048943;
      hash ^= (hash << 16);

      // 哈希的低 7 位，用于与元数据比对
      int h2 = hash & 0x7F;
      int mask = this.mask;

      // 哈希右移 7 位后的部分作为初始索引
      int index = (hash >>> 7) & mask;

      // 进行开放定址探测
      int i = 0;
      while (true) {
         long[] metadata = this.metadata;
         int groupIndex = index >> 3;
         int shift = (index & 7) << 3;
         long currentGroup = metadata[groupIndex] >>> shift;
         // 合并当前组与下一组的元数据
         long combinedGroup = metadata[groupIndex + 1] << (64 - shift) & -(long) shift >> 63 | currentGroup;
         long compareMask = (h2 * 72340172838076673L) ^ combinedGroup;
         // XOR with h2 copied into every byte turns each matching byte to zero, and the zero-byte
         // test then sets that byte's high bit. The test can report false positives, which is why
         // every candidate is confirmed with areEqual.
         long matchMask = ~compareMask & (compareMask - 72340172838076673L) & 0x8080808080808080L; // 高位为 1 表示匹配
         while (matchMask != 0L) {
            int bitOffset = Long.numberOfTrailingZeros(matchMask) >> 3; // 每 8 bit 表示一个槽位
            int pos = (index + bitOffset) & mask;
            if (ObjectEquality.areEqual(keys[pos], key)) {
               return true;
            }
            matchMask &= matchMask - 1L; // 清除最低的 1 bit
         }

         // 组内存在空槽时停止探测
         long emptyCheckMask = combinedGroup & ~combinedGroup << 6 & 0x8080808080808080L;
         if (emptyCheckMask != 0L) {
            return false;
         }
         // 探测下一个组
         i += 8;
         // The step grows by 8 each round, so the index advances 8, 16, 24, ... slots (triangular
         // probing across groups).
         index = (index + i) & mask;
      }
   }

   /**
    * The argument is used directly as the start index. To agree with get and containsKey, which
    * start at hash >>> 7, callers should pass that shifted value.
    */
   public final int findInsertSlot(int hash) {
      int mask = this.mask;
      int index = hash & mask;  // 初始索引
      int probeCount = 0;  // 探测步长

      // 进行开放定址探测
      while (true) {
         long[] metadata = this.metadata;
         int groupIndex = index >> 3;
         int shift = (index & 7) << 3;
         long currentGroup = metadata[groupIndex] >>> shift;

         // 合并当前组与下一组的元数据
         long metadataBits = metadata[groupIndex + 1] << (64 - shift) & -(long) shift >> 63 | currentGroup;
         // 空槽或已删除槽的标志位
         long emptySlotMask = metadataBits & ~metadataBits << 7 & 0x8080808080808080L;

         if (emptySlotMask != 0L) {
            // 每 8 个 bit 位表示一个槽位
            int bitOffset = Long.numberOfTrailingZeros(emptySlotMask) >> 3;
            // The loop has no other exit, so the table must hold at least one slot with the high
            // bit set and bit 0 clear. growthLeft caps entries at mask - mask/8, for example 14 of
            // 15, which leaves one.
            return (index + bitOffset) & mask;
         }

         // 没有找到可用槽位，继续探测下一组
         probeCount += 8;
         index = (index + probeCount) & mask;
      }
   }

   /**
    * Uses the same probe as containsKey but returns the stored value. A null result does not tell
    * a missing key from one mapped to null.
    */
   public final Object get(Object key) {
      // 计算 key 的哈希并进行扰动
      int hash = (key != null ? key.hashCode() : 0) * -862048943;
      hash ^= hash << 16;

      // 哈希的低 7 位，用于与元数据比对
      int h2 = hash & 0x7F;
      int mask = this.mask;
      // 哈希右移 7 位后的部分作为探测起点
      int index = hash >>> 7;
      // 进行开放定址探测
      int i = 0;
      while (true) {
         int currentIndex = index & mask;  // 计算当前索引
         long[] metadata = this.metadata;
         int groupIndex = currentIndex >> 3;
         int shift = (currentIndex & 7) << 3;
         long currentGroup = metadata[groupIndex] >>> shift;

         // 合并当前组与下一组的元数据
         long combinedGroup = metadata[groupIndex + 1] << (64 - shift) & -(long) shift >> 63 | currentGroup;
         long compareMask = (h2 * 72340172838076673L) ^ combinedGroup;
         long matchMask = ~compareMask & (compareMask - 72340172838076673L) & 0x8080808080808080L;  // 高位为 1 表示匹配
         while (matchMask != 0L) {
            int bitOffset = Long.numberOfTrailingZeros(matchMask) >> 3;  // 每 8 位为一个槽位
            int matchIndex = (currentIndex + bitOffset) & mask;

            if (ObjectEquality.areEqual(keys[matchIndex], key)) {
               return values[matchIndex];
            }

            // 清除已查找的位
            matchMask &= matchMask - 1L;
         }

         // 组内存在空槽时停止探测
         long emptyCheckMask = combinedGroup & ~combinedGroup << 6 & 0x8080808080808080L;
         if (emptyCheckMask != 0L) {
            return null;
         }

         // 继续探测下一组
         i += 8;
         index = currentIndex + i;
      }
   }

   public final void initializeCapacity(int capacity) {
      Object[] emptyObjects = EmptyArrays.EMPTY;
      int newMask;
      if (capacity > 0) {
         long[] emptyGroup = EmptyLongArrays.EMPTY;
         // 向上取到 2^n - 1，且至少为 7
         newMask = Math.max(7, capacity > 0 ? -1 >>> Integer.numberOfLeadingZeros(capacity) : 0);
      } else {
         newMask = 0;
      }

      this.mask = newMask;
      long[] newMetadata;
      if (newMask == 0) {
         newMetadata = EmptyLongArrays.EMPTY;
      } else {
         // Bytes for mask + 1 slots (including the sentinel) plus a spare group, in whole longs.
         // Mask 7 gives (22 & ~7) >> 3 = 2 longs, and mask 31 gives (46 & ~7) >> 3 = 5.
         int groupCount = (newMask + 15 & ~7) >> 3;
         newMetadata = new long[groupCount];
         // 所有槽位标记为空
         Arrays.fill(newMetadata, 0, groupCount, 0x8080808080808080L);
         // 在末尾位置写入哨兵字节 0xFF
         int sentinelGroup = newMask >> 3;
         long group = newMetadata[sentinelGroup];
         // The sentinel sits at index mask, just past the last real slot, since keys has mask
         // entries. 0xFF fails the empty tests in both containsKey and findInsertSlot.
         long sentinel = 255L << ((newMask & 7) << 3);
         newMetadata[sentinelGroup] = group & ~sentinel | sentinel;
      }

      this.metadata = newMetadata;
      int currentMask = this.mask;
      long[] emptyGroupRef = EmptyLongArrays.EMPTY;
      // Mask 7 allows 6 entries; larger masks allow mask - mask/8, for example 31 - 3 = 28. The
      // current size is then subtracted.
      this.growthLeft = (currentMask == 7 ? 6 : currentMask - currentMask / 8) - this.size;
      this.keys = newMask == 0 ? emptyObjects : new Object[newMask];
      this.values = newMask != 0 ? new Object[newMask] : emptyObjects;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof a32)) {
         return false;
      } else if (((a32) other).size != this.size) {
         return false;
      } else {
         Object[] keys = this.keys;
         Object[] values = this.values;
         long[] metadata = this.metadata;
         // metadata.length - 2 skips the spare group, so length is the index of the last group
         // that holds real slots (the sentinel's group).
         int length = metadata.length - 2;
         if (length >= 0) {
            int i = 0;

            while (true) {
               long slot = metadata[i];
               // special is 0x80 in every byte only when no byte in the group is full, which lets
               // the scan skip that whole group.
               long special = (~slot << 7) & slot & 0x8080808080808080L;
               if (special != 0x8080808080808080L) {
                  // k is 7 for the last group and 8 otherwise, which skips the sentinel held in
                  // the last group's eighth byte.
                  int k = 8 - (~(i - length) >>> 31);

                  for (int j = 0; j < k; ++j) {
                     if ((slot & 255L) < 128L) {
                        int index = (i << 3) + j;
                        Object key = keys[index];
                        Object value = values[index];
                        if (value == null) {
                           // A null value also needs containsKey, because other.get returns null
                           // both for a missing key and for a key mapped to null.
                           if (((a32) other).get(key) != null || !((a32) other).containsKey(key)) {
                              return false;
                           }
                        } else if (!value.equals(((a32) other).get(key))) {
                           return false;
                        }
                     }

                     slot >>= 8;
                  }

                  if (k != 8) {
                     break;
                  }
               }

               if (i == length) {
                  return true;
               }

               ++i;
            }
         }

         // Reached only when metadata is empty, which means this map has no slots and its size
         // equals the other map's.
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Sums key hash XOR value hash over the full slots, the java.util.Map entry formula, so slot
      // order does not change the result.
      int _hashCode = 0;
      Object[] keys = this.keys;
      Object[] values = this.values;
      long[] metadata = this.metadata;
      int length = metadata.length - 2;
      if (length >= 0) {
         int i = 0;

         while (true) {
            long slot = metadata[i];
            long special = (~slot << 7) & slot & 0x8080808080808080L;
            if (special != 0x8080808080808080L) {
               int k = 8 - (~(i - length) >>> 31);

               for (int j = 0; j < k; ++j) {
                  if ((slot & 255L) < 128L) {
                     int index = (i << 3) + j;
                     Object key = keys[index];
                     Object value = values[index];
                     int keyHash = key != null ? key.hashCode() : 0;
                     _hashCode += (value != null ? value.hashCode() : 0) ^ keyHash;
                  }

                  slot >>= 8;
               }

               if (k != 8) {
                  break;
               }
            }

            if (i == length) {
               break;
            }

            ++i;
         }
      }

      return _hashCode;
   }

   @Override
   public final String toString() {
      if (this.size == 0) {
         return "{}";
      }

      StringBuilder builder = new StringBuilder("{");
      Object[] keys = this.keys;
      Object[] values = this.values;
      long[] metadata = this.metadata;
      int length = metadata.length - 2;
      if (length >= 0) {
         int i = 0;
         int count = 0;

         while (true) {
            long slot = metadata[i];
            long special = (~slot << 7) & slot & 0x8080808080808080L;
            if (special != 0x8080808080808080L) {
               int k = 8 - (~(i - length) >>> 31);

               for (int j = 0; j < k; ++j) {
                  if ((slot & 255L) < 128L) {
                     int index = (i << 3) + j;
                     Object key = keys[index];
                     Object value = values[index];
                     // A map stored inside itself prints as (this), which prevents endless
                     // recursion through append.
                     if (key == this) {
                        key = "(this)";
                     }

                     builder.append(key);
                     builder.append("=");
                     if (value == this) {
                        value = "(this)";
                     }

                     builder.append(value);
                     ++count;
                     if (count < this.size) {
                        builder.append(", ");
                     }
                  }

                  slot >>= 8;
               }

               if (k != 8) {
                  break;
               }
            }

            if (i == length) {
               break;
            }

            ++i;
         }
      }

      return builder.append('}').toString();
   }

   public a32() {
      this((Object) null);
   }

   /**
    * The argument is ignored. Both forms start at capacity 6, which becomes mask 7 with room for 6
    * entries.
    */
   public a32(Object marker) {
      this(6);
   }
}
