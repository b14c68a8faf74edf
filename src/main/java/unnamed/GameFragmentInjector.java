package unnamed;

/**
 * Injection entry point of GameFragment, called once from its Hilt base on attach.
 */
public interface GameFragmentInjector {
    void injectGameFragment(GameFragment gameFragment);
}
