package ttw.volumepro;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;

import velox.api.layer1.messages.indicators.IndicatorColorScheme;
import velox.api.layer1.messages.indicators.IndicatorLineStyle;
import velox.api.layer1.messages.indicators.Layer1ApiUserMessageModifyIndicator;
import velox.api.layer1.messages.indicators.WidgetDisplayInfo;

public final class VolumeWidget extends ColoredIndicator {
    private final SignalSpec spec;

    public VolumeWidget(IndicatorContext indicators, SignalSpec settings) {
        super(indicators, settings);
        spec = settings;
    }

    @Override
    public final WidgetDisplayInfo getWidgetDisplayInfo() {
        // Symmetric widget around 0.0.
        return new WidgetDisplayInfo(WidgetDisplayInfo.Type.SYMMETRIC, 0.0);
    }

    @Override
    public final List<NamedColor> getColorDescriptions(SignalSpec settings) {
        List<NamedColor> list = new ArrayList<>();
        list.add(new VolumeWidgetItem(this, settings));
        return list;
    }

    @Override
    public final String getColorFor(SignalSpec settings, Double value) {
        // Every value maps to the single color named after this widget.
        return getName();
    }

    @Override
    public final IndicatorColorScheme.ColorIntervalResponse getColorIntervals(SignalSpec settings, double min, double max) {
        // One color name and no bounds, so the whole min..max range is one interval.
        return new IndicatorColorScheme.ColorIntervalResponse(new String[]{getName()}, new double[]{});
    }

    @Override
    public final IndicatorLineStyle getLineStyle() {
        return IndicatorLineStyle.DEFAULT;
    }

    @Override
    public final Layer1ApiUserMessageModifyIndicator.GraphType getGraphType() {
        return Layer1ApiUserMessageModifyIndicator.GraphType.BOTTOM;
    }

    @Override
    public final IndicatorNode createInstance(IndicatorContext indicators, InstrumentSettings context) {
        // The instance is registered under the symbol together with the spec's mode.
        LevelMarkerCalculator inst = new LevelMarkerCalculator(indicators, context, spec.getMode());
        registerInstance(context.symbol, spec.getMode(), inst);
        return inst;
    }

    @Override
    public final Collection<? extends MenuItem> createSettingsItems(InstrumentSettings context, MenuItem parentItem, int kind) {
        MenuItem top = parentItem;
        List<MenuItem> menus = new ArrayList<>();
        JLabel label;
        // Without a parent, this builds and returns its own settings group. With a parent, rows go
        // into the parent and the returned list stays empty.
        if (top == null) {
            top = new MenuItem(context.symbol, getName() + " Settings");
            menus.add(top);
        }
        // Only INDICATOR and MARKER add the color row; any other kind adds none.
        if (kind == SignalKind.INDICATOR || kind == SignalKind.MARKER) {
            label = new JLabel(spec.getLabel());
            top.addRow(label, createColorConfigItem(context.symbol, spec.getFullLabel()));
        }

        return menus;
    }
}
