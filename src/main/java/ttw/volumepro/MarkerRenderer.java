package ttw.volumepro;

import java.awt.image.BufferedImage;

import velox.api.layer1.layers.strategies.interfaces.OnlineCalculatable;

public final class MarkerRenderer implements SignalListener {
    private final ErrorInfo error;
    private final double price;

    public MarkerRenderer(ErrorInfo error, double price) {
        this.error = error;
        this.price = price;
    }

    @Override
    public final OnlineCalculatable.Marker createMarker(MarkerConfig config) {
        BufferedImage image = MarkerRenderer2.renderLabeledMarker(config, error);
        int w = image.getWidth(), h = image.getHeight();
        return new OnlineCalculatable.Marker(price, -(w / 2), MarkerRenderer2.computeOffset(config, h), image);
    }
}
