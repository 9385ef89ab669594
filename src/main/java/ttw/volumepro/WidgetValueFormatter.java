/*
 * Formats indicator values for widget and tooltip display with the owner's shared widgetFormat,
 * showing NaN as a placeholder.
 */
package ttw.volumepro;

import velox.api.layer1.messages.indicators.ValuesFormatter;

final class WidgetValueFormatter implements ValuesFormatter {
   private ColoredIndicator owner;

   WidgetValueFormatter(ColoredIndicator owner) {
      this.owner = owner;
   }

   public final String formatWidget(double value) {
      return Double.isNaN(value) ? "---" : this.owner.widgetFormat.format(value);
   }

   /**
    * Bounds and decimals are unused, so tooltip text matches the widget text.
    */
   public final String formatTooltip(double value, double lowerBound, double upperBound, int decimals) {
      return Double.isNaN(value) ? "---" : this.owner.widgetFormat.format(value);
   }
}
