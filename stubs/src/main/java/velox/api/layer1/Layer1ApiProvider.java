// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1;

public interface Layer1ApiProvider {
    void sendUserMessage(Object message);

    long getCurrentTime();

    default void addListener(Object listener) {
    }

    default void removeListener(Object listener) {
    }
}
