/*
 * A Swing action, labelled with the given text, that selects all text in the bound field when
 * fired, so a later cut or copy covers everything.
 */
package ttw.volumepro;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTextField;

final class SelectAllAction extends AbstractAction
{
    private JTextField field;

    SelectAllAction(String desc, JTextField w)
    {
        super(desc);
        field = w;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        field.selectAll();
    }
}
