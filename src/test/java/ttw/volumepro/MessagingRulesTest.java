package ttw.volumepro;

import static org.junit.jupiter.api.Assertions.*;
import static ttw.volumepro.AddOnFixture.*;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import standin.telegram.TelegramStandIn;

class MessagingRulesTest {
    private static final String GREEN = "\uD83D\uDFE2";
    private static final String RED = "\uD83D\uDD34";

    @Test
    void buildSoundFollowsTheSourceAndAddsThePriceOnlyWhenAsked() {
        AlertSettings alert = new AlertSettings();
        // The default source is Disabled and is passed through to the spec.
        assertEquals(SoundSource.Disabled, alert.buildSound("ESZ6", "vDelta Buy", "12", "5000").source);
        alert.source = SoundSource.Predefined;
        alert.kind = AlertKind.Signal;
        assertEquals(AlertKind.Signal, alert.buildSound("ESZ6", "vDelta Buy", "12", "5000").kind);
        alert.source = SoundSource.File;
        alert.text = "/sounds/buy.wav";
        assertEquals("/sounds/buy.wav", alert.buildSound("ESZ6", "vDelta Buy", "12", "5000").text);
        alert.source = SoundSource.SimpleText;
        // SimpleText leaves out the value 12, and the price unless addPrice is set.
        assertEquals("ESZ6, vDelta Buy", alert.buildSound("ESZ6", "vDelta Buy", "12", "5000").text);
        alert.addPrice = true;
        assertEquals("ESZ6, vDelta Buy, at, 5000", alert.buildSound("ESZ6", "vDelta Buy", "12", "5000").text);
        alert.source = SoundSource.AdvancedText;
        SoundSpec advanced = alert.buildSound("ESZ6", "vDelta Buy", "12", "5000");
        assertEquals(SoundSource.AdvancedText, advanced.source);
        // AdvancedText adds the value before the price.
        assertEquals("ESZ6, vDelta Buy, 12, at, 5000", advanced.text);
        // Constructor arguments are source, kind and addPrice.
        AlertSettings withPrice = new AlertSettings(SoundSource.SimpleText, AlertKind.Notify, true);
        assertEquals("ESZ6, vDelta Buy, at, 5000", withPrice.buildSound("ESZ6", "vDelta Buy", "12", "5000").text);
    }

    @Test
    void botTokensSurviveAnEncryptionRoundTripAndPlainTextDecryptsToItself() {
        // The key is the Base64 of a 16-byte string, giving a 128-bit key.
        byte[] key = BotMessage.decodeKey(Base64.getEncoder().encodeToString("0123456789abcdef".getBytes()));
        assertEquals(16, key.length);
        String cipher = BotMessage.encrypt("123:ABC", key);
        assertNotEquals("123:ABC", cipher);
        assertEquals("123:ABC", BotMessage.decrypt(cipher, key));
        // Text that is not a cipher decrypts to itself, so tokens stored as plain text still work.
        assertEquals("123:ABC", BotMessage.decrypt("123:ABC", key));
        // An invalid key decodes to an empty array, and encrypting with it throws
        // IllegalStateException.
        assertEquals(0, BotMessage.decodeKey("not a key").length);
        assertThrows(IllegalStateException.class, () -> BotMessage.encrypt("123:ABC", BotMessage.decodeKey("not a key")));
    }

    @Test
    void displayNamesParseBackToTheirValues() {
        for (AlertKind kind : AlertKind.values()) {
            // A null fallback makes any value without a round-trip display name fail.
            assertEquals(kind, DisplayNames.parseAlertType(DisplayNames.getAlertTypeName(kind), null));
        }
        for (EnabledState state : EnabledState.values()) {
            assertEquals(state, DisplayNames.parseEnabled(DisplayNames.getEnabledName(state), null));
        }
        // Unknown text returns the given fallback.
        assertEquals(AlertKind.Notify, DisplayNames.parseAlertType("?", AlertKind.Notify));
        assertEquals(EnabledState.Disabled, DisplayNames.parseEnabled("?", EnabledState.Disabled));
    }

    @Test
    void signalMessagesNameTheTypeAndTheSide() throws Exception {
        TelegramStandIn telegram = TelegramStandIn.start(0);
        System.setProperty("ttw.telegram.url", telegram.baseUrl());
        AlertMessenger messenger = new AlertMessenger();
        messenger.connect();
        try {
            // Each extra field adds one line, here Price.
            messenger.sendSignalMessage(SignalType.VDELTA, SignalSide.BUY, "ESZ6@DEMO", "1:T", "7", Map.of("Price", "5000"));
            messenger.sendSignalMessage(SignalType.VDELTA, SignalSide.SELL, "ESZ6@DEMO", "1:T", "7", Map.of());
            messenger.sendSignalMessage(SignalType.VDELTA_ZERO_CROSS, SignalSide.BUY, "ESZ6@DEMO", "1:T", "7", Map.of());
            messenger.sendSignalMessage(SignalType.VDELTA_ABSOLUTE, SignalSide.SELL, "ESZ6@DEMO", "1:T", "7", Map.of());
            await("four messages", () -> telegram.received().size() == 4);
            List<String[]> lines = new ArrayList<>();
            telegram.received().forEach(m -> lines.add(m.get("text").split(System.lineSeparator())));
            // BUY ends with GREEN and shows side ASK; SELL ends with RED and shows BID, except for
            // absolute signals, which show SELL.
            assertTrue(lines.get(0)[0].contains("TTW V-DELTA ") && lines.get(0)[0].endsWith(GREEN), lines.get(0)[0]);
            // The alias is shown without the part from the @ on.
            assertEquals("     *Instrument*: ESZ6", lines.get(0)[1]);
            assertEquals("     *Side*: ASK", lines.get(0)[2]);
            assertEquals("     *Price*: 5000", lines.get(0)[3]);
            assertTrue(lines.get(1)[0].endsWith(RED));
            assertEquals("     *Side*: BID", lines.get(1)[2]);
            assertTrue(lines.get(2)[0].contains("TTW V-DELTA ZERO-CROSS") && lines.get(2)[0].endsWith(GREEN));
            assertEquals("     *Side*: ASK", lines.get(2)[2]);
            assertTrue(lines.get(3)[0].contains("TTW V-DELTA ABS") && lines.get(3)[0].endsWith(RED));
            assertEquals("     *Side*: SELL", lines.get(3)[2]);
        } finally {
            messenger.disconnect();
            telegram.stop();
        }
    }

    @Test
    void signalsGoToTelegramOnlyWithTheSwitchOnAndTelegramConfigured() throws Exception {
        TelegramStandIn telegram = TelegramStandIn.start(0);
        System.setProperty("ttw.telegram.url", telegram.baseUrl());
        try (AddOnFixture f = AddOnFixture.live()) {
            // Telegram is on but not configured, so this signal goes nowhere.
            f.settings().telegramState = EnabledState.Enabled;
            f.trade(1.5, 5000, 10, true);
            f.trade(2.5, 5000.25, 30, false);
            TelegramSettings settings = f.addOn.getSettings(new TelegramSettings()).value;
            settings.userId = "7";
            settings.botToken = "7:T";
            // Configured but switched off: the next signal must not be sent.
            f.settings().telegramState = EnabledState.Disabled;
            f.trade(3.5, 5000.5, 100, true);
            f.addOn.getMessageDispatcher().sendTestMessage("7", "7:T");
            // Only the test message arrives, so neither signal went out.
            await("test message", () -> telegram.received().size() == 1);
            assertTrue(telegram.received().get(0).get("text").startsWith("*Congrats"));
        } finally {
            telegram.stop();
        }
    }
}
