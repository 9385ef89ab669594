/*
 * Wraps a settings page in a StrategyPanel that takes the page's title, with the page filling its
 * centre.
 */
package ttw.volumepro;

import java.awt.BorderLayout;

import velox.gui.StrategyPanel;

public final class StrategyPanelAdapter extends StrategyPanel {

    public StrategyPanelAdapter(SettingsPanelBase panel) {
        super(panel.getTitle(), new BorderLayout());
        add(panel, BorderLayout.CENTER);
    }
}
