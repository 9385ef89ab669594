/*
 * Online value calculator that receives a strategy, keeps no reference, and overrides nothing.
 */
package ttw.volumepro;

import velox.api.layer1.layers.strategies.interfaces.OnlineValueCalculatorAdapter;

final class WrongAliasCalculator implements OnlineValueCalculatorAdapter {
    WrongAliasCalculator(BaseOnlineStrategy strategy) {}
}
