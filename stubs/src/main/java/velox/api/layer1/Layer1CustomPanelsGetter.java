// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1;

import velox.gui.StrategyPanel;

public interface Layer1CustomPanelsGetter {
    StrategyPanel[] getCustomGuiFor(String alias, String indicatorName);
}
