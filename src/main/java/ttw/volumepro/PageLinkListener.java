package ttw.volumepro;

import java.awt.event.MouseEvent;
import java.util.Map;

import javax.swing.event.MouseInputAdapter;

/**
 * Opens the link behind a clicked info panel label
 */
final class PageLinkListener extends MouseInputAdapter {

    private Map.Entry entry;
    private AbstractStrategy strategy;

    PageLinkListener(AbstractStrategy strategy, Map.Entry entry) {
        super();
        this.strategy = strategy;
        this.entry = entry;
    }

    /**
     * Open the link when a user clicks on the label
     * @param e Event info
     */
    @Override
    public final void mouseClicked(MouseEvent e) {
        MessageDispatcher.openLink(strategy.links.get(entry.getKey()));
    }
}
