// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.common;

public final class Log {
    private Log() {
    }

    public static void debug(String tag, String text) {
        print("DEBUG", tag, text);
    }

    public static void info(String tag, String text) {
        print("INFO", tag, text);
    }

    public static void warn(String tag, String text) {
        print("WARN", tag, text);
    }

    private static void print(String level, String tag, String text) {
        System.out.println("[" + level + "] " + tag + ": " + text);
    }
}
