package ttw.volumepro;

import java.io.File;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;

public final class SoundSettingsDialog extends SettingsPanelBase
{
    final AlertModel model;
    final JRadioButton predefinedButton;
    final JRadioButton fileButton;
    final JRadioButton advancedButton;
    final JRadioButton basicButton;
    final JRadioButton disabledButton;
    
    /**
     * With priceOption false the model's addPrice is cleared, so just opening the dialog changes
     * the settings.
     */
    public SoundSettingsDialog(final String soundName, final String actionName, final AlertModel model, final boolean priceOption) 
    {
        super(soundName, actionName + " Settings");
        
        this.model = model;
        
        this.predefinedButton = new JRadioButton("Predefined");
       
        this.fileButton = new JRadioButton("Customized sound file");
        
        this.advancedButton = new JRadioButton("Advanced - \"" + this.model.getAdvancedText() + "\"");
        
        this.basicButton = new JRadioButton("Basic - \"" + this.model.getBasicText() + "\"");
        
        this.disabledButton = new JRadioButton("Disabled");
        
        final ButtonGroup grouping = new ButtonGroup();
        grouping.add(this.predefinedButton);
        grouping.add(this.fileButton);
        grouping.add(this.advancedButton);
        grouping.add(this.basicButton);
        grouping.add(this.disabledButton);
        
        // Building the combo replaces a NONE kind with Notify on the model.
        this.addSoundCombo(this.predefinedButton);
        
        // The model text is treated as a file path. The file name is shown only if that path
        // exists; empty text keeps the default label.
        final File soundFile = new File(this.model.getText());
        
        if(soundFile.exists())
        {
            this.fileButton.setText(soundFile.getName());
            this.fileButton.setToolTipText(soundFile.getAbsolutePath());
        }
        
        final JButton fileChooser = new JButton("Select");
        
        fileChooser.addActionListener(new BrowseFileListener(this, fileChooser, this.fileButton));
        
        this.addPairRow(this.fileButton, fileChooser);
        
        this.addSingleRow(this.advancedButton);
        
        this.addSingleRow(this.basicButton);
        
        this.addSingleRow(this.disabledButton);
        
        if(priceOption)
        {
            final JCheckBox priceCheck = new JCheckBox("Add price to Advanced/Basic sounds");
            
            priceCheck.setSelected(this.model.isAddPrice());
            
            priceCheck.addItemListener(new PriceCheckListener(this, priceCheck));
            
            this.addSingleRow(priceCheck);
        }
        else
        {
            this.model.setAddPrice(false);
        }
        
        final JButton playButton = new JButton("Play Sound");
        
        playButton.addActionListener(new DialogPlayListener(this));
        
        this.addButtonRow(playButton);

        // The initial radio selection is made before the item listeners are attached, so it does
        // not write back to the model.
        final SoundSource source = this.model.getSource();
        
        if(source == SoundSource.Predefined)
        {
            this.predefinedButton.setSelected(true);
        }
        else if(source == SoundSource.File)
        {
            this.fileButton.setSelected(true);
        }
        else if(source == SoundSource.AdvancedText)
        {
            this.advancedButton.setSelected(true);
        }
        else if(source == SoundSource.SimpleText)
        {
            this.basicButton.setSelected(true);
        }
        else
        {
            this.disabledButton.setSelected(true);
        }
        
        this.predefinedButton.addItemListener(new PredefinedSelectedListener(this));
        
        this.fileButton.addItemListener(new FileSelectedListener(this));
        
        this.advancedButton.addItemListener(new AdvancedSelectedListener(this));
        
        this.basicButton.addItemListener(new BasicSelectedListener(this));
        
        this.disabledButton.addItemListener(new DisabledSelectedListener(this));
    }
    
    /**
     * The Advanced and Basic labels show text built from the model. Call this after anything that
     * changes that text.
     */
    final void refreshLabels()
    {
        this.advancedButton.setText("Advanced - \"" + this.model.getAdvancedText() + "\"");
        this.basicButton.setText("Basic - \"" + this.model.getBasicText() + "\"");
    }
    
    private void addSoundCombo(final JRadioButton button)
    {
        if(this.model.getKind() == AlertKind.NONE) this.model.setKind(AlertKind.Notify);
        
        final String selected = DisplayNames.getAlertTypeName(this.model.getKind());
        final Collection<String> collection = DisplayNames.getAlertTypeChoices(true);
        
        final String[] choices = collection.toArray(new String[0]);
        final JComboBox box = new JComboBox(choices);
        // The model's kind is selected only if its display name is among the choices. Otherwise
        // the combo shows its first item while the model keeps its kind.
        for (final String item : choices)
        {
            if (item.equals(selected))
            {
                box.setSelectedItem(selected);
            }
        }
        
        box.setEditable(false);

        // Attached after the initial selection, because setSelectedItem fires action events.
        box.addActionListener(new ComboActionListener(this, box));
        
        this.addPairRow(button, box);
    }
}
