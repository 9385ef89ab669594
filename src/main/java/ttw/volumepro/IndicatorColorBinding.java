/*
 * Adapts the platform color interface to the owning indicator, routing color reads and writes
 * through one scope fixed at construction.
 */
package ttw.volumepro;

import java.awt.Color;

import velox.api.layer1.messages.indicators.IndicatorColorInterface;
import velox.colors.ColorsChangedListener;

final class IndicatorColorBinding implements IndicatorColorInterface {
   private String scope;
   private ColoredIndicator owner;

   IndicatorColorBinding(ColoredIndicator owner, String scope) {
      this.owner = owner;
      this.scope = scope;
   }

   /**
    * The write lands in the owner's store under this binding's scope, keyed by name.
    */
   public final void set(String name, Color color) {
      this.owner.setColor(this.scope, name, color);
   }

   public final Color getOrDefault(String name, Color defaultColor) {
      // The default color is not consulted; the result comes only from the owner's lookup.
      return this.owner.getColor(this.scope, name);
   }

   public final void addColorChangeListener(ColorsChangedListener listener) {
   }
}
