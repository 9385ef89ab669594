// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.gui;

import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class StrategyPanel extends JPanel {
    public StrategyPanel(String title) {
        super();
        setBorder(BorderFactory.createTitledBorder(title));
    }

    public StrategyPanel(String title, LayoutManager layout) {
        super(layout);
        setBorder(BorderFactory.createTitledBorder(title));
    }
}
