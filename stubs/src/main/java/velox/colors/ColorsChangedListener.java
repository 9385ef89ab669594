// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.colors;

public interface ColorsChangedListener {
    void onColorsChanged();
}
