// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1;

import velox.api.layer1.data.InstrumentInfo;

public interface Layer1ApiInstrumentAdapter {
    default void onInstrumentAdded(String alias, InstrumentInfo instrumentInfo) {
    }

    default void onInstrumentRemoved(String alias) {
    }
}
