/*
 * Empty abstract subclass of ViewModelBase that adds no members or behavior.
 */
package unnamed;

public abstract class BaseViewModel2 extends ViewModelBase {

}
