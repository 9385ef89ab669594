/*
 * Online value calculator that takes a strategy, discards it, and overrides nothing from the
 * interface.
 */
package ttw.volumepro;

import velox.api.layer1.layers.strategies.interfaces.OnlineValueCalculatorAdapter;

final class DisabledStrategyCalculator implements OnlineValueCalculatorAdapter {
    DisabledStrategyCalculator(BaseOnlineStrategy strategy) {}
}
