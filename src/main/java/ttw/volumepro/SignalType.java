package ttw.volumepro;

/**
 * Codes 1 to 15, passed as signalType to MessageSender.
 */
public final class SignalType {
    public static final int LIQUIDITY = 1;
    public static final int LIQUIDITY_PLUS = 2;
    public static final int LIQUIDITY_MINUS = 3;
    public static final int IMBALANCE_UP = 4;
    public static final int IMBALANCE_DOWN = 5;
    public static final int IMBALANCE_ZERO_CROSS = 6;
    public static final int VOLUME_SPIKE = 7;
    public static final int HIDDEN_ORDER = 8;
    public static final int ICEBERG_DEVELOPMENT = 9;
    public static final int SWEEP = 10;
    public static final int ABSORPTION = 11;
    public static final int PRICE_ALERT = 12;
    public static final int VDELTA = 13;
    public static final int VDELTA_ZERO_CROSS = 14;
    public static final int VDELTA_ABSOLUTE = 15;

    /**
     * Must list every constant above. copyValues hands out a clone, so this shared array is never
     * modified by callers.
     */
    private static final int[] VALUES = new int[] {
            LIQUIDITY, LIQUIDITY_PLUS, LIQUIDITY_MINUS, IMBALANCE_UP, IMBALANCE_DOWN, IMBALANCE_ZERO_CROSS,
            VOLUME_SPIKE, HIDDEN_ORDER, ICEBERG_DEVELOPMENT, SWEEP, ABSORPTION, PRICE_ALERT,
            VDELTA, VDELTA_ZERO_CROSS, VDELTA_ABSOLUTE
    };

    static int[] copyValues() {
        return VALUES.clone();
    }
}
