package ttw.volumepro;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Every setter writes into the shared markerValue.value, saves it through the provider, and
 * redraws the preview. The preview is the shape only, never the label. Any live instance is then
 * refreshed if it is a MarkerCalculator, and dropped.
 */
final class MarkerSettingsBinding implements MarkerStyle {
    private SettingsEntry<MarkerConfig, MarkerSettings> markerValue;
    private String symbol;
    private String settingName;
    private JLabel iconLabel;
    private MarkerIndicator owner;

    MarkerSettingsBinding(MarkerIndicator owner, SettingsEntry<MarkerConfig, MarkerSettings> markerValue, String symbol, String settingName, JLabel iconLabel) {
        this.owner = owner;
        this.markerValue = markerValue;
        this.symbol = symbol;
        this.settingName = settingName;
        this.iconLabel = iconLabel;
    }

    @Override
    public final void setColor(Color color) {
        // Only setColor skips unchanged values; equals needs a non-null current color.
        if (markerValue.value.color.equals(color)) return;
        markerValue.value.color = color;
        owner.getProvider().setSettings(symbol, settingName, markerValue);
        iconLabel.setIcon(new ImageIcon(MarkerRenderer.renderShape(markerValue.value)));
        IndicatorNode instance = owner.getInstance(symbol);
        // With no instance for the symbol, only the stored settings and the preview change.
        if (instance == null) return;
        if (instance instanceof MarkerCalculator)
            ((MarkerCalculator) instance).refresh(false);
        // The instance is removed whatever its type.
        owner.removeInstance(symbol);
    }

    @Override
    public final Color getColor() {
        return markerValue.value.color;
    }

    @Override
    public final MarkerShape getShape() {
        return markerValue.value.shape;
    }

    @Override
    public final void setShape(MarkerShape shape) {
        markerValue.value.shape = shape;
        owner.getProvider().setSettings(symbol, settingName, markerValue);
        iconLabel.setIcon(new ImageIcon(MarkerRenderer.renderShape(markerValue.value)));
        IndicatorNode instance = owner.getInstance(symbol);
        if (instance == null) return;
        if (instance instanceof MarkerCalculator)
            ((MarkerCalculator) instance).refresh(false);
        owner.removeInstance(symbol);
    }

    @Override
    public final MarkerSize getSize() {
        return markerValue.value.size;
    }

    @Override
    public final void setSize(MarkerSize size) {
        markerValue.value.size = size;
        owner.getProvider().setSettings(symbol, settingName, markerValue);
        iconLabel.setIcon(new ImageIcon(MarkerRenderer.renderShape(markerValue.value)));
        IndicatorNode instance = owner.getInstance(symbol);
        if (instance == null) return;
        if (instance instanceof MarkerCalculator)
            ((MarkerCalculator) instance).refresh(false);
        owner.removeInstance(symbol);
    }

    @Override
    public final PricePosition getPricePosition() {
        return markerValue.value.pricePosition;
    }

    @Override
    public final void setPricePosition(PricePosition position) {
        markerValue.value.pricePosition = position;
        owner.getProvider().setSettings(symbol, settingName, markerValue);
        this.iconLabel.setIcon(new ImageIcon(MarkerRenderer.renderShape(markerValue.value)));
        IndicatorNode instance = owner.getInstance(symbol);
        if (instance == null) return;
        if (instance instanceof MarkerCalculator)
            ((MarkerCalculator) instance).refresh(false);
        owner.removeInstance(symbol);
    }

    @Override
    public final EnabledState getShowPrice() {
        return markerValue.value.showPrice;
    }

    @Override
    public final void setShowPrice(EnabledState visibility) {
        markerValue.value.showPrice = visibility;
        owner.getProvider().setSettings(symbol, settingName, markerValue);
        iconLabel.setIcon(new ImageIcon(MarkerRenderer.renderShape(markerValue.value)));
        IndicatorNode instance = owner.getInstance(symbol);
        if (instance == null) return;
        if (instance instanceof MarkerCalculator)
            ((MarkerCalculator) instance).refresh(false);
        owner.removeInstance(symbol);
    }
}
