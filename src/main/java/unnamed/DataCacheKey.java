/*
 * Disk-cache key built from two keys, a source key and a signature key. Both keys, in that order,
 * feed the digest, the equality check and the hash.
 */
package unnamed;

import java.security.MessageDigest;

//noinspection All
public final class DataCacheKey implements Key {
   public final Key sourceKey;
   public final Key signature;

   public DataCacheKey(Key sourceKey, Key signature) {
      this.sourceKey = sourceKey;
      this.signature = signature;
   }

   @Override
   public final void updateDiskCacheKey(MessageDigest messageDigest) {
      // Order matters: the source bytes go in first and the signature bytes second, so swapping
      // the two keys gives a different digest.
      this.sourceKey.updateDiskCacheKey(messageDigest);
      this.signature.updateDiskCacheKey(messageDigest);
   }

   public final boolean equals(Object obj) {
      if (obj instanceof DataCacheKey) {
         DataCacheKey dataCacheKey = (DataCacheKey) obj;
         return this.sourceKey.equals(dataCacheKey.sourceKey) && this.signature.equals(dataCacheKey.signature);
      }
      return false;
   }

   public final int hashCode() {
      // Equal to 31 × source hash + signature hash. Because both parts also take part in equals,
      // equal keys always give equal hashes.
      return this.signature.hashCode() + (this.sourceKey.hashCode() * 31);
   }

   public final String toString() {
      return "DataCacheKey{sourceKey=" + this.sourceKey + ", signature=" + this.signature + '}';
   }
}
