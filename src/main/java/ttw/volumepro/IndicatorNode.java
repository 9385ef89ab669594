package ttw.volumepro;

/**
 * Node in the signal graph that receives values from upstream and forwards them to registered
 * listeners.
 */
public interface IndicatorNode {
    void clearListeners();

    void addListener(SignalKey key, IndicatorNode listener);

    void removeListener(IndicatorNode listener);

    void onReset();

    void onTimeUpdate(long time);

    void onDouble(SignalKey key, double value, long time);

    void onText(SignalKey key, int mode, MarkerLabel value, long time);

    void onBoolean(SignalKey key, int mode, boolean value);
}
