// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.messages;

public class CurrentTimeUserMessage {
    public final long time;

    public CurrentTimeUserMessage(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "CurrentTimeUserMessage[time=" + time + "]";
    }
}
