package ttw.volumepro;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;

import velox.api.layer1.messages.indicators.IndicatorColorScheme;
import velox.api.layer1.messages.indicators.IndicatorLineStyle;
import velox.api.layer1.messages.indicators.Layer1ApiUserMessageModifyIndicator;

/**
 * Bottom-panel line colored green above zero and red below, with a reference line drawn at 0.
 */
public final class SymmetricLevelIndicator extends ColoredIndicator {
    private static final String POSITIVE = "Positive";
    private static final String NEGATIVE = "Negative";
    private final SignalSpec spec;

    public SymmetricLevelIndicator(IndicatorContext context, SignalSpec spec) {
        super(context, spec);
        this.spec = spec;
    }

    /**
     * Color keys are prefixed with getName(). The descriptions, getColorFor and the settings rows
     * must all build them this way to match.
     */
    private String colorName(String sign) {
        return getName() + " " + sign;
    }

    @Override
    public final List<NamedColor> getColorDescriptions(SignalSpec settings) {
        List<NamedColor> list = new ArrayList<>();
        list.add(createDescription(colorName(POSITIVE), Color.GREEN));
        list.add(createDescription(colorName(NEGATIVE), Color.RED));
        return list;
    }

    private static NamedColor createDescription(String text, Color color) {
        NamedColor description = new NamedColor();
        description.text = text;
        description.color = color;
        return description;
    }

    @Override
    public final String getColorFor(SignalSpec settings, Double value) {
        // Null and zero both take the positive color.
        return value != null && value < 0 ? colorName(NEGATIVE) : colorName(POSITIVE);
    }

    @Override
    public final IndicatorColorScheme.ColorIntervalResponse getColorIntervals(SignalSpec settings, double start, double end) {
        String positive = colorName(POSITIVE);
        String negative = colorName(NEGATIVE);
        // A range that spans zero splits at 0.0, with colors listed from start to end. For -5..10
        // that is negative then positive; for 10..-5 it is the reverse.
        if (start < 0 && end > 0) {
            return new IndicatorColorScheme.ColorIntervalResponse(new String[]{negative, positive}, new double[]{0.0});
        }
        if (start > 0 && end < 0) {
            return new IndicatorColorScheme.ColorIntervalResponse(new String[]{positive, negative}, new double[]{0.0});
        }
        // Otherwise a single color is used, and any negative endpoint picks negative: -3..0 is
        // negative, 0..4 is positive.
        return new IndicatorColorScheme.ColorIntervalResponse(
                new String[]{Math.min(start, end) < 0 ? negative : positive}, new double[]{});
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
    public final Map<Double, String> getHorizontalLines(SignalSpec settings) {
        Map<Double, String> lines = new HashMap<>();
        lines.put(0.0, "0");
        return lines;
    }

    @Override
    public final IndicatorParameters getSettingsFor(String alias) {
        return new RangeParameters(true);
    }

    @Override
    public final IndicatorNode createInstance(IndicatorContext indicators, InstrumentSettings context) {
        LevelMarkerCalculator inst = new LevelMarkerCalculator(indicators, context, spec.getMode());
        // Registered per symbol and mode, so each mode of an instrument gets its own calculator.
        registerInstance(context.symbol, spec.getMode(), inst);
        return inst;
    }

    @Override
    public final Collection<? extends MenuItem> createSettingsItems(InstrumentSettings context, MenuItem parentItem, int kind) {
        MenuItem top = parentItem;
        List<MenuItem> menus = new ArrayList<>();
        // A new top item is created and returned only when no parent is given. Rows added to a
        // given parent are not in the returned list.
        if (top == null) {
            top = new MenuItem(context.symbol, getName() + " Settings");
            menus.add(top);
        }
        // Only indicator and marker kinds get color rows; all other kinds add nothing.
        if (kind == SignalKind.INDICATOR || kind == SignalKind.MARKER) {
            top.addRow(new JLabel(spec.getLabel() + " " + POSITIVE), createColorConfigItem(context.symbol, colorName(POSITIVE)));
            top.addRow(new JLabel(spec.getLabel() + " " + NEGATIVE), createColorConfigItem(context.symbol, colorName(NEGATIVE)));
        }
        return menus;
    }
}
