package ttw.volumepro;

import java.util.ArrayList;
import java.util.List;

import velox.api.layer1.messages.indicators.IndicatorColorScheme;

/**
 * Passes the platform's colour queries for one SignalSpec on to the owning ColoredIndicator.
 */
final class ColorSchemeAdapter implements IndicatorColorScheme {
   private SignalSpec context;
   private IndicatorContext indicator;
   private ColoredIndicator owner;

   ColorSchemeAdapter(ColoredIndicator owner, SignalSpec context, IndicatorContext indicator) {
      this.owner = owner;
      this.context = context;
      this.indicator = indicator;
   }

   public final IndicatorColorScheme.ColorDescription[] getColors() {
      List<NamedColor> descriptions = this.owner.getColorDescriptions(this.context);
      List<IndicatorColorScheme.ColorDescription> colors = new ArrayList<>();

      for (NamedColor description : descriptions) {
         // Caches each default colour by name on the owner. createColorConfigItem and getColor
         // fall back on this cache, so it is filled only once getColors has run. A repeated name
         // keeps the later colour.
         this.owner.colorsByName.put(description.text, description.color);
         colors.add(new IndicatorColorScheme.ColorDescription(this.indicator.getClass(), description.text, description.color, false));
      }

      return colors.toArray(new IndicatorColorScheme.ColorDescription[0]);
   }

   public final String getColorFor(Double value) {
      return this.owner.getColorFor(this.context, value);
   }

   public final IndicatorColorScheme.ColorIntervalResponse getColorIntervalsList(double start, double end) {
      return this.owner.getColorIntervals(this.context, start, end);
   }
}
