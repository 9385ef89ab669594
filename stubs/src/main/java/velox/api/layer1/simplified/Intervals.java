// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.simplified;

public final class Intervals {
    public static final long INTERVAL_100_MILLISECONDS = 100_000_000L;
    public static final long INTERVAL_200_MILLISECONDS = 200_000_000L;
    public static final long INTERVAL_500_MILLISECONDS = 500_000_000L;
    public static final long INTERVAL_5_SECONDS = 5_000_000_000L;

    private Intervals() {
    }
}
