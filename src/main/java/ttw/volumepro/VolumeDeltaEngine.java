package ttw.volumepro;

import java.util.LinkedHashMap;
import java.util.Map;

import velox.api.layer1.data.TradeInfo;

/**
 * Keeps exponentially decayed aggressor volumes per instrument and emits the vDelta and hit/lift
 * series plus threshold markers.
 */
public final class VolumeDeltaEngine extends ComponentBase implements TradeListener {
    private static final String BUY = "vDelta Buy";
    private static final String SELL = "vDelta Sell";
    private static final String BUY_ZERO_CROSS = "vDelta Buy Zerocross";
    private static final String SELL_ZERO_CROSS = "vDelta Sell Zerocross";
    private static final String BUY_ABSOLUTE = "vDelta Buy Absolute";
    private static final String SELL_ABSOLUTE = "vDelta Sell Absolute";

    private final SettingsEntry<VolumeSettings, VolumeProSettings> settings;
    /**
     * Trade and time callbacks both change the accumulators and armed flags, always under this
     * lock.
     */
    private final Object lock = new Object();
    private double hitBid;
    private double liftAsk;
    private long lastTime;
    private int lastSign;
    /**
     * Each marker fires once per crossing: its flag is cleared when it fires and set again once
     * the value is back inside the threshold.
     */
    private boolean buyArmed = true;
    private boolean sellArmed = true;
    private boolean absoluteAskArmed = true;
    private boolean absoluteBidArmed = true;
    /**
     * Written outside the lock; volatile so the trade path sees it.
     */
    private volatile boolean historyDone;

    public VolumeDeltaEngine(IndicatorContext context, InstrumentSettings instrument,
                             SettingsEntry<VolumeSettings, VolumeProSettings> settings) {
        super(context, instrument);
        this.settings = settings;
        // Covers every Setting this engine writes with notifyDouble or notifyText.
        ensureKey(Setting.ExponentialDelta);
        ensureKey(Setting.ExponentialHitBid);
        ensureKey(Setting.ExponentialLiftAsk);
        ensureKey(Setting.PlaceMarkerBuy);
        ensureKey(Setting.PlaceMarkerSell);
        ensureKey(Setting.ZeroCrossAsk);
        ensureKey(Setting.ZeroCrossBid);
        ensureKey(Setting.DeltaAbsoluteMarkerAsk);
        ensureKey(Setting.DeltaAbsoluteMarkerBid);
    }

    @Override
    public final void onTrade(long time, int price, int size, TradeInfo tradeInfo) {
        synchronized (lock) {
            // Decay runs before size is added, so the new trade enters at full weight.
            long now = decay(time);
            // Bid-aggressor trades add to liftAsk. All other trades, including those with null
            // tradeInfo, count as hit bid.
            if (tradeInfo != null && tradeInfo.isBidAggressor) {
                liftAsk += size;
            } else {
                hitBid += size;
            }
            // Series are published at the decayed time before markers are evaluated.
            publish(now);
            evaluate(price, now);
        }
    }

    @Override
    public final void onTimestamp(long time) {
        advance(time);
    }

    @Override
    public final void onTimeUpdate(long time) {
        advance(time);
    }

    @Override
    public final void onHistoryDone() {
        historyDone = true;
    }

    @Override
    public final void onReset() {
        super.onReset();
        synchronized (lock) {
            hitBid = 0;
            liftAsk = 0;
            lastTime = 0;
            lastSign = 0;
            buyArmed = true;
            sellArmed = true;
            absoluteAskArmed = true;
            absoluteBidArmed = true;
        }
    }

    private void advance(long time) {
        synchronized (lock) {
            // Before the first trade lastTime is 0, so time ticks do nothing. Repeated or earlier
            // times are ignored as well.
            if (lastTime == 0 || time <= lastTime) return;
            long now = decay(time);
            publish(now);
            // Rearming here lets decay alone reset a marker, so it can fire again on the next
            // trade.
            rearm();
        }
    }

    private long decay(long time) {
        if (lastTime == 0) {
            lastTime = time;
            return time;
        }
        if (time > lastTime) {
            // Times are nanoseconds, so the window in seconds is scaled by 1e9, and windows below
            // 1 count as 1. Example: a 60 s window with 30 s elapsed gives a factor of exp(-0.5),
            // about 0.61.
            double tau = Math.max(1, settings.value.decayWindow) * 1e9;
            double factor = Math.exp(-(time - lastTime) / tau);
            hitBid *= factor;
            liftAsk *= factor;
            lastTime = time;
        }
        // An earlier time leaves the values untouched and returns the latest clock, so published
        // times never go back.
        return lastTime;
    }

    private void publish(long time) {
        notifyDouble(Setting.ExponentialHitBid, hitBid, time);
        notifyDouble(Setting.ExponentialLiftAsk, liftAsk, time);
        notifyDouble(Setting.ExponentialDelta, liftAsk - hitBid, time);
    }

    private double imbalance() {
        double total = liftAsk + hitBid;
        // A percent in -100..100: liftAsk 300 and hitBid 100 give 50. A zero total yields 0
        // instead of dividing by zero.
        return total > 0 ? (liftAsk - hitBid) / total * 100 : 0;
    }

    private void rearm() {
        VolumeSettings vs = settings.value;
        double imbalance = imbalance();
        double delta = liftAsk - hitBid;
        // Only sets flags. Firing stays in evaluate, so markers always carry a trade price.
        if (imbalance <= vs.imbalanceThreshold) buyArmed = true;
        if (imbalance >= -vs.imbalanceThreshold) sellArmed = true;
        if (delta <= vs.absoluteThreshold) absoluteAskArmed = true;
        if (delta >= -vs.absoluteThreshold) absoluteBidArmed = true;
    }

    private void evaluate(int price, long time) {
        VolumeSettings vs = settings.value;
        double delta = liftAsk - hitBid;
        double imbalance = imbalance();

        if (imbalance > vs.imbalanceThreshold) {
            if (buyArmed) {
                buyArmed = false;
                signal(vs.imbalanceState, Setting.PlaceMarkerBuy, BUY, vs.imbalanceAlert, SignalType.VDELTA, SignalSide.BUY, price, delta, time);
            }
        } else {
            buyArmed = true;
        }
        if (imbalance < -vs.imbalanceThreshold) {
            if (sellArmed) {
                sellArmed = false;
                signal(vs.imbalanceState, Setting.PlaceMarkerSell, SELL, vs.imbalanceAlert, SignalType.VDELTA, SignalSide.SELL, price, delta, time);
            }
        } else {
            sellArmed = true;
        }

        // lastSign keeps the last non-zero sign, so a path of +, 0, - still counts as one cross.
        // The first non-zero sign after a reset never signals, because lastSign starts at 0.
        int sign = delta > 0 ? 1 : delta < 0 ? -1 : 0;
        if (sign != 0) {
            if (lastSign < 0 && sign > 0) {
                signal(vs.zeroCrossState, Setting.ZeroCrossAsk, BUY_ZERO_CROSS, vs.zeroCrossAlert, SignalType.VDELTA_ZERO_CROSS, SignalSide.BUY, price, delta, time);
            } else if (lastSign > 0 && sign < 0) {
                signal(vs.zeroCrossState, Setting.ZeroCrossBid, SELL_ZERO_CROSS, vs.zeroCrossAlert, SignalType.VDELTA_ZERO_CROSS, SignalSide.SELL, price, delta, time);
            }
            lastSign = sign;
        }

        // Same one-shot rule as the imbalance markers, applied to raw delta in contracts.
        if (delta > vs.absoluteThreshold) {
            if (absoluteAskArmed) {
                absoluteAskArmed = false;
                signal(vs.absoluteState, Setting.DeltaAbsoluteMarkerAsk, BUY_ABSOLUTE, vs.absoluteAlert, SignalType.VDELTA_ABSOLUTE, SignalSide.BUY, price, delta, time);
            }
        } else {
            absoluteAskArmed = true;
        }
        if (delta < -vs.absoluteThreshold) {
            if (absoluteBidArmed) {
                absoluteBidArmed = false;
                signal(vs.absoluteState, Setting.DeltaAbsoluteMarkerBid, SELL_ABSOLUTE, vs.absoluteAlert, SignalType.VDELTA_ABSOLUTE, SignalSide.SELL, price, delta, time);
            }
        } else {
            absoluteBidArmed = true;
        }
    }

    private void signal(EnabledState state, Setting key, String label, AlertSettings alert, int signalType, int side,
                        int price, double delta, long time) {
        // The armed flag is already cleared in evaluate even for a disabled family, so enabling it
        // later fires nothing until the value re-crosses.
        if (state != EnabledState.Enabled) return;
        String priceText = instrument.formatPips(price);
        notifyText(key, price, new MarkerLabel(priceText, label), time);
        // Markers are drawn during history replay too. Sounds and Telegram go out only after
        // history is done and the provider is live.
        if (!historyDone || !provider.isLive()) return;
        String valueText = instrument.formatValue(delta);
        provider.playLiveAlert(alert.buildSound(instrument.root, label, valueText, priceText));
        provider.playSoundAlert(label, String.format("%s %s, vDelta %s, at %s", instrument.root, label, valueText, priceText));
        // LinkedHashMap keeps Price before vDelta in the sent fields.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("Price", priceText);
        fields.put("vDelta", valueText);
        getSender().sendSignal(signalType, side, fields);
    }
}
