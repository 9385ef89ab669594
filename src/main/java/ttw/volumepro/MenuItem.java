/*
 * Settings page whose component rows start disabled and are switched on later by their index.
 * addRowComponents returns the row's position, which configureRow takes to re-enable each child of
 * that row.
 */
package ttw.volumepro;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MenuItem extends SettingsPanelBase {

    public MenuItem(String symbol, String name, int order, IndicatorContext ctx) {
        super(symbol, name, order, ctx);
    }

    public MenuItem(String symbol, String title) {
        super(symbol, title);
    }

    public final void addRow(JLabel label, Component component) {
        addRow(pairRow(label, component));
    }

    public final int addRowComponents(JLabel label, JLabel icon, JButton button) {
        JPanel row = newRow(label, icon, button);
        for (Component part : row.getComponents()) {
            part.setEnabled(false);
        }
        return addRow(row);
    }

    /**
     * The index must point to a JPanel row, or the cast throws; an index out of range makes
     * getComponent throw.
     */
    public final void configureRow(int row) {
        for (Component part : ((JPanel) getComponent(row)).getComponents()) {
            part.setEnabled(true);
        }
    }
}
