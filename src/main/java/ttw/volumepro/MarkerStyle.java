package ttw.volumepro;

import java.awt.Color;

/**
 * Editable marker appearance: colour, shape, size, price position and price visibility.
 */
public interface MarkerStyle {
    void setColor(Color color);

    Color getColor();

    MarkerShape getShape();

    void setShape(MarkerShape shape);

    MarkerSize getSize();

    void setSize(MarkerSize size);

    PricePosition getPricePosition();

    void setPricePosition(PricePosition position);

    EnabledState getShowPrice();

    void setShowPrice(EnabledState visibility);
}
