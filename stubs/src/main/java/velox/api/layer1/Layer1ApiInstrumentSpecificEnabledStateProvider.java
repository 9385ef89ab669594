// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1;

public interface Layer1ApiInstrumentSpecificEnabledStateProvider {
    void onStrategyCheckboxEnabled(String alias, boolean isEnabled);

    boolean isStrategyEnabled(String alias);

    default void setStrategyEnabledRecheckCallback(String alias, Runnable callback) {
    }
}
