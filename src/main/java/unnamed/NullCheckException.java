/*
 * A NullPointerException subtype with no added fields or behaviour.
 */
package unnamed;

public class NullCheckException extends NullPointerException {

}
