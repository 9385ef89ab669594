package ttw.volumepro;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import velox.api.layer1.layers.strategies.interfaces.Layer1IndicatorColorInterface;
import velox.api.layer1.messages.indicators.AliasFilter;
import velox.api.layer1.messages.indicators.IndicatorColorScheme;
import velox.api.layer1.messages.indicators.IndicatorDisplayLogic;
import velox.api.layer1.messages.indicators.IndicatorLineStyle;
import velox.api.layer1.messages.indicators.Layer1ApiUserMessageModifyIndicator;
import velox.api.layer1.messages.indicators.WidgetDisplayInfo;
import velox.colors.ColorsChangedListener;
import velox.gui.colors.ColorsConfigItem;

/**
 * Base for indicators whose colours are named, stored per alias and editable through the
 * platform's colour settings.
 */
public abstract class ColoredIndicator extends BaseOnlineStrategy implements Layer1IndicatorColorInterface {
   private TextFieldContextMenu axisGroup = null;
   Map<String, Color> colorsByName = new HashMap<>();
   /**
    * Allows at most two fraction digits, e.g. 3.14159 becomes "3.14" and 2.0 becomes "2".
    */
   DecimalFormat widgetFormat = new DecimalFormat("#.##");

   public ColoredIndicator(IndicatorContext context, SignalSpec spec) {
      super(context, spec);
   }

   @Override
   public final Layer1ApiUserMessageModifyIndicator createIndicator(SignalSpec spec, IndicatorContext context, AliasFilter filter, boolean enabled) {
      Layer1ApiUserMessageModifyIndicator indicator;
      (indicator = new Layer1ApiUserMessageModifyIndicator(context.getClass(), this.getName(), true, new ColorSchemeAdapter(this, spec, context), this, this.getLineStyle(), Color.white, Color.black, (new IndicatorDisplayLogic()).setValuesFormatter(new WidgetValueFormatter(this)), null, null, null, null, this.getGraphType(), Boolean.TRUE, Boolean.FALSE, Boolean.TRUE, this, filter)).horizontalValueLinesInfo = new HorizontalLinesProvider(this, spec);
      WidgetDisplayInfo widgetInfo;
      // A null from getWidgetDisplayInfo leaves the message's widget info untouched.
      if ((widgetInfo = this.getWidgetDisplayInfo()) != null) {
         indicator.widgetDisplayInfo = widgetInfo;
      }

      int priority;
      // -1 means no render priority is set on the message.
      if ((priority = this.getRenderPriority()) != -1) {
         indicator.graphLayerRenderPriority = priority;
      }

      indicator.isWidgetEnabledByDefault = true;
      return indicator;
   }

   /**
    * Until getColors has filled colorsByName, every item starts as white.
    */
   public final ColorsConfigItem createColorConfigItem(String alias, String name) {
      Color color = Color.WHITE;
      if (this.colorsByName.containsKey(name)) {
         color = this.colorsByName.get(name);
      }

      IndicatorColorBinding binding = new IndicatorColorBinding(this, alias);
      return new ColorsConfigItem(name, name, false, color, binding, new ColorChangeHandler(this, alias));
   }

   /**
    * Reads the whole colour map for the alias, changes one entry and writes the map back, so other
    * names stored for the alias are kept.
    */
   public void setColor(String alias, String name, Color color) {
      SettingsEntry<ColorMap, ColorMapSettings> entry = this.getProvider().getSettings(alias, new ColorMap());
      entry.value.put(name, color);
      this.getProvider().setSettings(alias, entry);
   }

   /**
    * Lookup order is the colour saved for this alias, then the default cached from getColors, then
    * white, so this never returns null.
    */
   public Color getColor(String alias, String name) {
      Color color;
      if ((color = this.getProvider().getSettings(alias, new ColorMap()).value.get(name)) != null) {
         return color;
      } else {
         color = this.colorsByName.get(name);
         if (color != null) {
            return color;
         } else {
            return Color.WHITE;
         }
      }
   }

   public void addColorChangeListener(ColorsChangedListener listener) {
   }

   public final void setAxisGroup(TextFieldContextMenu group) {
      this.axisGroup = group;
   }

   public final TextFieldContextMenu getAxisGroup() {
      return this.axisGroup;
   }

   /**
    * Gives no horizontal lines unless a subclass overrides this.
    */
   public Map<Double, String> getHorizontalLines(SignalSpec spec) {
      return new HashMap<>();
   }

   public WidgetDisplayInfo getWidgetDisplayInfo() {
      return null;
   }

   public abstract List<NamedColor> getColorDescriptions(SignalSpec spec);

   public abstract String getColorFor(SignalSpec spec, Double value);

   public abstract IndicatorColorScheme.ColorIntervalResponse getColorIntervals(SignalSpec spec, double start, double end);

   public abstract IndicatorLineStyle getLineStyle();

   public abstract Layer1ApiUserMessageModifyIndicator.GraphType getGraphType();
}
