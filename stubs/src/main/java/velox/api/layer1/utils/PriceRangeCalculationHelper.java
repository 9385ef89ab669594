// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.utils;

import velox.api.layer1.layers.strategies.interfaces.Layer1PriceAxisRangeCalculatable.ResultPriceAxisInfo;

public final class PriceRangeCalculationHelper {
    private PriceRangeCalculationHelper() {
    }

    public static ResultPriceAxisInfo getGoodNumbersCalculation(double min, double max, double linesCount) {
        if (!Double.isFinite(min) || !Double.isFinite(max)) {
            min = 0;
            max = 1;
        }
        if (min > max) {
            double t = min;
            min = max;
            max = t;
        }
        if (min == max) {
            double pad = min == 0 ? 1 : Math.abs(min) * 0.1;
            min -= pad;
            max += pad;
        }
        double lines = linesCount >= 1 ? linesCount : 1;
        double rawStep = (max - min) / lines;
        double magnitude = Math.pow(10, Math.floor(Math.log10(rawStep)));
        double fraction = rawStep / magnitude;
        double nice;
        if (fraction <= 1) {
            nice = 1;
        } else if (fraction <= 2) {
            nice = 2;
        } else if (fraction <= 5) {
            nice = 5;
        } else {
            nice = 10;
        }
        double step = nice * magnitude;
        return new ResultPriceAxisInfo(Math.floor(min / step) * step, Math.ceil(max / step) * step, step);
    }
}
