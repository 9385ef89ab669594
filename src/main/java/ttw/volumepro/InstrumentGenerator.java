/*
 * An EventRouter limited to one instrument: after the base setup it sets the aliases to a
 * single-element set holding the given symbol.
 */
package ttw.volumepro;

import java.util.Collections;
import java.util.Set;

import velox.api.layer1.Layer1ApiProvider;
import velox.api.layer1.messages.indicators.StrategyUpdateGeneratorFilter.StrategyUpdateGeneratorEventType;

public final class InstrumentGenerator extends EventRouter {
    public InstrumentGenerator(String symbol, Layer1ApiProvider provider, Set<StrategyUpdateGeneratorEventType> updateTypes) {
        super(provider, updateTypes);
        setAliases(Collections.singleton(symbol));
    }
}
