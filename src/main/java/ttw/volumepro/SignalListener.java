/*
 * Callback that builds a chart marker from a MarkerConfig. onInterval is optional and does nothing
 * by default.
 */
package ttw.volumepro;

import velox.api.layer1.layers.strategies.interfaces.OnlineCalculatable;

public interface SignalListener {
    OnlineCalculatable.Marker createMarker(MarkerConfig config);

    default void onInterval(long time) {
    }
}
