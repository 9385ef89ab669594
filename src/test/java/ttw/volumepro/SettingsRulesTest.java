package ttw.volumepro;

import static org.junit.jupiter.api.Assertions.*;
import static ttw.volumepro.AddOnFixture.*;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import standin.host.JsonSettingsAccess;

class SettingsRulesTest {

    /**
     * Both fixtures share one in-memory store, so the second one sees only what the first wrote
     * through its settings pages.
     */
    @Test
    void aSavedInstrumentSettingWinsOverTheDefaultAndNoDefaultIsLoadedOverTheAddOnsOwn() {
        JsonSettingsAccess store = new JsonSettingsAccess();
        try (AddOnFixture f = new AddOnFixture(true, store, true)) {
            assertEquals(EnabledState.Enabled, f.settings().imbalanceState);
            find(f.page("Imbalance Markers"), JSpinner.class).get(0).setValue(30.0);
            find(f.page("Zero-Cross Markers"), JComboBox.class).get(0).setSelectedItem("Disabled");
        }
        try (AddOnFixture f = new AddOnFixture(true, store, true)) {
            assertEquals(30.0, find(f.page("Imbalance Markers"), JSpinner.class).get(0).getValue());
            assertEquals("Disabled", find(f.page("Zero-Cross Markers"), JComboBox.class).get(0).getSelectedItem());
            assertEquals(EnabledState.Enabled, f.settings().imbalanceState);
            // An alias with nothing saved must still read 50.0 and Enabled, untouched by the edits
            // made for the first instrument.
            VolumeSettings other = f.addOn.getSettings("NQZ6@DEMO", new VolumeSettings()).value;
            assertEquals(50.0, other.imbalanceThreshold);
            assertEquals(EnabledState.Enabled, other.zeroCrossState);
        }
    }

    @Test
    void globalTelegramSettingsAreKeptAcrossLoads() {
        JsonSettingsAccess store = new JsonSettingsAccess();
        try (AddOnFixture f = new AddOnFixture(true, store, true)) {
            JTextField user = find(f.page("Telegram"), JTextField.class).get(1);
            user.setText("4242");
            // setText fires no focus event, so only the chat-id listener's focusLost is called
            // here, as a real loss of focus would call it.
            for (FocusListener l : user.getFocusListeners()) {
                if (l instanceof ChatIdFocusListener) {
                    l.focusLost(new FocusEvent(user, FocusEvent.FOCUS_LOST));
                }
            }
        }
        try (AddOnFixture f = new AddOnFixture(true, store, true)) {
            assertEquals("4242", find(f.page("Telegram"), JTextField.class).get(1).getText());
        }
    }
}
