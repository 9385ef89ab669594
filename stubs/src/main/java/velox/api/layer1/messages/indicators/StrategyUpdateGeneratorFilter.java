// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.messages.indicators;

import java.util.Set;

public interface StrategyUpdateGeneratorFilter {
    enum StrategyUpdateGeneratorEventType {
        INSTRUMENTS,
        DEPTH_MBP,
        DEPTH_MBO,
        TRADES,
        ORDERS,
        USER_DATA,
        OTHER
    }

    Set<StrategyUpdateGeneratorEventType> getGeneratorUpdateTypes();

    Set<String> getGeneratorAliases();
}
