package unnamed;

import com.just.agentweb.WebIndicator;

/**
 * The indicator is left null until it is assigned after construction.
 */
public class IndicatorHolder {
    public WebIndicator indicator;
}
