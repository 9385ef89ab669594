/*
 * Online value calculator whose constructor takes a strategy and ignores it, with no overridden
 * methods.
 */
package ttw.volumepro;

import velox.api.layer1.layers.strategies.interfaces.OnlineValueCalculatorAdapter;

final class UnsupportedCalculator implements OnlineValueCalculatorAdapter {
    UnsupportedCalculator(BaseOnlineStrategy strategy) {}
}
