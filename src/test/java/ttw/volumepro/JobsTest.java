package ttw.volumepro;

import static org.junit.jupiter.api.Assertions.*;
import static ttw.volumepro.AddOnFixture.*;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.Test;

import standin.host.JsonSettingsAccess;
import standin.telegram.TelegramStandIn;
import velox.api.layer1.layers.strategies.interfaces.Layer1PriceAxisRangeCalculatable.InputPriceAxisInfo;
import velox.api.layer1.layers.strategies.interfaces.OnlineCalculatable.Marker;
import velox.api.layer1.layers.strategies.interfaces.Layer1PriceAxisRangeCalculatable.ResultPriceAxisInfo;
import velox.api.layer1.messages.CurrentTimeUserMessage;
import velox.api.layer1.messages.UserMessageRewindBase;
import velox.api.layer1.messages.indicators.Layer1ApiUserMessageModifyIndicator.GraphType;
import velox.gui.StrategyPanel;
import velox.gui.colors.ColorsConfigItem;

class JobsTest {
    @Test
    void loadLogsSessionAndStartAndRegistersNineIndicators() {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        AddOnFixture[] f = new AddOnFixture[1];
        // System.out is swapped only while the fixture is built and restored in finally even if
        // construction throws.
        System.setOut(new PrintStream(log, true));
        try {
            f[0] = new AddOnFixture(true, new JsonSettingsAccess(), false);
        } finally {
            System.setOut(out);
        }
        try (AddOnFixture fixture = f[0]) {
            assertTrue(log.toString().contains("SESSION: LIVE"), log.toString());
            assertTrue(log.toString().contains("START © 2022, Acme Software Inc."), log.toString());
            Map<String, GraphType> types = new HashMap<>();
            // Names are stripped of PREFIX to compare with bare layer names.
            fixture.provider.getIndicators().forEach((name, m) -> types.put(name.substring(PREFIX.length()), m.graphType));
            GraphType bottom = GraphType.BOTTOM;
            GraphType primary = GraphType.PRIMARY;
            // Three lines in the bottom panel and six marker layers on the price chart.
            assertEquals(Map.of("vDelta", bottom, "Hit Bid", bottom, "Lift Ask", bottom, "vDelta Buy", primary,
                    "vDelta Sell", primary, "vDelta Buy Zerocross", primary, "vDelta Sell Zerocross", primary,
                    "vDelta Buy Absolute", primary, "vDelta Sell Absolute", primary), types);
        }
    }

    @Test
    void enableAndDisablePerInstrumentAndTheStateComesBack() {
        JsonSettingsAccess store = new JsonSettingsAccess();
        // The same store is reused by the second fixture to show the enabled flag persists.
        try (AddOnFixture f = new AddOnFixture(true, store, true)) {
            assertTrue(f.addOn.isStrategyEnabled(ALIAS));
            assertFalse(f.addOn.isStrategyEnabled("NQZ6@DEMO"));
            assertEquals(1, f.provider.getGenerators().size());
            f.addOn.onStrategyCheckboxEnabled(ALIAS, false);
            assertFalse(f.addOn.isStrategyEnabled(ALIAS));
            // Disabling removes the generator and the stored history.
            assertTrue(f.provider.getGenerators().isEmpty());
            assertTrue(f.history("vDelta", 2).isEmpty());
            // Enabled again before close so the store holds enabled for the next fixture.
            f.addOn.onStrategyCheckboxEnabled(ALIAS, true);
        }
        try (AddOnFixture f = new AddOnFixture(true, store, false)) {
            assertTrue(f.addOn.isStrategyEnabled(ALIAS));
            f.trade(1.5, 5000, 7, true);
            // Index 1 covers 1 s to 2 s, which holds the trade at 1.5 s.
            assertEquals(7.0, f.history("vDelta", 2).get(1));
        }
    }

    @Test
    void vDeltaLineIsTheDecayedDifferenceForHistoryAndLiveOnASymmetricAxis() {
        try (AddOnFixture f = AddOnFixture.live()) {
            List<Object> live = f.live("vDelta", new AtomicInteger());
            f.trade(1.5, 5000, 10, true);
            f.trade(61.5, 5000, 4, false);
            // Default window 60 s: the buy of 10 decays to 10/e by 61.5 s; the sell of 4 leaves
            // about -0.321.
            double expected = 10 / Math.E - 4;
            List<Object> history = f.history("vDelta", 62);
            // Before the first trade the value is NaN, not zero.
            assertTrue(((Double) history.get(0)).isNaN());
            assertEquals(10.0, history.get(1));
            assertEquals(expected, (Double) history.get(61), 1e-9);
            assertEquals(10.0, live.get(0));
            assertEquals(expected, (Double) live.get(live.size() - 1), 1e-9);
            // The axis is symmetric about zero and covers the largest magnitude, here 10.
            ResultPriceAxisInfo axis = f.addOn.getPriceRanges(ALIAS, 5,
                    Map.of(PREFIX + "vDelta", new InputPriceAxisInfo(expected, 10))).get(PREFIX + "vDelta");
            assertEquals(-axis.maximum, axis.minimum);
            assertTrue(axis.maximum >= 10);
        }
    }

    @Test
    void hitBidAndLiftAskWidgetsShareAnAxisAndKeepTheirColourPerInstrument() {
        JsonSettingsAccess store = new JsonSettingsAccess();
        try (AddOnFixture f = new AddOnFixture(true, store, true)) {
            f.trade(1.5, 5000, 10, true);
            f.trade(2.5, 5000, 4, false);
            // Hit Bid counts sells only: NaN before any trade, 0 after the buy, 4 after the sell.
            assertEquals(Arrays.asList(Double.NaN, 0.0, 4.0), f.history("Hit Bid", 3));
            // One second after the buy Lift Ask is 10·e^(-1/60), about 9.835.
            assertEquals(10 * Math.exp(-1 / 60.0), (Double) f.history("Lift Ask", 3).get(2), 1e-9);
            Map<String, ResultPriceAxisInfo> axes = f.addOn.getPriceRanges(ALIAS, 5, Map.of(
                    PREFIX + "Hit Bid", new InputPriceAxisInfo(0, 4), PREFIX + "Lift Ask", new InputPriceAxisInfo(0, 10)));
            ResultPriceAxisInfo hit = axes.get(PREFIX + "Hit Bid");
            ResultPriceAxisInfo lift = axes.get(PREFIX + "Lift Ask");
            // Both widgets get the same range, wide enough for the larger one.
            assertEquals(List.of(lift.minimum, lift.maximum), List.of(hit.minimum, hit.maximum));
            assertTrue(hit.maximum >= 10);
            // Colour is set for this alias only; the next fixture checks it comes back from the
            // store and is not used for another instrument.
            f.provider.getIndicators().get(PREFIX + "Hit Bid").colorInterface
                    .setColor(ALIAS, "MarketVolumePro Hit Bid", Color.ORANGE);
        }
        try (AddOnFixture f = new AddOnFixture(true, store, true)) {
            ColorsConfigItem hitColor = find(f.page("Hit/Lift"), ColorsConfigItem.class).get(0);
            ImageIcon swatch = (ImageIcon) find(hitColor, JButton.class).get(0).getIcon();
            // Pixel 8,8 is sampled as lying inside the swatch.
            assertEquals(Color.ORANGE.getRGB(), ((BufferedImage) swatch.getImage()).getRGB(8, 8));
            assertNotEquals(Color.ORANGE, f.provider.getIndicators().get(PREFIX + "Hit Bid").colorInterface
                    .getColor("NQZ6@DEMO", "MarketVolumePro Hit Bid"));
        }
    }

    @Test
    void imbalanceMarkersWhenTheImbalanceCrossesItsThreshold() {
        try (AddOnFixture f = AddOnFixture.live()) {
            f.trade(1.5, 5000, 10, true);
            f.trade(2.5, 5000.25, 30, false);
            // The buy of 10 gives a buy marker; the sell of 30 takes vDelta to -20 and gives a
            // sell marker.
            assertEquals(List.of(5000.0), f.prices("vDelta Buy"));
            assertEquals(List.of(5000.25), f.prices("vDelta Sell"));
        }
    }

    @Test
    void zeroCrossMarkersWhenVDeltaChangesSign() {
        try (AddOnFixture f = AddOnFixture.live()) {
            f.trade(1.5, 5000, 10, true);
            f.trade(2.5, 5000.25, 20, false);
            f.trade(3.5, 5000.5, 30, true);
            // vDelta goes 10, then -10, then +20, crossing zero each way once.
            assertEquals(List.of(5000.25), f.prices("vDelta Sell Zerocross"));
            assertEquals(List.of(5000.5), f.prices("vDelta Buy Zerocross"));
        }
    }

    @Test
    void deltaAbsoluteMarkersWhenTheAbsoluteVDeltaCrossesItsThreshold() {
        try (AddOnFixture f = AddOnFixture.live()) {
            f.trade(1.5, 5000, 90, true);
            f.trade(2.5, 5000.25, 30, true);
            f.trade(3.5, 5000.5, 250, false);
            // 90 stays below the threshold and adding 30 passes it; the sell of 250 takes vDelta
            // to about -130, past the negative threshold.
            assertEquals(List.of(5000.25), f.prices("vDelta Buy Absolute"));
            assertEquals(List.of(5000.5), f.prices("vDelta Sell Absolute"));
        }
    }

    @Test
    void markerStyleEditIsStoredPerInstrumentAndRedrawsTheLayer() {
        JsonSettingsAccess store = new JsonSettingsAccess();
        BufferedImage edited;
        try (AddOnFixture f = new AddOnFixture(true, store, true)) {
            AtomicInteger invalidated = new AtomicInteger();
            // A calculator is registered first so invalidations can be counted.
            f.live("vDelta Buy", invalidated);
            f.trade(1.5, 5000, 10, true);
            BufferedImage before = f.markers("vDelta Buy").get(0).icon;
            EditButtonListener edit = listeners(f.page("Imbalance Markers"), EditButtonListener.class).stream()
                    .filter(l -> "vDelta Buy".equals(field(l, "settingName"))).findFirst().get();
            // The dialog is built from the listener's own fields, as the Edit button builds it.
            MarkerStylePanel dialog = new MarkerStylePanel(field(edit, "symbol"), field(edit, "settingName"),
                    field(edit, "settings"));
            // Changing the shape must invalidate the layer.
            find(dialog, JComboBox.class).get(0).setSelectedItem(MarkerShape.Square);
            assertTrue(invalidated.get() > 0);
            f.live("vDelta Buy", new AtomicInteger());
            // The sell re-arms and the larger buy fires a new marker drawn with the edited shape.
            f.trade(2.5, 5000, 30, false);
            f.trade(3.5, 5000, 100, true);
            List<Marker> markers = f.markers("vDelta Buy");
            edited = markers.get(markers.size() - 1).icon;
            assertFalse(Arrays.equals(pixels(before), pixels(edited)));
        }
        try (AddOnFixture f = new AddOnFixture(true, store, true)) {
            f.trade(1.5, 5000, 10, true);
            // A fresh fixture on the same store draws the first marker with the stored shape.
            assertArrayEquals(pixels(edited), pixels(f.markers("vDelta Buy").get(0).icon));
        }
    }

    @Test
    void soundDialogChangesTheSectionAlertAndLiveSignalsPostSoundAlerts() throws Exception {
        JsonSettingsAccess store = new JsonSettingsAccess();
        try (AddOnFixture f = new AddOnFixture(true, store, true)) {
            EditSoundListener edit = listeners(f.page("Imbalance Markers"), EditSoundListener.class).get(0);
            SoundSettingsDialog dialog = new SoundSettingsDialog(field(edit, "alertName"), "Sound Settings",
                    field(edit, "model"), true);
            // The button label previews the alert text, starting with the instrument name.
            assertTrue(dialog.basicButton.getText().startsWith("Basic - \"ESZ6 "), dialog.basicButton.getText());
            dialog.basicButton.setSelected(true);
            assertEquals(SoundSource.SimpleText, f.settings().imbalanceAlert.source);
            f.trade(1.5, 5000, 10, true);
            f.trade(2.5, 5000.25, 30, false);
            // Polled because sound is posted asynchronously. vDelta is 10 - 30 = -20 at the sell
            // price.
            await("sound alert", () -> f.provider.getSoundAlerts().stream()
                    .anyMatch(a -> a.textInfo.equals("vDelta Sell: ESZ6 vDelta Sell, vDelta -20, at 5000.25")));
        }
        try (AddOnFixture f = new AddOnFixture(true, store, true)) {
            assertEquals(SoundSource.SimpleText, f.settings().imbalanceAlert.source);
        }
    }

    @Test
    void telegramPageStoresSettingsSendsTheTestAndLiveSignals() throws Exception {
        TelegramStandIn telegram = TelegramStandIn.start(0);
        // Set before the fixture is built so the messenger talks to the local server.
        System.setProperty("ttw.telegram.url", telegram.baseUrl());
        try (AddOnFixture f = AddOnFixture.live()) {
            StrategyPanel page = f.page("Telegram");
            JPasswordField token = find(page, JPasswordField.class).get(0);
            JTextField user = find(page, JTextField.class).stream().filter(t -> t != token).findFirst().get();
            // Toggling echo shows the token; echo char 0 means plain display.
            listeners(page, ToggleEchoListener.class).get(0).actionPerformed(null);
            assertEquals(0, token.getEchoChar());
            token.setText("42:TOKEN");
            // Values are stored on Enter through the key listeners.
            pressEnter(token);
            user.setText("4242");
            pressEnter(user);
            find(page, JButton.class).stream().filter(b -> "Send Message".equals(b.getText())).findFirst().get().doClick(0);
            await("congratulation", () -> telegram.received().size() == 1);
            assertEquals("42:TOKEN", telegram.received().get(0).get("token"));
            assertEquals("4242", telegram.received().get(0).get("chat_id"));
            assertTrue(telegram.received().get(0).get("text").startsWith("*Congrats, you did it!*"));
            // The General page's first combo switches Telegram signals on.
            find(f.page("General"), JComboBox.class).get(0).setSelectedItem("Enabled");
            f.trade(1.5, 5000, 10, true);
            f.trade(2.5, 5000.25, 30, false);
            await("signal", () -> telegram.received().stream().anyMatch(m -> m.get("text").contains("TTW V-DELTA")
                    && m.get("text").contains("*Instrument*: ESZ6") && "4242".equals(m.get("chat_id"))));
        } finally {
            telegram.stop();
        }
    }

    @Test
    void settingsPagesInOrderWithTheInfoPageLast() {
        try (AddOnFixture f = AddOnFixture.live()) {
            List<String> titles = new ArrayList<>();
            f.pages().forEach(p -> titles.add(((TitledBorder) p.getBorder()).getTitle()));
            // The last page has no title, hence null.
            assertEquals(Arrays.asList("General", "vDelta", "Hit/Lift", "Imbalance Markers", "Delta Absolute Markers",
                    "Zero-Cross Markers", "Telegram", null), titles);
            List<String> texts = new ArrayList<>();
            List<String> links = new ArrayList<>();
            // Index 7 is the info page.
            for (JLabel label : find(f.pages().get(7), JLabel.class)) {
                texts.add(label.getText());
                if (Arrays.stream(label.getMouseListeners()).anyMatch(PageLinkListener.class::isInstance)) {
                    // HTML tags are stripped before comparing link text.
                    links.add(label.getText().replaceAll("<[^>]*>", ""));
                }
            }
            assertTrue(texts.contains("Acme-MarketVolumePro V 3.3.0 (APRIL 2022)"));
            assertEquals(Set.of("Get the latest version.", "Contact & Support"), Set.copyOf(links));
        }
    }

    @Test
    void replayTimeEventsDriveTheCalculatorsAndARewindResetsThem() {
        try (AddOnFixture f = AddOnFixture.replay()) {
            // Replay subscribes to time updates; finish sets the interval back to 0.
            assertTrue(f.provider.getCurrentTimeInterval() > 0);
            AtomicInteger invalidated = new AtomicInteger();
            List<Object> live = f.live("vDelta", invalidated);
            f.trade(1.5, 5000, 10, true);
            // A time message alone advances decay: 60 s after the buy the value is 10/e.
            f.addOn.onUserMessage(new CurrentTimeUserMessage(f.at(61.5)));
            assertEquals(10 / Math.E, (Double) live.get(live.size() - 1), 1e-9);
            f.provider.setCurrentTime(f.t0);
            f.addOn.onUserMessage(new UserMessageRewindBase());
            // Rewind invalidates the calculator exactly once and clears history to NaN.
            assertEquals(1, invalidated.get());
            assertTrue(f.history("vDelta", 62).stream().allMatch(v -> ((Double) v).isNaN()));
            f.trade(1.5, 5000, 2, true);
            // After rewind the value restarts: the new buy of 2 gives 2, with nothing left of the
            // old 10.
            assertEquals(2.0, live.get(live.size() - 1));
        }
    }

    @Test
    void finishRemovesEverythingAndStopsTelegramAndSound() throws Exception {
        try (AddOnFixture f = AddOnFixture.replay()) {
            f.settings().imbalanceAlert.source = SoundSource.Predefined;
            // Playing a predefined sound starts the player thread, so finish has one to stop.
            listeners(f.page("Imbalance Markers"), PlaySoundListener.class).get(0).actionPerformed(null);
            await("sound player", () -> threads().contains("TTW sound player"));
            f.addOn.finish();
            assertTrue(f.provider.getIndicators().isEmpty());
            assertTrue(f.provider.getGenerators().isEmpty());
            assertTrue(f.provider.getListeners().isEmpty());
            assertEquals(0, f.provider.getCurrentTimeInterval());
            // Threads stop asynchronously, so this is polled.
            await("threads stopped", () -> !threads().contains("TTW sound player")
                    && !threads().contains("TTW Telegram sender"));
        }
    }

    private static Set<String> threads() {
        return Thread.getAllStackTraces().keySet().stream().map(Thread::getName).collect(Collectors.toSet());
    }

    private static void pressEnter(JTextField field) {
        for (KeyListener l : field.getKeyListeners()) {
            l.keyPressed(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        }
    }

    private static int[] pixels(BufferedImage image) {
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }
}
