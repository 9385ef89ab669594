// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.gui.colors;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

import velox.api.layer1.messages.indicators.IndicatorColorInterface;
import velox.colors.ColorsChangedListener;

public class ColorsConfigItem extends JPanel {
    private final String fullName;
    private final String text;
    private final Color defaultColor;
    private final IndicatorColorInterface colorIf;
    private final ColorsChangedListener listener;
    private final JButton button = new JButton();

    public ColorsConfigItem(String fullName, String text, boolean showLabel, Color defaultColor,
            IndicatorColorInterface colorIf, ColorsChangedListener listener) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        this.fullName = fullName;
        this.text = text;
        this.defaultColor = defaultColor;
        this.colorIf = colorIf;
        this.listener = listener;
        if (showLabel) {
            add(new JLabel(text));
        }
        button.setToolTipText(text);
        button.addActionListener(e -> chooseColor());
        add(button);
        showColor(currentColor());
    }

    private Color currentColor() {
        Color color = colorIf == null ? null : colorIf.getOrDefault(fullName, defaultColor);
        return color == null ? defaultColor : color;
    }

    private void chooseColor() {
        Color chosen = JColorChooser.showDialog(this, text, currentColor());
        if (chosen == null) {
            return;
        }
        if (colorIf != null) {
            colorIf.set(fullName, chosen);
        }
        showColor(chosen);
        if (listener != null) {
            listener.onColorsChanged();
        }
    }

    private void showColor(Color color) {
        BufferedImage swatch = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = swatch.createGraphics();
        g.setColor(color == null ? Colors.TRANSPARENT : color);
        g.fillRect(0, 0, 16, 16);
        g.setColor(Color.GRAY);
        g.drawRect(0, 0, 15, 15);
        g.dispose();
        button.setIcon(new ImageIcon(swatch));
    }
}
