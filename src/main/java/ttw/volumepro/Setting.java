/*
 * Keys for indicator values and toggles. LevelCalculatorBase casts incoming SignalKeys to this
 * enum.
 */
package ttw.volumepro;

public enum Setting implements SignalKey {
    AlertHandler,
    ExponentialDelta,
    ExponentialHitBid,
    ExponentialLiftAsk,
    PlaceMarkerBuy,
    PlaceMarkerSell,
    ZeroCrossAsk,
    ZeroCrossBid,
    DeltaAbsoluteMarkerAsk,
    DeltaAbsoluteMarkerBid
}
