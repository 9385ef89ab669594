/*
 * Static helpers that turn icon, alert and enabled enums into display text and parse that text
 * back. The choice lists and the parse methods both go through the same name functions, so text
 * taken from a choice list parses back to the first constant whose name matches it.
 */
package ttw.volumepro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class DisplayNames {

    private DisplayNames() {
    }

    /**
     * Returns a fixed escape string for each listed icon. Any icon without a case gives the empty
     * string, and a null icon makes the switch throw NullPointerException.
     */
    public static String getEmojiName(IconType icon) {
        switch (icon) {
            case ThumbsUp:
                return "\uD83D\uDC4D";
            case ChartUp:
                return "\uD83D\uDCC8";
            case ChartDown:
                return "\uD83D\uDCC9";
            case OpenBook:
                return "\uD83D\uDCD6";
            case MagnifyingGlass:
                return "\uD83D\uDD0D";
            case BalanceScale:
                return "\u2696\uFE0F";
            case StopSign:
                return "\uD83D\uDED1";
            case Plus:
                return "\u2795";
            case Minus:
                return "\u2796";
            case FinishFlag:
                return "\uD83C\uDFC1";
            case Rocket:
                return "\uD83D\uDE80";
            case RedDot:
                return "\uD83D\uDD34";
            case GreenDot:
                return "\uD83D\uDFE2";
            case SnowCappedMountain:
                return "\uD83C\uDFD4\uFE0F";
            case Runner:
                return "\uD83C\uDFC3";
            case HighVoltage:
                return "\u26A1";
            case ArrowTurnUp:
                return "\u2934\uFE0F";
            case ArrowTurnDown:
                return "\u2935\uFE0F";
            case MoneyBag:
                return "\uD83D\uDCB0";
            case Broom:
                return "\uD83E\uDDF9";
            case CrossedSwords:
                return "\u2694\uFE0F";
            case EjectButton:
                return "\u23CF\uFE0F";
            default:
                return "";
        }
    }

    /**
     * Any kind without its own case maps to "None", NONE included, so several kinds could share
     * that name.
     */
    public static String getAlertTypeName(AlertKind kind) {
        switch (kind) {
            case Attention:
                return "Attention";
            case Notify:
                return "Notification";
            case PriceLevel:
                return "Price Level";
            case Signal:
                return "Signal";
            case Confirm:
                return "Confirmation";
            default:
                return "None";
        }
    }

    /**
     * Order follows AlertKind.copyValues(). skipNone drops only the NONE constant itself, so other
     * kinds that fall to the default name still add "None".
     */
    public static Collection<String> getAlertTypeChoices(boolean skipNone) {
        List<String> choices = new ArrayList<>();
        for (AlertKind kind : AlertKind.copyValues()) {
            if (skipNone && kind == AlertKind.NONE) continue;
            choices.add(getAlertTypeName(kind));
        }
        return choices;
    }

    /**
     * Compares exactly and case-sensitively against each kind's display name in copyValues order
     * and returns the first match. For example, "Price Level" gives PriceLevel, while "price
     * level" or null gives fallback.
     */
    public static AlertKind parseAlertType(String name, AlertKind fallback) {
        for (AlertKind kind : AlertKind.copyValues()) {
            if (getAlertTypeName(kind).equals(name)) return kind;
        }
        return fallback;
    }

    /**
     * Any state other than Enabled, null included, is shown as Disabled.
     */
    public static String getEnabledName(EnabledState state) {
        return state == EnabledState.Enabled ? "Enabled" : "Disabled";
    }

    /**
     * A fixed two-item list in Enabled, Disabled order. Arrays.asList makes it fixed-size, so
     * callers cannot add to it.
     */
    public static Collection<String> getEnabledChoices() {
        return Arrays.asList(getEnabledName(EnabledState.Enabled), getEnabledName(EnabledState.Disabled));
    }

    /**
     * Only the exact names "Enabled" and "Disabled" match; any other text gives fallback.
     */
    public static EnabledState parseEnabled(String name, EnabledState fallback) {
        for (EnabledState state : EnabledState.values()) {
            if (getEnabledName(state).equals(name)) return state;
        }
        return fallback;
    }
}
