/*
 * Contract for filtering work specs, deciding debouncing and building requests from constraints.
 */
package unnamed;

import androidx.work.Constraints;

public interface NodeFilter {
   NodeRequest createRequest(Constraints constraints);

   boolean filter(androidx.work.impl.model.WorkSpec record);

   boolean shouldDebounce(androidx.work.impl.model.WorkSpec record);
}
