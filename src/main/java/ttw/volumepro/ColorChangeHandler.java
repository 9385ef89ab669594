/*
 * Forwards each colors-changed notification to the owning indicator, asking it to invalidate the
 * scope string fixed at construction.
 */
package ttw.volumepro;

import velox.colors.ColorsChangedListener;

final class ColorChangeHandler implements ColorsChangedListener {
   private String scope;
   private ColoredIndicator owner;

   ColorChangeHandler(ColoredIndicator owner, String scope) {
      this.owner = owner;
      this.scope = scope;
   }

   public final void onColorsChanged() {
      this.owner.invalidateAlias(this.scope);
   }
}
