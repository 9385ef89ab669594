// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.messages.indicators;

public final class IndicatorLineStyle {
    public static final IndicatorLineStyle NONE = new IndicatorLineStyle("NONE");
    public static final IndicatorLineStyle DEFAULT = new IndicatorLineStyle("DEFAULT");

    public final String name;

    private IndicatorLineStyle(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
