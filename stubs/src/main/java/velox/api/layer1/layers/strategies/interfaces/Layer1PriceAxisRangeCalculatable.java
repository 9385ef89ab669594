// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.layers.strategies.interfaces;

import java.util.Map;

public interface Layer1PriceAxisRangeCalculatable {
    Map<String, ResultPriceAxisInfo> getPriceRanges(String alias, double linesCount,
            Map<String, InputPriceAxisInfo> input);

    class InputPriceAxisInfo {
        public final double minValue;
        public final double maxValue;

        public InputPriceAxisInfo(double minValue, double maxValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
        }

        @Override
        public String toString() {
            return "InputPriceAxisInfo[minValue=" + minValue + ", maxValue=" + maxValue + "]";
        }
    }

    class ResultPriceAxisInfo {
        public final double minimum;
        public final double maximum;
        public final double step;

        public ResultPriceAxisInfo(double minimum, double maximum, double step) {
            this.minimum = minimum;
            this.maximum = maximum;
            this.step = step;
        }

        @Override
        public String toString() {
            return "ResultPriceAxisInfo[minimum=" + minimum + ", maximum=" + maximum + ", step=" + step + "]";
        }
    }
}
