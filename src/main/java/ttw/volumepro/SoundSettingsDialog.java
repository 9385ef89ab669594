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
        
        this.addSoundCombo(this.predefinedButton);
        
        final SoundSettingsDialog dialog = this;
        
        final JRadioButton label = dialog.fileButton;
        
        final File soundFile = new File(dialog.model.getText());
        
        if(soundFile.exists())
        {
            label.setText(soundFile.getName());
            label.setToolTipText(soundFile.getAbsolutePath());
        }
        
        final JButton fileChooser = new JButton("Select");
        
        fileChooser.addActionListener(new BrowseFileListener(dialog, fileChooser, label));
        
        dialog.addPairRow(label, fileChooser);
        
        this.addSingleRow(this.advancedButton);
        
        this.addSingleRow(this.basicButton);
        
        this.addSingleRow(this.disabledButton);
        
        if(priceOption)
        {
            final SoundSettingsDialog dialog2 = this;
            final JCheckBox priceCheck = new JCheckBox("Add price to Advanced/Basic sounds");
            
            priceCheck.setSelected(dialog2.model.isAddPrice());
            
            priceCheck.addItemListener(new PriceCheckListener(dialog2, priceCheck));
            
            dialog2.addSingleRow(priceCheck);
        }
        else
        {
            this.model.setAddPrice(false);
        }
        
        final SoundSettingsDialog dialog3 = this;
        
        final JButton playButton = new JButton("Play Sound");
        
        playButton.addActionListener(new DialogPlayListener(dialog3));
        
        dialog3.addButtonRow(playButton);

        final SoundSettingsDialog dialog4 = this;

        final SoundSource source = dialog4.model.getSource();
        
        if(source == SoundSource.Predefined)
        {
            dialog4.predefinedButton.setSelected(true);
        }
        else if(source == SoundSource.File)
        {
            dialog4.fileButton.setSelected(true);
        }
        else if(source == SoundSource.AdvancedText)
        {
            dialog4.advancedButton.setSelected(true);
        }
        else if(source == SoundSource.SimpleText)
        {
            dialog4.basicButton.setSelected(true);
        }
        else
        {
            dialog4.disabledButton.setSelected(true);
        }
        
        this.predefinedButton.addItemListener(new PredefinedSelectedListener(this));
        
        this.fileButton.addItemListener(new FileSelectedListener(this));
        
        this.advancedButton.addItemListener(new AdvancedSelectedListener(this));
        
        this.basicButton.addItemListener(new BasicSelectedListener(this));
        
        this.disabledButton.addItemListener(new DisabledSelectedListener(this));
    }
    
    final void refreshLabels()
    {
        this.advancedButton.setText("Advanced - \"" + this.model.getAdvancedText() + "\"");
        this.basicButton.setText("Basic - \"" + this.model.getBasicText() + "\"");
    }
    
    private void addSoundCombo(final JRadioButton button)
    {
        if(this.model.getKind() == AlertKind.NONE) this.model.setKind(AlertKind.Notify);
        
        final String selected = DisplayNames.getAlertTypeName(this.model.getKind());
        final AlertKind kind = AlertKind.NONE;
        final Collection<String> collection = DisplayNames.getAlertTypeChoices(true);
        
        final String[] array2 = collection.toArray(new String[0]);
        final JComboBox box = new JComboBox(array2);
        for (final String item : array2)
        {
            if (item.equals(selected))
            {
                box.setSelectedItem(selected);
            }
        }
        
        box.setEditable(false);

        box.addActionListener(new ComboActionListener(this, box));
        
        this.addPairRow(button, box);
    }
}
