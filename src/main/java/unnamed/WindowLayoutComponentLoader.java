/*
 * A no-argument function that looks up the window layout extension component. invoke returns it
 * when the API checks pass and the extensions provider offers it, and returns null otherwise.
 * INSTANCE is the shared function object.
 */
package unnamed;

import androidx.window.extensions.WindowExtensionsProvider;
import androidx.window.extensions.layout.WindowLayoutComponent;

public final class WindowLayoutComponentLoader extends BaseLambda implements kotlin.jvm.functions.Function0 {
    public static final WindowLayoutComponentLoader INSTANCE = new WindowLayoutComponentLoader(0);

    public static WindowLayoutComponent loadComponent() {
        // The checks run in order and stop at the first failure; a null class loader skips all of
        // them and gives null.
        ClassLoader loader = SafeComponentProvider.class.getClassLoader();
        // The component is only requested once every API check has passed
        if (loader != null && SafeComponentProvider.validate(new FirstApiCheck(loader)) && SafeComponentProvider.validate(new SecondApiCheck(loader)) && SafeComponentProvider.validate(new ThirdApiCheck(loader)) && SafeComponentProvider.validate(new FourthApiCheck(loader))) {
            try {
                return WindowExtensionsProvider.getWindowExtensions().getWindowLayoutComponent();
            } catch (UnsupportedOperationException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public final Object invoke() {
        return loadComponent();
    }

    public WindowLayoutComponentLoader(int arity) {
        super(arity);
    }
}
