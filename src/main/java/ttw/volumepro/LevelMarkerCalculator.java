/*
 * Feeds values from one Setting into the inherited level calculation and lets that setting toggle
 * visibility or trigger a reset; it starts running as soon as it is constructed.
 */
package ttw.volumepro;

public final class LevelMarkerCalculator extends LevelCalculatorBase {
    private final Setting source;
    private boolean visible = true;

    public LevelMarkerCalculator(IndicatorContext indicators, InstrumentSettings context, Setting s) {
        super(indicators, context);
        source = s;
        setRunning(true);
    }

    @Override
    public final void onValue(Setting s, double value, long t) {
        // This is a reference comparison, so updates from any other Setting instance are ignored,
        // even an equal one.
        if (s != source) return;
        applyValue(value, t);
    }

    @Override
    public final boolean isVisible() {
        return visible;
    }

    @Override
    public final void onSettingChanged(Setting s, int kind, boolean enabled) {
        if (s != source) return;
        if (kind == Mode.VISIBLE) {
            visible = enabled;
            refresh(false);
        } else if (kind == Mode.RESET) {
            // A reset happens only when enabled is true; a RESET notification with false changes
            // nothing.
            if (enabled) reset();
        }
    }
}
