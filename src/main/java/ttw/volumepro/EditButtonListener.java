package ttw.volumepro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

final class EditButtonListener implements ActionListener {
    private JButton button;
    private String symbol;
    private String settingName;
    private MarkerSettings2 settings;

    EditButtonListener(MarkerSettingsPanel owner, JButton button, String symbol, String prefix, MarkerSettings2 settings) {
        this.button = button;
        this.symbol = symbol;
        this.settingName = prefix;
        this.settings = settings;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        JOptionPane.showMessageDialog(button, new MarkerSettingsPanel2(symbol, settingName, settings), settingName + " Marker Settings", JOptionPane.PLAIN_MESSAGE);
    }
}
