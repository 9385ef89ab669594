/*
 * Mouse listener that opens its fixed link through MessageDispatcher on each click, without
 * checking the button or click count.
 */
package ttw.volumepro;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

final class OpenLinkListener extends MouseInputAdapter {

    private String url;

    OpenLinkListener(String url) {
        super();
        this.url = url;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        MessageDispatcher.openLink(url);
    }
}
