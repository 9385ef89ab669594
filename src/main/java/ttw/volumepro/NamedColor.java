package ttw.volumepro;

import java.awt.Color;

/**
 * A display name paired with the default color shown for it.
 */
public class NamedColor {
    String text;
    Color color;
}
