// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.common;

public final class NanoClock {
    private NanoClock() {
    }

    public static long currentTimeNanos() {
        return System.currentTimeMillis() * 1_000_000L;
    }
}
