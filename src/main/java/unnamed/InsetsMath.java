package unnamed;

/**
 * Contains the pure math for inset-aware layout.
 */
public final class InsetsMath {

	public static final InsetsMath INSTANCE = new InsetsMath();

	/**
	 * Computes the legacy IME occlusion height as height minus visible bottom edge.
	 *
	 * @param windowHeightPx the current window height in pixels
	 * @param visibleBottomPx the visible bottom edge of the content area
	 * @param imeBottomPx the current IME bottom inset in pixels
	 * @return the occlusion height, or 0 when it does not exceed the IME inset
	 */
	public final int legacyImeOcclusion(int windowHeightPx, int visibleBottomPx, int imeBottomPx) {
		// For example, a 2000 px window with a visible bottom of 1200 gives 800. An IME inset of
		// 700 returns 800, while 800 or more returns 0.
		int occlusion = windowHeightPx - visibleBottomPx;
		int safeOcclusion = Math.max(occlusion, 0);
		int safeIme = Math.max(imeBottomPx, 0);
		return safeOcclusion > safeIme ? safeOcclusion : 0;
	}

	/**
	 * Computes the bottom margin as ime + nav, both clamped at zero.
	 *
	 * @param imeBottomPx the IME bottom inset in pixels
	 * @param navBottomPx the navigation bar bottom inset in pixels
	 * @return the sum of both clamped insets
	 */
	public final int fixedPanelBottomMargin(int imeBottomPx, int navBottomPx) {
		// For example, an IME inset of -5 and a nav inset of 48 give 48.
		int safeIme = imeBottomPx < 0 ? 0 : imeBottomPx;
		int safeNav = navBottomPx < 0 ? 0 : navBottomPx;
		return safeIme + safeNav;
	}

	/**
	 * Computes the remaining occlusion height as windowHeight minus visibleBottom, clamped at zero.
	 *
	 * @param windowHeightPx the current window height in pixels
	 * @param visibleBottomPx the visible bottom edge of the content area
	 * @return the non-negative occlusion height
	 */
	public final int remainingOcclusion(int windowHeightPx, int visibleBottomPx) {
		int diff = windowHeightPx - visibleBottomPx;
		// A visible bottom beyond the window height, such as 2100 in a 2000 px window, gives 0.
		return diff < 0 ? 0 : diff;
	}
}
