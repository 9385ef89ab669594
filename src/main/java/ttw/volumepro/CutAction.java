/*
 * A Swing action, labelled with the given text, that cuts the bound text field's selection to the
 * system clipboard when fired.
 */
package ttw.volumepro;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTextField;

final class CutAction extends AbstractAction
{
    private JTextField field;

    CutAction(String desc, JTextField w)
    {
        super(desc);
        field = w;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        field.cut();
    }
}
