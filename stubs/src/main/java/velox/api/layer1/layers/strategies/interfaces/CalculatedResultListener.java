// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.layers.strategies.interfaces;

public interface CalculatedResultListener {
    void provideResponse(Object value);

    void setCompleted();

    default boolean isCancelled() {
        return false;
    }
}
