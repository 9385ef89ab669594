package ttw.volumepro;

import ttw.shadow.enums.SoundAlertShadow;
import ttw.shadow.enums.SoundTypeShadow;

/**
 * Plain field holder for one sound alert's type, alert kind, text and enabled flag.
 */
public class AlertSettingsShadow {
    public SoundTypeShadow soundType;
    public SoundAlertShadow alertType;
    public String text;
    public boolean enabled;
}
