// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.messages.indicators;

import java.awt.Color;
import java.util.Arrays;

public interface IndicatorColorScheme {
    ColorDescription[] getColors();

    String getColorFor(Double value);

    ColorIntervalResponse getColorIntervalsList(double from, double to);

    class ColorDescription {
        public final Class<?> strategyClass;
        public final String name;
        public final Color defaultColor;
        public final boolean isDisplayedInColorDialog;

        public ColorDescription(Class<?> strategyClass, String name, Color defaultColor,
                boolean isDisplayedInColorDialog) {
            this.strategyClass = strategyClass;
            this.name = name;
            this.defaultColor = defaultColor;
            this.isDisplayedInColorDialog = isDisplayedInColorDialog;
        }

        @Override
        public String toString() {
            return "ColorDescription[name=" + name + ", defaultColor=" + defaultColor + "]";
        }
    }

    class ColorIntervalResponse {
        public final String[] colors;
        public final double[] dots;

        public ColorIntervalResponse(String[] colors, double[] dots) {
            this.colors = colors;
            this.dots = dots;
        }

        @Override
        public String toString() {
            return "ColorIntervalResponse[colors=" + Arrays.toString(colors)
                    + ", dots=" + Arrays.toString(dots) + "]";
        }
    }
}
