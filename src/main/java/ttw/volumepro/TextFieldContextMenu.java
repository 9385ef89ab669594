package ttw.volumepro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Adds the standard Cut, Copy, Paste and Select All popup to text fields. It also holds a group of
 * coloured indicators.
 */
public class TextFieldContextMenu
{
    /**
     * Each indicator added here gets this object as its axis group.
     */
    private List<ColoredIndicator> listeners = Collections.synchronizedList(new ArrayList<>());

    public static void installContextMenu(JTextField w)
    {
        JPopupMenu menu = new JPopupMenu();
        Action cut = new CutAction("Cut", w);
        Action copy = new CopyAction("Copy", w);
        Action paste = new PasteAction("Paste", w);
        Action selectAll = new SelectAllAction("Select All", w);
        // "AcceleratorKey" is the key of Action.ACCELERATOR_KEY, so each menu item shows its
        // shortcut.
        cut.putValue("AcceleratorKey", KeyStroke.getKeyStroke("control X"));
        copy.putValue("AcceleratorKey", KeyStroke.getKeyStroke("control C"));
        paste.putValue("AcceleratorKey", KeyStroke.getKeyStroke("control V"));
        selectAll.putValue("AcceleratorKey", KeyStroke.getKeyStroke("control A"));
        menu.add(cut);
        menu.add(copy);
        menu.add(paste);
        menu.addSeparator();
        menu.add(selectAll);
        w.setComponentPopupMenu(menu);
    }

    public void addListener(ColoredIndicator listener)
    {
        listeners.add(listener);
        listener.setAxisGroup(this);
    }

    /**
     * Returns the live synchronized list, not a copy. Callers that iterate it must synchronize on
     * the list.
     */
    public List<ColoredIndicator> getListeners()
    {
        return listeners;
    }
}
