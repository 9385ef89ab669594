// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.data;

public class TradeInfo {
    public final boolean isOtc;
    public final boolean isBidAggressor;

    public TradeInfo(boolean isOtc, boolean isBidAggressor) {
        this.isOtc = isOtc;
        this.isBidAggressor = isBidAggressor;
    }

    @Override
    public String toString() {
        return "TradeInfo[isOtc=" + isOtc + ", isBidAggressor=" + isBidAggressor + "]";
    }
}
