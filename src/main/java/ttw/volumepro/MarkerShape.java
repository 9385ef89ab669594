/*
 * Marker shapes, kept in the order MarkerConfig uses for its ordinal mapping to saved settings.
 */
package ttw.volumepro;

public enum MarkerShape {
    Circle,
    Square,
    Diamond,
    TriangleUp,
    TriangleDown,
    ArrowUp,
    ArrowDown,
    Cross
}
