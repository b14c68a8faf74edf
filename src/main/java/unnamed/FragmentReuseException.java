/*
 * Exception raised for a fragment being reused, whose message names the fragment and the ID it had
 * before.
 */
package unnamed;

public final class FragmentReuseException extends FragmentException {
    private final String previousFragmentId;

    public FragmentReuseException(BaseFragment fragment, String previousFragmentId) {
        super(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + previousFragmentId);
        this.previousFragmentId = previousFragmentId;
    }
}
