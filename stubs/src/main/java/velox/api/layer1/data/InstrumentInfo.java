// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.data;

public class InstrumentInfo {
    public final String symbol;
    public final String type;
    public final double pips;
    public final double multiplier;
    public final double sizeMultiplier;
    public final boolean isFullDepth;

    public InstrumentInfo(String symbol, String type, double pips, double multiplier,
            double sizeMultiplier, boolean isFullDepth) {
        this.symbol = symbol;
        this.type = type;
        this.pips = pips;
        this.multiplier = multiplier;
        this.sizeMultiplier = sizeMultiplier;
        this.isFullDepth = isFullDepth;
    }

    @Override
    public String toString() {
        return "InstrumentInfo[symbol=" + symbol + ", type=" + type + ", pips=" + pips
                + ", multiplier=" + multiplier + ", sizeMultiplier=" + sizeMultiplier
                + ", isFullDepth=" + isFullDepth + "]";
    }
}
