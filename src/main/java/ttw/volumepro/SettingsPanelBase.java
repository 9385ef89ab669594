/*
 * Swing settings page that stacks rows in a single GridBag column, each new component placed one
 * row below the last. The add methods build rows with the helper layouts and all go through place,
 * which uses the current component count as the row index and returns it. Adding a message marks
 * the page as not allowed.
 */
package ttw.volumepro;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SettingsPanelBase extends JPanel {
    private final String title;
    private final int order;
    private boolean allowed = true;

    public SettingsPanelBase(String key, String title, int order, IndicatorContext ctx) {
        super(new GridBagLayout());
        this.title = title;
        this.order = order;
    }

    public SettingsPanelBase(String key, String title) {
        this(key, title, 0, null);
    }

    public final String getTitle() {
        return title;
    }

    public final int getOrder() {
        return order;
    }

    public final boolean isAllowed() {
        return allowed;
    }

    /**
     * True only while nothing has been added.
     */
    public final boolean isEmpty() {
        return getComponentCount() == 0;
    }

    /**
     * Once this sets allowed to false, nothing here sets it back to true.
     */
    public final void addMessage(JLabel message) {
        place(message);
        allowed = false;
    }

    public final void addComponent(Component component) {
        place(component);
    }

    public final int addRow(JPanel row) {
        return place(row);
    }

    public final void addPairRow(JComponent first, JComponent second) {
        place(pairRow(first, second));
    }

    public final void addSingleRow(JComponent component) {
        place(newRow(component));
    }

    /**
     * The button keeps its preferred size and is centred with no gaps, instead of stretching
     * across the page like other rows.
     */
    public final void addButtonRow(JButton button) {
        JPanel row = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        row.add(button);
        place(row);
    }

    public final JPanel createRow(JLabel label, JButton first, JButton second) {
        return newRow(label, first, second);
    }

    /**
     * A tooltip is added only for a JComponent label with non-empty HTML. A hand cursor and a
     * click-to-open listener are added when a URL is given, and a null text gives a plain row.
     * Calling this twice on the same label adds a second link listener.
     */
    public final JPanel labelRow(Component label, NamedText text) {
        if (text != null) {
            if (label instanceof JComponent && !text.html.isEmpty()) {
                ((JComponent) label).setToolTipText(text.html);
            }
            if (text.url != null) {
                label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                label.addMouseListener(new OpenLinkListener(text.url));
            }
        }
        return newRow(label);
    }

    public final JPanel fieldWithButtonRow(JTextField field, JButton button) {
        return newRow(field, button);
    }

    public final JPanel labeledRow(JLabel label, JComponent component) {
        return pairRow(label, component);
    }

    /**
     * Two equal-width columns with a 5-pixel gap, so the first part always gets half the row
     * however narrow it is.
     */
    final JPanel pairRow(Component first, Component second) {
        JPanel row = new JPanel(new GridLayout(1, 2, 5, 0));
        row.add(first);
        row.add(second);
        return row;
    }

    /**
     * The first component stretches to fill the spare width. The rest keep their preferred size
     * and sit to its right, each with a 5-pixel left gap; for example, newRow(field, button) gives
     * a wide field and a fixed-width button. gridx stays RELATIVE, so each part goes to the right
     * of the one before. The constraints can be changed after add because GridBagLayout keeps its
     * own copy.
     */
    static JPanel newRow(Component first, Component... rest) {
        JPanel row = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = 0;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        row.add(first, c);
        c.weightx = 0;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(0, 5, 0, 0);
        for (Component part : rest) {
            row.add(part, c);
        }
        return row;
    }

    /**
     * The row index equals the component count, which holds only while components are added here
     * and none are removed. For example, with three components present, the next one goes to gridy
     * 3 and 3 is returned.
     */
    private int place(Component component) {
        int row = getComponentCount();
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = row;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(2, 5, 2, 5);
        add(component, c);
        return row;
    }
}
