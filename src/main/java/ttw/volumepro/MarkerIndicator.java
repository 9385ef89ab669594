package ttw.volumepro;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Indicator that draws markers for one signal spec, with per-instrument marker settings.
 */
public final class MarkerIndicator extends IndicatorStrategy {
    private final SignalSpec spec;
    private final boolean enabled;

    public MarkerIndicator(IndicatorContext indicators, SignalSpec settings, boolean enabled) {
        super(indicators, settings);
        spec = settings;
        this.enabled = enabled;
    }

    @Override
    public final int getRenderPriority() {
        // High priority so markers draw above lower-priority layers.
        return 1000;
    }

    @Override
    public final IndicatorNode createInstance(IndicatorContext indicators, InstrumentSettings context) {
        MarkerCalculator inst = new MarkerCalculator(indicators, context,
                indicators.getSettings(context.symbol, spec.getFullLabel(), spec.getMarker()),
                spec.getMode());
        // Registered under the symbol and signal mode, so each instrument and mode pair maps to
        // this instance.
        registerInstance(context.symbol, spec.getMode(), inst);
        return inst;
    }

    @Override
    public final Collection<? extends MenuItem> createSettingsItems(InstrumentSettings context, MenuItem parentItem, int kind) {
        // When a parent menu is given, rows are added to it and the returned list stays empty.
        // Only a newly created top menu is returned.
        MenuItem top = parentItem;
        List<MenuItem> menus = new ArrayList<>();
        JLabel label;
        int row;
        if (top == null) {
            top = new MenuItem(context.symbol, getName() + " Settings");
            menus.add(top);
        }

        // Marker rows are added only for the indicator and marker kinds. Other kinds get an empty
        // menu.
        if (kind == SignalKind.INDICATOR || kind == SignalKind.MARKER) {
            String symbol = context.symbol;
            String prefix = spec.getLabel();
            String name = getName();
            SettingsEntry<MarkerConfig, MarkerSettings> markerValue = getProvider().getSettings(symbol, name, spec.getMarker());
            JLabel iconLabel = new JLabel(new ImageIcon(MarkerRenderer.renderShape(markerValue.value)));

            MarkerStyle binding = new MarkerSettingsBinding(this, markerValue, symbol, name, iconLabel);

            label = new JLabel(prefix);
            JButton editButton = new JButton("Edit");
            ActionListener listener = new EditButtonListener(this, editButton, symbol, prefix, binding);
            editButton.addActionListener(listener);
            row = top.addRowComponents(label, iconLabel, editButton);
            // Rows are configured only when the indicator was constructed as enabled.
            if (enabled) top.configureRow(row);
        }

        return menus;
    }
}
