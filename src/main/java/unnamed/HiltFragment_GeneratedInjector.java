package unnamed;

/**
 * Injection entry point of MemberPurchaseFragment, called once from its Hilt base (HiltFragment)
 * on attach.
 */
public interface HiltFragment_GeneratedInjector {
    void injectMemberFragment(MemberPurchaseFragment fragment);
}
