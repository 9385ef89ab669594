package ttw.volumepro;

import velox.api.layer1.layers.strategies.interfaces.OnlineCalculatable;

public final class MarkerCalculator extends MarkerCalculatorBase {
    private final Setting source;
    private final ColorEntry<MarkerConfig, MarkerSettings> markerValue;

    public MarkerCalculator(IndicatorContext indicators, InstrumentSettings context, ColorEntry<MarkerConfig, MarkerSettings> ms, Setting s) {
        super(indicators, context);
        source = s;
        markerValue = ms;
    }

    @Override
    public final void onPointEvent(Setting s, int kind, ErrorInfo error, long t) {
        if (s != source) return;
        addPoint(new MarkerRenderer(error, kind), t);
    }

    @Override
    public final void onSettingChanged(Setting s, int kind, boolean enabled) {
        if (s != source) return;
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
