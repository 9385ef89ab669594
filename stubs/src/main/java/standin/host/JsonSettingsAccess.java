// Stands in for the Bookmap host: the settings store Bookmap hands an add-on, kept in memory or in a JSON file.
package standin.host;

import java.awt.Color;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import velox.api.layer1.messages.indicators.SettingsAccess;

public class JsonSettingsAccess implements SettingsAccess {
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Color.class, new ColorAdapter())
            .setPrettyPrinting()
            .create();
    private final Map<String, Map<String, JsonElement>> store = new TreeMap<>();
    private final Path file;

    public JsonSettingsAccess() {
        this(null);
    }

    public JsonSettingsAccess(Path file) {
        this.file = file;
        if (file != null && Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                JsonObject root = gson.fromJson(reader, JsonObject.class);
                if (root != null) {
                    for (Map.Entry<String, JsonElement> section : root.entrySet()) {
                        Map<String, JsonElement> values = new TreeMap<>();
                        for (Map.Entry<String, JsonElement> e : section.getValue().getAsJsonObject().entrySet()) {
                            values.put(e.getKey(), e.getValue());
                        }
                        store.put(section.getKey(), values);
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T getSettings(String alias, String key, Class<?> settingsClass) {
        Map<String, JsonElement> section = store.get(section(alias));
        JsonElement stored = section == null ? null : section.get(key);
        if (stored == null) {
            return (T) newInstance(settingsClass);
        }
        return (T) gson.fromJson(stored, settingsClass);
    }

    @Override
    public synchronized void setSettings(String alias, String key, Object settings, Class<?> settingsClass) {
        store.computeIfAbsent(section(alias), k -> new TreeMap<>()).put(key, gson.toJsonTree(settings, settingsClass));
        if (file != null) {
            try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                gson.toJson(store, writer);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private static String section(String alias) {
        return alias == null ? "" : alias;
    }

    private static Object newInstance(Class<?> cls) {
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static final class ColorAdapter extends TypeAdapter<Color> {
        @Override
        public void write(JsonWriter out, Color color) throws IOException {
            if (color == null) {
                out.nullValue();
            } else {
                out.value(String.format("#%08X", color.getRGB()));
            }
        }

        @Override
        public Color read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.NUMBER) {
                return new Color((int) in.nextLong(), true);
            }
            String text = in.nextString().trim();
            if (text.startsWith("#")) {
                text = text.substring(1);
            }
            long argb = Long.parseLong(text, 16);
            return text.length() <= 6 ? new Color((int) argb) : new Color((int) argb, true);
        }
    }
}
