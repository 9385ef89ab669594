package ttw.volumepro;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Telegram send request holding the bot token, chat id and text, plus AES-GCM helpers for storing
 * the token encrypted.
 */
public final class BotMessage {
    private static final String CIPHER = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private final String botToken;
    private final String chatId;
    private final String text;

    public BotMessage(String botToken, String chatId, String text) {
        this.botToken = botToken;
        this.chatId = chatId;
        this.text = text;
    }

    public final String getBotToken() {
        return botToken;
    }

    public final String getChatId() {
        return chatId;
    }

    public final String getText() {
        return text;
    }

    /**
     * Accepts only a Base64 string that decodes to 16, 24 or 32 bytes, the AES-128/192/256 key
     * sizes. A decode error or any other length yields an empty array.
     */
    public static byte[] decodeKey(String key) {
        try {
            byte[] bytes = Base64.getDecoder().decode(key.trim());
            if (bytes.length == 16 || bytes.length == 24 || bytes.length == 32) return bytes;
        } catch (Exception ignored) {
        }
        return new byte[0];
    }

    /**
     * The output is Base64 of the 12-byte IV followed by the ciphertext and its 128-bit tag. For
     * example, a 46-byte token gives 12 + 46 + 16 = 74 bytes before Base64.
     */
    public static String encrypt(String plain, byte[] key) {
        try {
            // Each call draws a fresh random IV, because reusing an IV with the same GCM key
            // breaks confidentiality.
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, iv));
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(
                    ByteBuffer.allocate(iv.length + encrypted.length).put(iv).put(encrypted).array());
        } catch (Exception e) {
            throw new IllegalStateException("Bot token encryption failed", e);
        }
    }

    /**
     * Expects the layout produced by encrypt: the IV in the first 12 bytes, then the ciphertext
     * with its tag.
     */
    public static String decrypt(String cipherText, byte[] key) {
        try {
            byte[] bytes = Base64.getDecoder().decode(cipherText);
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, bytes, 0, IV_LENGTH));
            return new String(cipher.doFinal(bytes, IV_LENGTH, bytes.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure returns the input unchanged. This includes bad Base64, a wrong key, a
            // tag mismatch or too short an input. A plaintext token therefore passes through as
            // is.
            return cipherText;
        }
    }
}
