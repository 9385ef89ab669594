// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.layers.strategies.interfaces;

import java.awt.image.BufferedImage;
import java.util.function.Consumer;

public interface OnlineCalculatable {
    void calculateValuesInRange(String indicatorFullName, String alias, long t0, long intervalWidth,
            int intervalsNumber, CalculatedResultListener listener);

    OnlineValueCalculatorAdapter createOnlineValueCalculator(String indicatorFullName, String alias,
            long time, Consumer<Object> callback, InvalidateInterface invalidateInterface);

    class Marker {
        public final double y;
        public final int iconOffsetX;
        public final int iconOffsetY;
        public final BufferedImage icon;

        public Marker(double y, int iconOffsetX, int iconOffsetY, BufferedImage icon) {
            this.y = y;
            this.iconOffsetX = iconOffsetX;
            this.iconOffsetY = iconOffsetY;
            this.icon = icon;
        }

        @Override
        public String toString() {
            return "Marker[y=" + y + ", iconOffsetX=" + iconOffsetX + ", iconOffsetY=" + iconOffsetY
                    + ", icon=" + (icon == null ? "null" : icon.getWidth() + "x" + icon.getHeight()) + "]";
        }
    }
}
