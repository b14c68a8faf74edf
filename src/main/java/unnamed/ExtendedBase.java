/*
 * Open subclass of y43 with no members of its own.
 */
package unnamed;

public class ExtendedBase extends y43 {
}
