package ttw.volumepro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Applies a shape, size or price-position choice, using the selected item's type to decide which
 * one.
 */
final class MarkerStyleListener implements ActionListener
{
    private JComboBox comboBox;
    private MarkerStyle setting;
    private MarkerStylePanel owner;

    MarkerStyleListener(MarkerStylePanel owner, JComboBox comboBox, MarkerStyle setting)
    {
        this.owner = owner;
        this.comboBox = comboBox;
        this.setting = setting;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        Object selected = comboBox.getSelectedItem();
        if (selected instanceof MarkerShape && selected != setting.getShape())
        {
            setting.setShape((MarkerShape) selected);
        } else if (selected instanceof MarkerSize && selected != setting.getSize())
        {
            setting.setSize((MarkerSize) selected);
        } else if (selected instanceof PricePosition && selected != setting.getPricePosition())
        {
            setting.setPricePosition((PricePosition) selected);
        } else
        {
            // No repaint happens when the value is unchanged or the item has another type.
            return;
        }
        // Revalidating is needed because the preview size may depend on the chosen style.
        owner.preview.revalidate();
        owner.preview.repaint();
    }
}
