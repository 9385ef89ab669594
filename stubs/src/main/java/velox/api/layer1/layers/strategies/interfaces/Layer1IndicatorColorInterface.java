// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.layers.strategies.interfaces;

import java.awt.Color;

import velox.colors.ColorsChangedListener;

public interface Layer1IndicatorColorInterface {
    void setColor(String alias, String name, Color color);

    Color getColor(String alias, String name);

    void addColorChangeListener(ColorsChangedListener listener);
}
