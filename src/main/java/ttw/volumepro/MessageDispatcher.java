package ttw.volumepro;

import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.net.URI;
import java.util.Collection;
import java.util.Map;

/**
 * Sends Telegram notifications for signals and a one-time "running" message, using the stored
 * Telegram settings.
 */
public final class MessageDispatcher {
    final IndicatorContext ctx;
    private final AlertMessenger messenger = new AlertMessenger();
    private final TelegramSettingsGui gui;
    private volatile boolean started = false;
    private volatile boolean stopped = false;
    /**
     * These two flags are accessed only inside synchronized methods.
     */
    private boolean settingsLoaded = false;
    private boolean runningSent = false;

    public MessageDispatcher(IndicatorContext ctx, SignalSpec config) {
        this.ctx = ctx;
        this.gui = new TelegramSettingsGui(this, config);
    }

    public final synchronized void start() {
        // Start is one-shot and cannot follow stop. A stopped dispatcher stays stopped.
        if (started || stopped) return;
        started = true;
        messenger.connect();
        sendRunningMessage();
    }

    public final synchronized void stop() {
        stopped = true;
        messenger.disconnect();
    }

    /**
     * The running message requires both start and settings load, in either order, so both paths
     * try to send it.
     */
    public final synchronized void onSettingsLoaded() {
        settingsLoaded = true;
        sendRunningMessage();
    }

    public final Collection<? extends SettingsPanelBase> getPanels(InstrumentSettings instrument) {
        return gui.createSettingsGroups(entry(), instrument, ctx);
    }

    public final void sendTestMessage(String chatId, String botToken) {
        messenger.sendCongratsMessage(botToken, chatId);
    }

    final void sendSignal(int signalType, int side, String instrument, Map<String, String> fields) {
        // Signals are dropped unless started and not stopped.
        if (!started || stopped) return;
        TelegramSettings settings = entry().value;
        if (!isConfigured(settings)) return;
        // The stored token may be encrypted. decryptIfKeyed yields the usable token.
        messenger.sendSignalMessage(signalType, side, instrument,
                TelegramSettingsGui.decryptIfKeyed(settings.botToken), settings.userId, fields);
    }

    final SettingsEntry<TelegramSettings, TelegramSettings2> entry() {
        // Reads the current settings on every call, so edits apply without a restart.
        return ctx.getSettings(new TelegramSettings());
    }

    final void save(SettingsEntry<TelegramSettings, TelegramSettings2> entry) {
        ctx.setSettings(entry);
    }

    public static void openLink(String url) {
        try {
            // Silently does nothing on headless or unsupported desktops.
            if (!GraphicsEnvironment.isHeadless() && Desktop.isDesktopSupported()) {
                Desktop.getDesktop().browse(new URI(url));
            }
        } catch (Exception ignored) {
        }
    }

    private void sendRunningMessage() {
        if (!started || stopped || !settingsLoaded || runningSent) return;
        // Set before the configured check. If settings are incomplete at this point, no running
        // message is ever sent later.
        runningSent = true;
        TelegramSettings settings = entry().value;
        if (!isConfigured(settings)) return;
        messenger.sendRunningMessage(ctx.getAlias(),
                TelegramSettingsGui.decryptIfKeyed(settings.botToken), settings.userId);
    }

    /**
     * A value counts as configured only if it is non-empty and differs from the defaults.
     */
    private static boolean isConfigured(TelegramSettings settings) {
        TelegramSettings defaults = new TelegramSettings();
        String token = TelegramSettingsGui.decryptIfKeyed(settings.botToken);
        return token != null && !token.isEmpty() && !token.equals(defaults.botToken)
                && settings.userId != null && !settings.userId.isEmpty() && !settings.userId.equals(defaults.userId);
    }
}
