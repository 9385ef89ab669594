/*
 * Supplies horizontal value lines by asking the owning indicator, passing the SignalSpec bound at
 * construction.
 */
package ttw.volumepro;

import java.util.Map;

import velox.api.layer1.messages.indicators.HorizontalValueLinesInfo;

final class HorizontalLinesProvider implements HorizontalValueLinesInfo {
   private SignalSpec context;
   private ColoredIndicator owner;

   HorizontalLinesProvider(ColoredIndicator owner, SignalSpec context) {
      this.owner = owner;
      this.context = context;
   }

   /**
    * The alias argument is unused, so every alias receives the same map for this context.
    */
   public final Map<Double, String> getHorizontalLines(String alias) {
      return this.owner.getHorizontalLines(this.context);
   }
}
