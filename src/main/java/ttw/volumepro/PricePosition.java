/*
 * Price label positions, kept in the order MarkerConfig uses for its ordinal mapping to saved
 * settings.
 */
package ttw.volumepro;

public enum PricePosition {
    Center,
    Above,
    Below,
    FarAbove,
    FarBelow
}
