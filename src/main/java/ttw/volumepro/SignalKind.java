package ttw.volumepro;

/**
 * Kinds passed to createSettingsItems. Each marker family has a header, an options and a footer
 * kind, and each is rendered as separate rows.
 */
public final class SignalKind {
    public static final int NONE = 0;
    public static final int INDICATOR = 1;
    public static final int MARKER = 2;
    public static final int GENERAL = 3;
    public static final int DELTA = 4;
    public static final int HIT_LIFT = 5;
    public static final int PLACE_MARKER_HEADER = 6;
    public static final int PLACE_MARKER_OPTIONS = 7;
    public static final int PLACE_MARKER_FOOTER = 8;
    public static final int DELTA_ABSOLUTE_HEADER = 9;
    public static final int DELTA_ABSOLUTE_OPTIONS = 10;
    public static final int DELTA_ABSOLUTE_FOOTER = 11;
    public static final int ZERO_CROSS_HEADER = 12;
    public static final int ZERO_CROSS_OPTIONS = 13;
    public static final int ZERO_CROSS_FOOTER = 14;
}
