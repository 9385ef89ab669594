// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.messages.indicators;

import java.awt.Color;

import velox.colors.ColorsChangedListener;

public interface IndicatorColorInterface {
    void set(String name, Color color);

    Color getOrDefault(String name, Color defaultColor);

    void addColorChangeListener(ColorsChangedListener listener);
}
