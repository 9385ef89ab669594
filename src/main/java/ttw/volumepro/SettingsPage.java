package ttw.volumepro;

/**
 * Page ids passed to VolumeSignal. An unlisted page is labeled Telegram.
 */
public final class SettingsPage {
    public static final int VDELTA = 2;
    public static final int HIT_LIFT = 3;
    public static final int IMBALANCE_MARKERS = 4;
    public static final int DELTA_ABSOLUTE_MARKERS = 5;
    public static final int ZERO_CROSS_MARKERS = 6;
    public static final int GENERAL = 7;
    public static final int TELEGRAM = 8;
}
