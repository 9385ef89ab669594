// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.messages.indicators;

public class IndicatorDisplayLogic {
    public ValuesFormatter valuesFormatter;

    public IndicatorDisplayLogic setValuesFormatter(ValuesFormatter valuesFormatter) {
        this.valuesFormatter = valuesFormatter;
        return this;
    }
}
