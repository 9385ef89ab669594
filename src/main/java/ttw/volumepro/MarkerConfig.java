/*
 * Describes how a marker is drawn and converts it to and from MarkerSettings: color, shape, size,
 * price label position and whether the price is shown. Each local enum is mapped to its settings
 * enum by ordinal position, so each pair must list its constants in the same order, and the target
 * must have at least as many constants.
 */
package ttw.volumepro;

import java.awt.Color;

import ttw.shadow.enums.EnableDisableTypeShadow;
import ttw.shadow.enums.SimpleMarkerOrientationShadow;
import ttw.shadow.enums.SimpleMarkerSizeShadow;
import ttw.shadow.enums.SimpleMarkerTypesShadow;

public final class MarkerConfig extends Configurable<MarkerSettings> {
    public Color color = Color.WHITE;
    public MarkerShape shape = MarkerShape.Circle;
    public MarkerSize size = MarkerSize.Tiny;
    public PricePosition pricePosition = PricePosition.Center;
    public EnabledState showPrice = EnabledState.Disabled;

    public MarkerConfig() {
        super(MarkerSettings.class);
    }

    /**
     * Besides the given values, sets size Medium and shows the price, unlike the no-argument
     * defaults of Tiny and hidden.
     */
    public MarkerConfig(MarkerShape shape, PricePosition pricePosition, Color color) {
        this();
        this.shape = shape;
        this.pricePosition = pricePosition;
        this.color = color;
        this.size = MarkerSize.Medium;
        this.showPrice = EnabledState.Enabled;
    }

    @Override
    public final void loadFromSettings(SettingsBase settings) {
        MarkerSettings source = (MarkerSettings) settings;
        enabled = source.enabled;
        // Positional mapping: for example, a saved type with ordinal 2 becomes Diamond. An ordinal
        // past the end of the local enum throws ArrayIndexOutOfBoundsException.
        shape = MarkerShape.values()[source.markerType.ordinal()];
        size = MarkerSize.values()[source.markerSize.ordinal()];
        pricePosition = PricePosition.values()[source.markerOrientation.ordinal()];
        showPrice = EnabledState.values()[source.markerEnabled.ordinal()];
        // A missing saved color keeps the current one.
        if (source.markerColor != null) {
            color = source.markerColor;
        }
    }

    @Override
    public final SettingsBase toSettings() {
        MarkerSettings target = new MarkerSettings();
        target.enabled = enabled;
        // Same positional mapping in reverse; for example, Cross (ordinal 7) needs the settings
        // enum to have at least eight constants.
        target.markerType = SimpleMarkerTypesShadow.values()[shape.ordinal()];
        target.markerSize = SimpleMarkerSizeShadow.values()[size.ordinal()];
        target.markerOrientation = SimpleMarkerOrientationShadow.values()[pricePosition.ordinal()];
        target.markerEnabled = EnableDisableTypeShadow.values()[showPrice.ordinal()];
        target.markerColor = color;
        return target;
    }
}
