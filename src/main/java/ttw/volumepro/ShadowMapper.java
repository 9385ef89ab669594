package ttw.volumepro;

import java.util.ArrayList;
import java.util.List;

import ttw.shadow.enums.SoundAlertShadow;
import ttw.shadow.enums.SoundTypeShadow;

/**
 * Tracks the components this mapper is attached to, and converts between shadow and local enums.
 */
public final class ShadowMapper {
    private final SignalSpec spec;
    private final int id;
    private final List<ComponentEntry> entries = new ArrayList<>();

    public ShadowMapper(SignalSpec spec, int id) {
        this.spec = spec;
        this.id = id;
    }

    public final void attach(IndicatorComponent component) {
        attach(component, SignalKind.MARKER);
    }

    public final void attach(IndicatorComponent component, int kind) {
        // Registers as pending only once per component, but each call adds an entry, so attaching
        // twice keeps both kinds.
        if (!component.getPending().contains(this)) {
            component.addPending(this);
        }
        entries.add(new ComponentEntry(component, kind));
    }

    public final String getName() {
        return spec.getLabel();
    }

    public final int getId() {
        return id;
    }

    public final List<ComponentEntry> getEntries() {
        return entries;
    }

    /**
     * These map by ordinal, so each pair of enums must declare the same constants in the same
     * order. A missing counterpart throws ArrayIndexOutOfBoundsException.
     */
    public static SoundTypeShadow toSoundTypeShadow(SoundSource source) {
        return SoundTypeShadow.values()[source.ordinal()];
    }

    public static SoundAlertShadow toSoundAlertShadow(AlertKind kind) {
        return SoundAlertShadow.values()[kind.ordinal()];
    }

    public static SoundSource toSoundType(SoundTypeShadow shadow) {
        return SoundSource.values()[shadow.ordinal()];
    }

    public static AlertKind toSoundAlert(SoundAlertShadow shadow) {
        return AlertKind.values()[shadow.ordinal()];
    }
}
