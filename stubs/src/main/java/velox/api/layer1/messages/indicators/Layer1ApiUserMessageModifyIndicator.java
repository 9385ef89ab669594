// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.messages.indicators;

import java.awt.Color;

import velox.api.layer1.layers.strategies.interfaces.Layer1IndicatorColorInterface;
import velox.api.layer1.layers.strategies.interfaces.OnlineCalculatable;

public class Layer1ApiUserMessageModifyIndicator {
    public enum GraphType {
        PRIMARY,
        BOTTOM
    }

    public final Class<?> ownerClass;
    public final String userName;
    public final String fullName;
    public final boolean isAdd;
    public final IndicatorColorScheme indicatorColorScheme;
    public final Layer1IndicatorColorInterface colorInterface;
    public final IndicatorLineStyle lineStyle;
    public final Color tooltipBackgroundColor;
    public final Color tooltipTextColor;
    public final IndicatorDisplayLogic indicatorDisplayLogic;
    public final Double minMargin;
    public final Double maxMargin;
    public final Double minLimitsRange;
    public final Object widgetBounds;
    public final GraphType graphType;
    public final boolean isSupportWidget;
    public final boolean isShowColorSettings;
    public final boolean isEnableSettingsFromConfigPopup;
    public final OnlineCalculatable onlineCalculatable;
    public final AliasFilter aliasFilter;

    public HorizontalValueLinesInfo horizontalValueLinesInfo;
    public WidgetDisplayInfo widgetDisplayInfo;
    public int graphLayerRenderPriority;
    public boolean isWidgetEnabledByDefault;

    public Layer1ApiUserMessageModifyIndicator(Class<?> ownerClass, String userName, boolean isAdd,
            IndicatorColorScheme indicatorColorScheme, Layer1IndicatorColorInterface colorInterface,
            IndicatorLineStyle lineStyle, Color tooltipBackgroundColor, Color tooltipTextColor,
            IndicatorDisplayLogic indicatorDisplayLogic, Double minMargin, Double maxMargin,
            Double minLimitsRange, Object widgetBounds, GraphType graphType, boolean isSupportWidget,
            boolean isShowColorSettings, boolean isEnableSettingsFromConfigPopup,
            OnlineCalculatable onlineCalculatable, AliasFilter aliasFilter) {
        this.ownerClass = ownerClass;
        this.userName = userName;
        this.fullName = ownerClass.getName() + "#" + userName;
        this.isAdd = isAdd;
        this.indicatorColorScheme = indicatorColorScheme;
        this.colorInterface = colorInterface;
        this.lineStyle = lineStyle;
        this.tooltipBackgroundColor = tooltipBackgroundColor;
        this.tooltipTextColor = tooltipTextColor;
        this.indicatorDisplayLogic = indicatorDisplayLogic;
        this.minMargin = minMargin;
        this.maxMargin = maxMargin;
        this.minLimitsRange = minLimitsRange;
        this.widgetBounds = widgetBounds;
        this.graphType = graphType;
        this.isSupportWidget = isSupportWidget;
        this.isShowColorSettings = isShowColorSettings;
        this.isEnableSettingsFromConfigPopup = isEnableSettingsFromConfigPopup;
        this.onlineCalculatable = onlineCalculatable;
        this.aliasFilter = aliasFilter;
    }

    public Layer1ApiUserMessageModifyIndicator(Layer1ApiUserMessageModifyIndicator original, boolean isAdd) {
        this.ownerClass = original.ownerClass;
        this.userName = original.userName;
        this.fullName = original.fullName;
        this.isAdd = isAdd;
        this.indicatorColorScheme = original.indicatorColorScheme;
        this.colorInterface = original.colorInterface;
        this.lineStyle = original.lineStyle;
        this.tooltipBackgroundColor = original.tooltipBackgroundColor;
        this.tooltipTextColor = original.tooltipTextColor;
        this.indicatorDisplayLogic = original.indicatorDisplayLogic;
        this.minMargin = original.minMargin;
        this.maxMargin = original.maxMargin;
        this.minLimitsRange = original.minLimitsRange;
        this.widgetBounds = original.widgetBounds;
        this.graphType = original.graphType;
        this.isSupportWidget = original.isSupportWidget;
        this.isShowColorSettings = original.isShowColorSettings;
        this.isEnableSettingsFromConfigPopup = original.isEnableSettingsFromConfigPopup;
        this.onlineCalculatable = original.onlineCalculatable;
        this.aliasFilter = original.aliasFilter;
        this.horizontalValueLinesInfo = original.horizontalValueLinesInfo;
        this.widgetDisplayInfo = original.widgetDisplayInfo;
        this.graphLayerRenderPriority = original.graphLayerRenderPriority;
        this.isWidgetEnabledByDefault = original.isWidgetEnabledByDefault;
    }

    @Override
    public String toString() {
        return "Layer1ApiUserMessageModifyIndicator[fullName=" + fullName + ", isAdd=" + isAdd
                + ", graphType=" + graphType + "]";
    }
}
