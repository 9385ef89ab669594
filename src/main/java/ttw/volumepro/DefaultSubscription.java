/*
 * An EventRouter built from a provider and a set of update types. Unlike InstrumentGenerator, it
 * sets no aliases itself.
 */
package ttw.volumepro;

import java.util.Set;

import velox.api.layer1.Layer1ApiProvider;
import velox.api.layer1.messages.indicators.StrategyUpdateGeneratorFilter.StrategyUpdateGeneratorEventType;

public final class DefaultSubscription extends EventRouter {
    public DefaultSubscription(Layer1ApiProvider provider, Set<StrategyUpdateGeneratorEventType> updateTypes) {
        super(provider, updateTypes);
    }
}
