/*
 * Online value calculator that accepts a strategy but ignores it, adding no behaviour.
 */
package ttw.volumepro;

import velox.api.layer1.layers.strategies.interfaces.OnlineValueCalculatorAdapter;

final class ActiveCalculator implements OnlineValueCalculatorAdapter {
    ActiveCalculator(BaseOnlineStrategy strategy) {}
}
