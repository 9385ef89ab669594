// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.common;

public final class VersionHelper {
    private VersionHelper() {
    }

    public static String getBookmapVersion() {
        return "7.x-standin";
    }
}
