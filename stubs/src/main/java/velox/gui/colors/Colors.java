// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.gui.colors;

import java.awt.Color;

public final class Colors {
    public static final Color TRANSPARENT = new Color(0, 0, 0, 0);

    private Colors() {
    }
}
