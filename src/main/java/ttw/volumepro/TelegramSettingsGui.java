package ttw.volumepro;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import velox.gui.colors.Colors;

/**
 * Builds the Telegram bot settings panel
 */
public final class TelegramSettingsGui {

    /**
     * Empty means tokens are stored and shown unchanged.
     */
    private static byte[] secretKey;

    /**
     * Extract the secret key to encrypt the bot token
     */
    static {
        // Runs once per class load. An empty key string leaves encryption off for every instance.
        String secretKeyString = MessageSender.keyString();
        if (secretKeyString.isEmpty()) {
            secretKey = new byte[0];
        } else {
            secretKey = BotMessage.decodeKey(secretKeyString);
        }
    }

    private final String instanceKey;
    BufferedImage viewIcon;
    BufferedImage hideIcon;

    final MessageDispatcher dispatcher;

    public TelegramSettingsGui(MessageDispatcher dispatcher,
                               SignalSpec engineConfig
    ) {
        this.dispatcher = dispatcher;
        instanceKey = engineConfig.getDescription();
        // A missing resource makes ImageIO.read throw, and then both icons fall back to
        // transparent 1x1 images, even if one loaded.
        try (InputStream view = AbstractStrategy.class.getClassLoader().getResourceAsStream("images/view.png");
             InputStream hide = AbstractStrategy.class.getClassLoader().getResourceAsStream("images/hide.png")) {
            viewIcon = ImageIO.read(view);
            hideIcon = ImageIO.read(hide);
        } catch (Exception e) {
            viewIcon = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
            hideIcon = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        }
    }

    public static String decryptIfKeyed(String source) {
        if (secretKey.length == 0) return source;
        return BotMessage.decrypt(source, secretKey);
    }

    public static String encryptIfKeyed(String source) {
        if (secretKey.length == 0) return source;
        return BotMessage.encrypt(source, secretKey);
    }

    public final Collection<? extends SettingsPanelBase> createSettingsGroups(
            SettingsEntry<TelegramSettings, TelegramSettings2> settings,
            InstrumentSettings instrument,
            IndicatorContext context) {

        // Uses order 1000, the same as the info panel. getCustomGuiFor moves clashing orders to
        // the next free slot.
        SettingsPanelBase panel = new SettingsPanelBase(
                instrument.symbol,
                instanceKey,
                1000,
                context
        );

        JButton showPasswordButton = new JButton(
                new ImageIcon(viewIcon)
        );

        JPasswordField keyField = new JPasswordField(0);
        keyField.putClientProperty("JPasswordField.cutCopyAllowed", Boolean.TRUE);
        TextFieldContextMenu.installContextMenu(keyField);
        keyField.setEchoChar('*');
        keyField.setHorizontalAlignment(SwingConstants.CENTER);
        // Shown decrypted. The focus and key listeners handle saving changes.
        keyField.setText(decryptIfKeyed(settings.value.botToken));
        keyField.setFont(keyField.getFont().deriveFont(12.0F));
        keyField.addFocusListener(new TokenFocusListener(this, keyField, showPasswordButton, settings));
        keyField.addKeyListener(new TokenKeyListener(this, keyField, settings));

        showPasswordButton.setSize(25, 25);
        showPasswordButton.setBackground(Colors.TRANSPARENT);
        showPasswordButton.addActionListener(new ToggleEchoListener(this, keyField, showPasswordButton));

        JLabel keyLabel = new JLabel("Telegram Bot Token");

        panel.addRow(
                panel.labelRow(
                        keyLabel,
                        null
                )
        );
        panel.addRow(
                panel.fieldWithButtonRow(
                        keyField,
                        showPasswordButton
                )
        );

        JTextField idField = new JTextField(10);
        idField.putClientProperty("JTextField.cutCopyAllowed", Boolean.TRUE);
        TextFieldContextMenu.installContextMenu(idField);
        idField.setHorizontalAlignment(SwingConstants.CENTER);
        idField.setText(settings.value.userId);
        idField.setFont(idField.getFont().deriveFont(12.0F));
        idField.addFocusListener(new ChatIdFocusListener(this, idField, settings, panel));
        idField.addKeyListener(new ChatIdKeyListener(this, idField, settings, panel));
        JLabel idLabel = new JLabel("Telegram User Id");
        panel.addRow(
                panel.labeledRow(
                        idLabel,
                        idField
                )
        );

        JButton testSend = new JButton("Send Message");
        // Sends a test message using the current settings entry.
        testSend.addActionListener(new ActionRelay(this, settings));

        panel.addRow(panel.labeledRow(new JLabel("Communication Test"), testSend));

        return Arrays.asList(
                panel
        );
    }
}
