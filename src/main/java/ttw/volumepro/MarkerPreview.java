package ttw.volumepro;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/**
 * Live preview of a marker style, rendered with the sample buy value and the setting name.
 */
final class MarkerPreview extends JComponent {
    private MarkerStyle settings;
    private String label;

    MarkerPreview(MarkerStyle settings, String label) {
        this.settings = settings;
        this.label = label;
    }

    @Override
    public final Dimension getPreferredSize() {
        // Sized from the Huge rendering with price shown, not the current style, plus a 10-pixel
        // margin on each side.
        BufferedImage image = render(MarkerSize.Huge, EnabledState.Enabled);
        return new Dimension(image.getWidth() + 20, image.getHeight() + 20);
    }

    @Override
    protected final void paintComponent(Graphics g) {
        super.paintComponent(g);
        BufferedImage image = render(settings.getSize(), settings.getShowPrice());
        // The image is centred. Offsets go negative if the component is smaller than the image.
        g.drawImage(image, (getWidth() - image.getWidth()) / 2, (getHeight() - image.getHeight()) / 2, null);
    }

    private BufferedImage render(MarkerSize size, EnabledState showPrice) {
        MarkerConfig config = new MarkerConfig();
        config.color = settings.getColor();
        config.shape = settings.getShape();
        config.size = size;
        config.pricePosition = settings.getPricePosition();
        config.showPrice = showPrice;
        return MarkerRenderer.renderLabeledMarker(config, new MarkerLabel(IndicatorDefaults.buyValue, label));
    }
}
