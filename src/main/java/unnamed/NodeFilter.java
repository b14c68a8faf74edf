package unnamed;

/**
 * Builds one request per set of constraints and decides, per record, whether to filter or
 * debounce.
 */
public interface NodeFilter {
   NodeRequest createRequest(Constraints constraints);

   boolean filter(WorkSpecRecord record);

   boolean shouldDebounce(WorkSpecRecord record);
}
