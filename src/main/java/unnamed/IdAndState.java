/*
 * Mutable pair of a work id and a WorkInfo state, with equality, hash and text form based on both
 * fields.
 */
package unnamed;

public final class IdAndState {
   public String id;
   public androidx.work.WorkInfo.State state;

   @Override
   public final String toString() {
      return "IdAndState(id=" + this.id + ", state=" + this.state + ")";
   }

   @Override
   public final int hashCode() {
      // The id hash times 31, plus the state hash. A null id or state throws NullPointerException
      // here.
      int result = this.id.hashCode() * 31;
      return this.state.hashCode() + result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof IdAndState) {
            IdAndState that = (IdAndState)other;
            // Ids are compared through ObjectEquality.b and states by reference, which is enough
            // because WorkInfo.State is an enum.
            if (ObjectEquality.b(this.id, that.id) && this.state == that.state) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
