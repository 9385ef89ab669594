package ttw.volumepro;

public final class SignalSide {
    public static final int BUY = 1;
    public static final int SELL = 2;
    public static final int THIRD = 3;

    /**
     * Values start at 1. copyValues returns a fresh array, so callers cannot change this one.
     */
    private static final int[] VALUES = new int[] { BUY, SELL, THIRD };

    static int[] copyValues() {
        return VALUES.clone();
    }
}
