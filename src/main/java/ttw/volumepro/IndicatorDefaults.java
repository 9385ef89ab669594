/*
 * Default indicator names, ids and values, held as public static strings that any code can
 * reassign, with the new value seen everywhere.
 */
package ttw.volumepro;

public final class IndicatorDefaults 
{
    public static String zerocrossIndicator = "vDelta Buy Zerocross";
    public static String zerocrossId = "87";
    public static String zerocrossValue = "3684.2";
    public static String buyIndicator = "vDelta Buy";
    public static String buyId = "465";
    public static String buyValue = "3684.2";
    public static String absoluteIndicator = "vDelta Buy Absolute";
    public static String absoluteId = "841";
    public static String absoluteValue = "3684.2";
}
