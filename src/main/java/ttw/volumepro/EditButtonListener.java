package ttw.volumepro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * Opens the marker style panel for one symbol and setting name. showMessageDialog is modal, so the
 * call blocks until the dialog closes.
 */
final class EditButtonListener implements ActionListener {
    private JButton button;
    private String symbol;
    private String settingName;
    private MarkerStyle settings;

    EditButtonListener(MarkerIndicator owner, JButton button, String symbol, String prefix, MarkerStyle settings) {
        this.button = button;
        this.symbol = symbol;
        this.settingName = prefix;
        this.settings = settings;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        JOptionPane.showMessageDialog(button, new MarkerStylePanel(symbol, settingName, settings), settingName + " Marker Settings", JOptionPane.PLAIN_MESSAGE);
    }
}
