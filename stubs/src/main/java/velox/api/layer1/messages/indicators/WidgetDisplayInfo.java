// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.messages.indicators;

public class WidgetDisplayInfo {
    public enum Type {
        DEFAULT,
        SYMMETRIC
    }

    public final Type type;
    public final double centerValue;

    public WidgetDisplayInfo(Type type, double centerValue) {
        this.type = type;
        this.centerValue = centerValue;
    }

    @Override
    public String toString() {
        return "WidgetDisplayInfo[type=" + type + ", centerValue=" + centerValue + "]";
    }
}
