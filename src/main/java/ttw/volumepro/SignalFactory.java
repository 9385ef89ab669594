package ttw.volumepro;

public final class SignalFactory {
    private final VolumeDeltaComponent parent;

    public SignalFactory(VolumeDeltaComponent parent) {
        this.parent = parent;
    }

    /**
     * Page 0 is passed but ignored, because getLabel uses the page only when mode is null.
     */
    public final SignalSpec createForMode(Setting mode) {
        return new VolumeSignal(parent, mode, 0);
    }

    public final SignalSpec createForPage(int page) {
        return new VolumeSignal(parent, null, page);
    }
}
