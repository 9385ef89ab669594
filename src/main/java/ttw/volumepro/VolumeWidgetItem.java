package ttw.volumepro;

/**
 * Color entry named after the owning widget, starting from the spec's fill color.
 */
final class VolumeWidgetItem extends NamedColor {
    private SignalSpec spec;
    private VolumeWidget owner;

    VolumeWidgetItem(VolumeWidget owner, SignalSpec spec) {
        this.owner = owner;
        this.spec = spec;
        text = this.owner.getName();
        color = spec.getFillColor();
    }
}
