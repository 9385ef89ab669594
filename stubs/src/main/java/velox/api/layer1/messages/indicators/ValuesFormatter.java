// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.messages.indicators;

public interface ValuesFormatter {
    String formatWidget(double value);

    String formatTooltip(double value, double min, double max, int decimals);
}
