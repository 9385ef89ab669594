package ttw.volumepro;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Settings rows for vDelta. createSettingsItems adds rows to the given item and always returns an
 * empty list.
 */
public final class VolumeDeltaComponent extends StrategyRegistry {
    public VolumeDeltaComponent(IndicatorContext context) {
        super(context, "MarketVolumePro", null);
    }

    @Override
    protected final IndicatorNode createInstance(IndicatorContext context, InstrumentSettings instrument) {
        return new VolumeDeltaEngine(context, instrument, context.getSettings(instrument.symbol, new VolumeSettings()));
    }

    @Override
    public final Collection<? extends MenuItem> createSettingsItems(InstrumentSettings instrument, MenuItem item, int kind) {
        List<MenuItem> menus = new ArrayList<>();
        // Without a parent item there is nowhere to add rows, so nothing is built.
        if (item == null) return menus;
        SettingsEntry<VolumeSettings, VolumeProSettings> entry = getProvider().getSettings(instrument.symbol, new VolumeSettings());
        JComboBox<String> combo;
        // Each kind builds one block: a header kind adds a title row, an options kind adds its
        // threshold and on/off combo, and a footer kind adds the alert sound row.
        switch (kind) {
            case SignalKind.GENERAL:
                addSpinner(item, "Decay Window (seconds)",
                        new SpinnerNumberModel(entry.value.decayWindow, 1, 3600, 1), instrument, entry, kind);
                combo = enabledCombo(entry.value.telegramState);
                combo.addActionListener(new TelegramStateListener(this, combo, entry, instrument));
                item.addRow(item.labeledRow(new JLabel("Telegram Signals"), combo));
                break;
            case SignalKind.PLACE_MARKER_HEADER:
                addHeader(item, SettingsPage.IMBALANCE_MARKERS);
                break;
            case SignalKind.PLACE_MARKER_OPTIONS:
                addSpinner(item, "Imbalance Threshold (%)",
                        new SpinnerNumberModel(entry.value.imbalanceThreshold, 1, 100, 1), instrument, entry, kind);
                combo = enabledCombo(entry.value.imbalanceState);
                combo.addActionListener(new ImbalanceStateListener(this, combo, entry, instrument));
                item.addRow(item.labeledRow(new JLabel("Imbalance Signals"), combo));
                break;
            case SignalKind.PLACE_MARKER_FOOTER:
                AlertSoundRow.addSoundRow("Imbalance Markers", item, entry.value.imbalanceAlert,
                        new MarkerSettingAction(this, instrument, entry));
                break;
            case SignalKind.DELTA_ABSOLUTE_HEADER:
                addHeader(item, SettingsPage.DELTA_ABSOLUTE_MARKERS);
                break;
            case SignalKind.DELTA_ABSOLUTE_OPTIONS:
                addSpinner(item, "Absolute Threshold (contracts)",
                        new SpinnerNumberModel(entry.value.absoluteThreshold, 1, 1000000, 10), instrument, entry, kind);
                combo = enabledCombo(entry.value.absoluteState);
                combo.addActionListener(new AbsoluteStateListener(this, combo, entry, instrument));
                item.addRow(item.labeledRow(new JLabel("Delta Absolute Signals"), combo));
                break;
            case SignalKind.DELTA_ABSOLUTE_FOOTER:
                AlertSoundRow.addSoundRow("Delta Absolute Markers", item, entry.value.absoluteAlert,
                        new StrategyCallback(this, instrument, entry));
                break;
            case SignalKind.ZERO_CROSS_HEADER:
                addHeader(item, SettingsPage.ZERO_CROSS_MARKERS);
                break;
            case SignalKind.ZERO_CROSS_OPTIONS:
                combo = enabledCombo(entry.value.zeroCrossState);
                combo.addActionListener(new ZeroCrossStateListener(this, combo, entry, instrument));
                item.addRow(item.labeledRow(new JLabel("Zero-Cross Signals"), combo));
                break;
            case SignalKind.ZERO_CROSS_FOOTER:
                AlertSoundRow.addSoundRow("Zero-Cross Markers", item, entry.value.zeroCrossAlert,
                        new ZeroCrossCallback(this, instrument, entry));
                break;
            default:
                break;
        }
        return menus;
    }

    private void addHeader(MenuItem item, int page) {
        // A throwaway signal with no mode, used only for this page's label and description.
        VolumeSignal section = new VolumeSignal(this, null, page);
        item.addRow(item.labelRow(new JLabel(section.getLabel()),
                ComponentRegistry.buildTooltip(section.getDescription(), new String[0])));
    }

    private void addSpinner(MenuItem item, String title, SpinnerNumberModel model, InstrumentSettings instrument,
                            SettingsEntry<VolumeSettings, VolumeProSettings> entry, int kind) {
        JSpinner spinner = new JSpinner(model);
        // The tooltip is built from the model's own min, max and step, so it follows any change to
        // the bounds.
        spinner.setToolTipText("<html>" + String.join("<br>", ComponentRegistry.formatValueRange(
                ((Number) model.getMinimum()).doubleValue(),
                ((Number) model.getMaximum()).doubleValue(), model.getStepSize().doubleValue(), "#.##")) + "</html>");
        spinner.addChangeListener(new ThresholdChangeListener(this, spinner, entry, instrument, kind));
        item.addRow(item.labeledRow(new JLabel(title), spinner));
    }

    private static JComboBox<String> enabledCombo(EnabledState state) {
        JComboBox<String> combo = new JComboBox<>(DisplayNames.getEnabledChoices().toArray(new String[0]));
        // Preselects the stored state, so the listener sees no change until the user picks another
        // entry.
        combo.setSelectedItem(DisplayNames.getEnabledName(state));
        return combo;
    }
}
