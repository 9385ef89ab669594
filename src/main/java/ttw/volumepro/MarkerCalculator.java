package ttw.volumepro;

import velox.api.layer1.layers.strategies.interfaces.OnlineCalculatable;

public final class MarkerCalculator extends MarkerCalculatorBase {
    private final Setting source;
    private final SettingsEntry<MarkerConfig, MarkerSettings> markerValue;

    public MarkerCalculator(IndicatorContext indicators, InstrumentSettings context, SettingsEntry<MarkerConfig, MarkerSettings> ms, Setting s) {
        super(indicators, context);
        source = s;
        markerValue = ms;
    }

    @Override
    public final void onPointEvent(Setting s, int price, MarkerLabel label, long t) {
        // Points and setting changes are taken only for the exact Setting given at construction;
        // the test compares references.
        if (s != source) return;
        addPoint(new MarkerRenderer(label, price), t);
    }

    @Override
    public final void onSettingChanged(Setting s, int kind, boolean enabled) {
        if (s != source) return;
        // RUNNING switches running on or off. RESET restarts only when enabled is true, and other
        // kinds are ignored.
        if (kind == Mode.RUNNING) {
            setRunning(enabled);
        } else if (kind == Mode.RESET) {
            if (enabled) restart();
        }
    }

    @Override
    public final OnlineCalculatable.Marker createMarker(SignalListener listener) {
        return listener.createMarker(markerValue.value);
    }
}
