package ttw.volumepro;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import velox.api.layer1.layers.strategies.interfaces.OnlineCalculatable;

public final class MarkerRenderer implements SignalListener {
    private static final Font LABEL_FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 11);
    private static final int GAP = 3;

    private final MarkerLabel label;
    private final double price;

    public MarkerRenderer(MarkerLabel label, double price) {
        this.label = label;
        this.price = price;
    }

    @Override
    public final OnlineCalculatable.Marker createMarker(MarkerConfig config) {
        BufferedImage image = renderLabeledMarker(config, label);
        int w = image.getWidth(), h = image.getHeight();
        // An x offset of -(w/2) centers the image on the point; a 98-wide image gives -49.
        return new OnlineCalculatable.Marker(price, -(w / 2), computeOffset(config, h), image);
    }

    public static BufferedImage renderShape(MarkerConfig config) {
        int size = sizeOf(config.size);
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = createGraphics(image);
        drawShape(g, config, 0, 0, size);
        g.dispose();
        return image;
    }

    public static BufferedImage renderLabeledMarker(MarkerConfig config, MarkerLabel info) {
        // The label is drawn only when showPrice is Enabled and info is non-null; otherwise only
        // the plain shape is rendered.
        String label = config.showPrice == EnabledState.Enabled && info != null ? labelOf(info) : "";
        if (label.isEmpty()) {
            return renderShape(config);
        }
        int size = sizeOf(config.size);
        // A 1x1 image is used only to read font metrics, because the final size depends on the
        // text width.
        BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        Graphics2D pg = probe.createGraphics();
        FontMetrics metrics = pg.getFontMetrics(LABEL_FONT);
        pg.dispose();
        int textWidth = metrics.stringWidth(label);
        // The blank left margin equals the text side, so the shape stays at the image center.
        // Example: size 12 and text width 40 give side 43 and width 98.
        int side = GAP + textWidth;
        int width = size + 2 * side;
        int height = Math.max(size, metrics.getHeight());
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = createGraphics(image);
        drawShape(g, config, side, (height - size) / 2, size);
        g.setFont(LABEL_FONT);
        g.setColor(config.color);
        // This baseline centers the text vertically in the image.
        g.drawString(label, side + size + GAP, (height - metrics.getHeight()) / 2 + metrics.getAscent());
        g.dispose();
        return image;
    }

    /**
     * For iconHeight 12 this gives: Above 3, FarAbove 15, Below -15, FarBelow -27, and any other
     * position -6.
     */
    public static int computeOffset(MarkerConfig config, int iconHeight) {
        switch (config.pricePosition) {
            case Above:
                return GAP;
            case FarAbove:
                return iconHeight + GAP;
            case Below:
                return -iconHeight - GAP;
            case FarBelow:
                return -2 * iconHeight - GAP;
            default:
                return -iconHeight / 2;
        }
    }

    /**
     * Side length of the square image in pixels; any unlisted size gives 12.
     */
    private static int sizeOf(MarkerSize size) {
        switch (size) {
            case Tiny:
                return 6;
            case Small:
                return 9;
            case Large:
                return 16;
            case Huge:
                return 20;
            default:
                return 12;
        }
    }

    /**
     * When one part is empty, the other is used alone with no space. Both getters must return
     * non-null.
     */
    private static String labelOf(MarkerLabel info) {
        if (info.getName().isEmpty()) return info.getLocation();
        if (info.getLocation().isEmpty()) return info.getName();
        return info.getName() + " " + info.getLocation();
    }

    private static Graphics2D createGraphics(BufferedImage image) {
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        return g;
    }

    private static void drawShape(Graphics2D g, MarkerConfig config, int x, int y, int size) {
        g.setColor(config.color);
        int mid = size / 2;
        // Vertices use size - 1 so polygons stay inside the size-by-size image.
        int last = size - 1;
        switch (config.shape) {
            case Square:
                g.fillRect(x, y, size, size);
                break;
            case Diamond:
                g.fillPolygon(new Polygon(
                        new int[]{x + mid, x + last, x + mid, x},
                        new int[]{y, y + mid, y + last, y + mid}, 4));
                break;
            case TriangleUp:
                g.fillPolygon(new Polygon(
                        new int[]{x + mid, x + last, x},
                        new int[]{y, y + last, y + last}, 3));
                break;
            case TriangleDown:
                g.fillPolygon(new Polygon(
                        new int[]{x, x + last, x + mid},
                        new int[]{y, y, y + last}, 3));
                break;
            case ArrowUp:
                // The shaft is 2 * (size / 6) wide; for size 12 it runs from x + 4 to x + 8.
                g.fillPolygon(new Polygon(
                        new int[]{x + mid, x + last, x + mid + size / 6, x + mid + size / 6, x + mid - size / 6, x + mid - size / 6, x},
                        new int[]{y, y + mid, y + mid, y + last, y + last, y + mid, y + mid}, 7));
                break;
            case ArrowDown:
                g.fillPolygon(new Polygon(
                        new int[]{x + mid - size / 6, x + mid + size / 6, x + mid + size / 6, x + last, x + mid, x, x + mid - size / 6},
                        new int[]{y, y, y + mid, y + mid, y + last, y + mid, y + mid}, 7));
                break;
            case Cross:
                // The stroke is at least 2 px wide. Lines are inset by 1 px so the round caps stay
                // in the image.
                g.setStroke(new BasicStroke(Math.max(2f, size / 5f), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                g.drawLine(x + 1, y + 1, x + last - 1, y + last - 1);
                g.drawLine(x + 1, y + last - 1, x + last - 1, y + 1);
                break;
            default:
                g.fillOval(x, y, size, size);
                break;
        }
    }
}
