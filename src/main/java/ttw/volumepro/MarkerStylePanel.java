package ttw.volumepro;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Settings panel for a marker style. Each control edits the style directly and refreshes the
 * shared preview.
 */
public final class MarkerStylePanel extends SettingsPanelBase {
    /**
     * Package-visible so that the style listeners can revalidate and repaint it.
     */
    final JComponent preview;

    public MarkerStylePanel(String symbol, String settingName, MarkerStyle settings) {
        super(symbol, settingName);
        preview = new MarkerPreview(settings, settingName);

        JComboBox<MarkerShape> shapeCombo = new JComboBox<>(MarkerShape.values());
        shapeCombo.setSelectedItem(settings.getShape());
        shapeCombo.addActionListener(new MarkerStyleListener(this, shapeCombo, settings));
        addRow(labeledRow(new JLabel("Shape"), shapeCombo));

        JComboBox<MarkerSize> sizeCombo = new JComboBox<>(MarkerSize.values());
        sizeCombo.setSelectedItem(settings.getSize());
        sizeCombo.addActionListener(new MarkerStyleListener(this, sizeCombo, settings));
        addRow(labeledRow(new JLabel("Size"), sizeCombo));

        JButton colorButton = new JButton(colorIcon(settings.getColor()));
        colorButton.addActionListener(new MarkerColorListener(this, colorButton, settingName, settings));
        addRow(labeledRow(new JLabel("Color"), colorButton));

        JComboBox<PricePosition> positionCombo = new JComboBox<>(PricePosition.values());
        positionCombo.setSelectedItem(settings.getPricePosition());
        positionCombo.addActionListener(new MarkerStyleListener(this, positionCombo, settings));
        addRow(labeledRow(new JLabel("Price Position"), positionCombo));

        // Price visibility is chosen by display name, not by enum value, and mapped back through
        // DisplayNames.
        JComboBox<String> showPriceCombo = new JComboBox<>(DisplayNames.getEnabledChoices().toArray(new String[0]));
        showPriceCombo.setSelectedItem(DisplayNames.getEnabledName(settings.getShowPrice()));
        showPriceCombo.addActionListener(new ComboBoxRepaintListener(this, showPriceCombo, settings));
        addRow(labeledRow(new JLabel("Show Price"), showPriceCombo));

        addSingleRow(preview);
    }

    /**
     * Builds a 40 by 14 pixel solid swatch used as the colour button's icon.
     */
    static ImageIcon colorIcon(Color color) {
        BufferedImage image = new BufferedImage(40, 14, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        return new ImageIcon(image);
    }
}
