package ttw.volumepro;

import java.awt.Color;
import java.util.EnumSet;
import java.util.Set;

import velox.api.layer1.messages.indicators.StrategyUpdateGeneratorFilter.StrategyUpdateGeneratorEventType;

/**
 * Either a mode-bound signal or, with null mode, a settings page identified by page.
 */
public final class VolumeSignal extends SignalSpec<IndicatorComponent> {
    private final IndicatorComponent series;
    private final Setting mode;
    private final int page;

    public VolumeSignal(IndicatorComponent series, Setting mode, int page) {
        this.series = series;
        this.mode = mode;
        this.page = page;
    }

    @Override
    public final String getLabel() {
        // The page is used only when mode is null. Unknown pages and modes both fall back to
        // "Telegram".
        if (mode == null) {
            switch (page) {
                case SettingsPage.VDELTA: return "vDelta";
                case SettingsPage.HIT_LIFT: return "Hit/Lift";
                case SettingsPage.IMBALANCE_MARKERS: return "Imbalance Markers";
                case SettingsPage.DELTA_ABSOLUTE_MARKERS: return "Delta Absolute Markers";
                case SettingsPage.ZERO_CROSS_MARKERS: return "Zero-Cross Markers";
                case SettingsPage.GENERAL: return "General";
                default: return "Telegram";
            }
        }
        switch (mode) {
            case ExponentialDelta: return "vDelta";
            case ExponentialHitBid: return "Hit Bid";
            case ExponentialLiftAsk: return "Lift Ask";
            // The marker labels equal the label strings VolumeDeltaEngine attaches to its markers.
            case PlaceMarkerBuy: return "vDelta Buy";
            case PlaceMarkerSell: return "vDelta Sell";
            case ZeroCrossAsk: return "vDelta Buy Zerocross";
            case ZeroCrossBid: return "vDelta Sell Zerocross";
            case DeltaAbsoluteMarkerAsk: return "vDelta Buy Absolute";
            case DeltaAbsoluteMarkerBid: return "vDelta Sell Absolute";
            default: return "Telegram";
        }
    }

    @Override
    public final String getFullLabel() {
        // The prefix is the same name VolumeDeltaComponent registers with.
        return "MarketVolumePro " + getLabel();
    }

    @Override
    public final String getDescription() {
        // Mode signals reuse the label; only pages have longer descriptions.
        if (mode != null) {
            return getLabel();
        }
        switch (page) {
            case SettingsPage.VDELTA:
                return "vDelta: exponentially decayed Lift-Ask minus Hit-Bid volume.";
            case SettingsPage.HIT_LIFT:
                return "Hit-Bid and Lift-Ask: exponentially decayed aggressor volumes.";
            case SettingsPage.IMBALANCE_MARKERS:
                return "Imbalance markers: vDelta / (Lift-Ask + Hit-Bid) crosses the threshold (percent).";
            case SettingsPage.DELTA_ABSOLUTE_MARKERS:
                return "Delta absolute markers: |vDelta| crosses the threshold (contracts).";
            case SettingsPage.ZERO_CROSS_MARKERS:
                return "Zero-cross markers: vDelta changes its sign.";
            case SettingsPage.GENERAL:
                return "Decay window (seconds) of Hit-Bid, Lift-Ask and vDelta.";
            default:
                return "Telegram";
        }
    }

    @Override
    public final IndicatorComponent getSeries() {
        return series;
    }

    @Override
    public final Setting getMode() {
        return mode;
    }

    @Override
    public final MarkerConfig getMarker() {
        // Buy markers sit below the price and sell markers above. Imbalance uses triangles,
        // zero-cross circles and absolute diamonds. Other modes get a default MarkerConfig.
        switch (mode) {
            case PlaceMarkerBuy:
                return new MarkerConfig(MarkerShape.TriangleUp, PricePosition.Below, Color.GREEN);
            case PlaceMarkerSell:
                return new MarkerConfig(MarkerShape.TriangleDown, PricePosition.Above, Color.RED);
            case ZeroCrossAsk:
                return new MarkerConfig(MarkerShape.Circle, PricePosition.Below, Color.CYAN);
            case ZeroCrossBid:
                return new MarkerConfig(MarkerShape.Circle, PricePosition.Above, Color.MAGENTA);
            case DeltaAbsoluteMarkerAsk:
                return new MarkerConfig(MarkerShape.Diamond, PricePosition.Below, Color.GREEN);
            case DeltaAbsoluteMarkerBid:
                return new MarkerConfig(MarkerShape.Diamond, PricePosition.Above, Color.RED);
            default:
                return new MarkerConfig();
        }
    }

    @Override
    public final Color getFillColor() {
        // Hit bid is red, lift ask green, and every other mode cyan.
        switch (mode) {
            case ExponentialHitBid: return Color.RED;
            case ExponentialLiftAsk: return Color.GREEN;
            default: return Color.CYAN;
        }
    }

    @Override
    public final Set<StrategyUpdateGeneratorEventType> getEventTypes() {
        // Only trade events are requested, matching the engine's onTrade input.
        return EnumSet.of(StrategyUpdateGeneratorEventType.TRADES);
    }
}
