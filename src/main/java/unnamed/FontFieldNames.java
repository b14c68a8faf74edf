/*
 * Holds a he2 built from four names: fFamily, fName, fStyle and ascent.
 */
package unnamed;

public abstract class FontFieldNames {

	public static final he2 FIELD_NAMES;

	static {
		FIELD_NAMES = he2.s(new String[]{"fFamily", "fName", "fStyle", "ascent"});
	}
}
