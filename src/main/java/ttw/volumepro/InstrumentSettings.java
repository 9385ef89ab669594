package ttw.volumepro;

import java.text.DecimalFormat;

import velox.api.layer1.data.InstrumentInfo;

/**
 * Per-instrument display settings. Pips, multiplier and size multiplier are always positive, and
 * the pip and value formats are rebuilt whenever they change.
 */
public final class InstrumentSettings {
   public final String symbol;
   public final String root;
   public final DataSource source;
   private double pips;
   private double multiplier;
   public double sizeMultiplier;
   private boolean fullDepth;
   private int sizeDecimals;
   private int pipDecimals;
   private DecimalFormat pipFormat;
   private DecimalFormat valueFormat;

   // The root is the alias part before '@', cut at ':' (or '.' when there is no ':'); the source is read from the part after '@'.
   private InstrumentSettings(String alias, double multiplier, double sizeMultiplier, double pips, boolean fullDepth) {
      // E.g. "ES.CME@dxfeed" gives root "ES" and source DxFeed, and "NQ:XCME@cedro" gives root
      // "NQ". A null or empty alias gives root "unknown" and source Others. An alias without '@'
      // is searched as a whole for the source.
      this(alias, (alias != null && !alias.isEmpty() ? (alias.split("@").length == 0 ? alias : alias.split("@")[0]) : "unknown") != null && !(alias != null && !alias.isEmpty() ? (alias.split("@").length == 0 ? alias : alias.split("@")[0]) : "unknown").isEmpty() ? ((alias != null && !alias.isEmpty() ? (alias.split("@").length == 0 ? alias : alias.split("@")[0]) : "unknown").contains(":") ? ((alias != null && !alias.isEmpty() ? (alias.split("@").length == 0 ? alias : alias.split("@")[0]) : "unknown").split("\\:").length == 0 ? (alias != null && !alias.isEmpty() ? (alias.split("@").length == 0 ? alias : alias.split("@")[0]) : "unknown") : (alias != null && !alias.isEmpty() ? (alias.split("@").length == 0 ? alias : alias.split("@")[0]) : "unknown").split("\\:")[0]) : ((alias != null && !alias.isEmpty() ? (alias.split("@").length == 0 ? alias : alias.split("@")[0]) : "unknown").split("\\.").length == 0 ? (alias != null && !alias.isEmpty() ? (alias.split("@").length == 0 ? alias : alias.split("@")[0]) : "unknown") : (alias != null && !alias.isEmpty() ? (alias.split("@").length == 0 ? alias : alias.split("@")[0]) : "unknown").split("\\.")[0])) : "unknown", alias != null && !alias.isEmpty() ? (alias.split("@").length < 2 ? parseSource(alias) : parseSource(alias.split("@")[1])) : parseSource(alias), 1.0, 1.0, 1.0, false);
   }

   private InstrumentSettings(String symbol, String root, DataSource source, double multiplier, double sizeMultiplier, double pips, boolean fullDepth) {
      // A null or empty symbol or root becomes "unknown".
      this.symbol = symbol != null && !symbol.isEmpty() ? symbol : "unknown";
      this.root = root != null && !root.isEmpty() ? root : "unknown";
      this.source = source;
      this.setParameters(multiplier, sizeMultiplier, pips, fullDepth);
   }

   public final void applyInfo(InstrumentInfo info) {
      // A null info keeps the current parameters.
      if (info == null) {
         return;
      }

      this.setParameters(info.multiplier, info.sizeMultiplier, info.pips, info.isFullDepth);
   }

   public final String sizePattern(int precision) {
      return this.buildPattern(this.sizeDecimals, 0, '0');
   }

   private String pipPattern() {
      return this.buildPattern(this.pipDecimals, 0, '#');
   }

   /**
    * E.g. 3 ticks with pips 0.25 give 0.75, printed with pattern "#.##" as "0.75".
    */
   public final String formatPips(int ticks) {
      return this.pipFormat.format(ticks * this.pips);
   }

   public final String formatValue(double value) {
      return this.valueFormat.format(value);
   }

   private void setParameters(double multiplier, double sizeMultiplier, double pips, boolean fullDepth) {
      // NaN, zero and negative values fall back to 1.0. countDecimals would never end for such
      // pips, since the value never reaches one.
      this.pips = Double.isNaN(pips) || Double.compare(pips, 0.0) <= 0 ? 1.0 : pips;
      this.multiplier = Double.isNaN(multiplier) || Double.compare(multiplier, 0.0) <= 0 ? 1.0 : multiplier;
      this.sizeMultiplier = Double.isNaN(sizeMultiplier) || Double.compare(sizeMultiplier, 0.0) <= 0 ? 1.0 : sizeMultiplier;
      this.fullDepth = fullDepth;
      // A sizeMultiplier of 1 gives 0 decimals, 10 gives 1 and 100 gives 2. The value pattern then
      // always shows that many fixed decimals.
      this.sizeDecimals = countIntegerDigits(this.sizeMultiplier);
      this.pipDecimals = countDecimals(this.pips);
      this.pipFormat = new DecimalFormat(this.pipPattern());
      this.valueFormat = new DecimalFormat(this.sizePattern(0));
   }

   private static DataSource parseSource(String text) {
      if (text != null && !text.isEmpty()) {
         String normalized;

         // The match ignores case and '@'. "dxfeed" is tested first, so text containing both names
         // counts as DxFeed.
         if ((normalized = text.replace("@", "").toLowerCase()).contains("dxfeed")) {
            return DataSource.DxFeed;
         } else {
            return normalized.contains("cedro") ? DataSource.Cedro : DataSource.Others;
         }
      } else {
         return DataSource.Others;
      }
   }

   private static int countIntegerDigits(double value) {
      int count;
      // Counts divisions by ten until the value is at most one, so 1 gives 0, 10 gives 1 and 25
      // gives 2.
      for(count = 0; Double.compare(value, 1.0) > 0; ++count) {
         value /= 10.0D;
      }

      return count;
   }

   // Shifts the fractional part left digit by digit until a whole digit has appeared and the rest is below one.
   private static int countDecimals(double value) {
      boolean reachedWhole = false;

      int count;
      for(count = 0; !reachedWhole || Double.compare(value, 1.0D) >= 0; ++count) {
         if (Double.compare(value, 1.0) >= 0) {
            reachedWhole = true;
         }

         value = value % 1.0D * 10.0D;
      }

      // The last pass only leaves a zero remainder, so it is not a decimal. 0.25 takes three
      // passes and yields 2, and 1.0 takes one pass and yields 0.
      return count - 1;
   }

   /**
    * Fixed digits follow "#.", and with no digits at all the pattern is "#". E.g. (2, 0, '#')
    * gives "#.##" and (2, 0, '0') gives "#.00".
    */
   private static String buildPattern(int digits, int optionalDigits, char digitChar) {
      if (digits == 0 && optionalDigits == 0) {
         return "#";
      } else {
         String pattern = "#.";

         while(digits-- > 0) {
            pattern = pattern + digitChar;
         }

         while(optionalDigits-- > 0) {
            pattern = pattern + "#";
         }

         return pattern;
      }
   }

   @Override
   public final String toString() {
      return String.format("%s, %s, %s, pips: %s, multi: %s, sizemulti: %s, deccount: %s, fulldepth: %s", this.symbol, this.root, this.source.toString(), Double.toString(this.pips), Double.toString(this.multiplier), Double.toString(this.sizeMultiplier), Integer.toString(this.sizeDecimals), Boolean.toString(this.fullDepth));
   }

   public static InstrumentSettings fromInfo(String alias, InstrumentInfo info) {
      // With info present, the source comes from info.type rather than the alias. Without info,
      // everything comes from the alias.
      return info == null ? fromSymbol(alias) : new InstrumentSettings(alias, info.symbol, parseSource(info.type), info.multiplier, info.sizeMultiplier, info.pips, info.isFullDepth);
   }

   public static InstrumentSettings fromSymbol(String alias) {
      return new InstrumentSettings(alias, 1.0D, 1.0D, 1.0D, false);
   }
}
