// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.messages;

public class Layer1ApiRequestCurrentTimeEvents {
    public final boolean isAdd;
    public final long startTime;
    public final long interval;

    public Layer1ApiRequestCurrentTimeEvents(boolean isAdd, long startTime, long interval) {
        this.isAdd = isAdd;
        this.startTime = startTime;
        this.interval = interval;
    }

    @Override
    public String toString() {
        return "Layer1ApiRequestCurrentTimeEvents[isAdd=" + isAdd + ", startTime=" + startTime
                + ", interval=" + interval + "]";
    }
}
