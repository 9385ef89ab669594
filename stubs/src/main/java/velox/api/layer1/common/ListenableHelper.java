// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.common;

import velox.api.layer1.Layer1ApiProvider;

public final class ListenableHelper {
    private ListenableHelper() {
    }

    public static void addListeners(Layer1ApiProvider provider, Object listener) {
        provider.addListener(listener);
    }

    public static void removeListeners(Layer1ApiProvider provider, Object listener) {
        provider.removeListener(listener);
    }
}
