/*
 * Injection entry point for HomeFragment; ViewBindingHiltFragment casts its component to this
 * type.
 */
package unnamed;

public interface HomeFragmentInjector {
    void injectHomeFragment(HomeFragment homeFragment);
}
