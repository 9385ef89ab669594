// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.messages.indicators;

import java.util.Map;

public interface HorizontalValueLinesInfo {
    Map<Double, String> getHorizontalLines(String alias);
}
