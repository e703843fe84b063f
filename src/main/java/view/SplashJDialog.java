/*
 * Shows an undecorated, non-closable splash dialog centered on screen, with a picture on the left
 * and four stacked text labels on the right. Callers write to a label by slot number through
 * updateSplashJDialogText and draw progress with updateSplashBar, which renders an HTML table into
 * the middle label. The labels are built lazily when initialize installs the content pane, and
 * only after that can text updates succeed.
 */
package view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import model.IGGlobal;

public class SplashJDialog extends JDialog {	
	
	private static final long serialVersionUID = 1L;
	private static final int DEFAULT_WIDTH = IGGlobal.SPLASH_WINDOW_WIDTH;
	private static final int DEFAULT_HEIGHT = IGGlobal.SPLASH_WINDOW_HEIGHT;
	private static final String DEFAULT_MESSAGE = IGGlobal.SPLASH_DEFAULT_MESSAGE;

	private static final String DIALOG_TITLE = IGGlobal.getTitleFull()
			+ " - "
			+ IGGlobal.getVersion();
	private static final String PICLABEL_LOCATION = IGGlobal.getPicLabel();
	
	private static final int picPanelWidth = IGGlobal.SPLASH_LEFTPANELSPACING_WIDTH;
	
	private static final int msgPanelSpaceHeight = IGGlobal.SPLASH_RIGHTPANELSPACING_HEIGHT;
	private static final int msgLabelVersionHeight = 12;
	private static final int msgLabelTopHeight = 12;
	private static final int msgLabelMidHeight = IGGlobal.SPLASH_STATUSBAR_HEIGHT;
	private static final int msgLabelBotHeight = 10;
	
	private static final int statusBarWidth = IGGlobal.SPLASH_STATUSBAR_WIDTH;

	private JPanel jContentPane = null;
	
	private JPanel picPanel = null;
	private JPanel msgPanel = null;
	
	private JLabel picLabel = null;
	private JLabel msgLabelTop = null;
	private JLabel msgLabelMid = null;
	private JLabel msgLabelBot = null;
	private JLabel msgLabelVersion = null;

	/**
	 * Slot 0 is the top label, 1 the middle (progress bar), 2 the bottom and 3 the version line.
	 * It returns 0 on success, slot+1 when that label has not been built yet, and 5 for any other
	 * slot.
	 */
	public int updateSplashJDialogText(int location, String text) {
		switch (location) {
			case 0:
				if (msgLabelTop != null)
					msgLabelTop.setText(text);
				else
					return 1;
				break;
			case 1:
				if (msgLabelMid != null)
					msgLabelMid.setText(text);
				else
					return 2;
				break;
			case 2:
				if (msgLabelBot != null)
					msgLabelBot.setText(text);
				else
					return 3;
				break;					
			case 3:
				if (msgLabelVersion != null)
					msgLabelVersion.setText(text);
				else
					return 4;
				break;
			default:
				return 5;
		}
		return 0;
    }

	public SplashJDialog() {
		initialize();
	}
	private void initialize() {		
    	setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation(
        		(scr.width - DEFAULT_WIDTH) / 2, 
        		(scr.height - DEFAULT_HEIGHT) / 2);
        
        this.setBackground(Color.white);
        setResizable(false);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE); //Ignore close requests
        setUndecorated(true); //Removes window border
        // Must come before the text updates below; otherwise the labels are still null and those
        // calls return 1 and 4 without showing anything.
        setContentPane(getJContentPane());
        
        updateSplashJDialogText(0, DEFAULT_MESSAGE);
        updateSplashJDialogText(3, DIALOG_TITLE);
	}
	
	/**
	 * Built once and reused; later calls return the same panel.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.setPreferredSize(null);
			jContentPane.add(getPicPanel(), BorderLayout.WEST);
			jContentPane.add(getMsgPanel(), BorderLayout.CENTER);
		}
		return jContentPane;
	}
	
	private JPanel getPicPanel() {
		if (picPanel == null) {
			picPanel = new JPanel();			
			picPanel.setLayout(new BoxLayout(picPanel, BoxLayout.X_AXIS));
			picPanel.setPreferredSize(null);
			picPanel.setBackground(Color.LIGHT_GRAY);
						
			// Equal rigid gaps on both sides of the picture set the width of the left column.
			picPanel.add(Box.createRigidArea(new Dimension(picPanelWidth,0)));			
			picPanel.add(getPicLabel(), null);
			picPanel.add(Box.createRigidArea(new Dimension(picPanelWidth,0)));
		}
		return picPanel;
	}
	
	private JLabel getPicLabel() {
        if (picLabel == null) {
            picLabel = new JLabel();
            picLabel.setIcon(new ImageIcon(getClass().getResource(PICLABEL_LOCATION)));
        }
        return picLabel;
    }
	
	private JPanel getMsgPanel() {
		if (msgPanel == null) {
			msgPanel = new JPanel();
			msgPanel.setLayout(new BoxLayout(msgPanel, BoxLayout.Y_AXIS));
			msgPanel.setBackground(Color.LIGHT_GRAY);
			
			//Space above the first label
			int msgPanelTopDummyHeight = 73;
			
			msgPanel.add(Box.createRigidArea(new Dimension(0, msgPanelTopDummyHeight)));
			
			// The BorderLayout constraint has no effect under BoxLayout; the order of add calls
			// sets the vertical order: version, top, middle, bottom.
			msgPanel.add(msgLabelVersion = getMsgLabel(Color.black, msgLabelVersionHeight, Font.BOLD), BorderLayout.CENTER);
			msgPanel.add(Box.createRigidArea(new Dimension(0, msgPanelSpaceHeight)));
			
			msgPanel.add(msgLabelTop = getMsgLabel(Color.black, msgLabelTopHeight, Font.PLAIN), BorderLayout.CENTER);
			msgPanel.add(Box.createRigidArea(new Dimension(0, msgPanelSpaceHeight)));
			
			msgPanel.add(msgLabelMid = getMsgLabel(Color.black, msgLabelMidHeight, Font.PLAIN), BorderLayout.CENTER);
			msgPanel.add(Box.createRigidArea(new Dimension(0, msgPanelSpaceHeight)));
			
			msgPanel.add(msgLabelBot = getMsgLabel(Color.black, msgLabelBotHeight, Font.PLAIN), BorderLayout.CENTER);
		}
		return msgPanel;
	}
	
	/**
	 * size is the font's point size, so the middle label's font size comes from the status bar
	 * height constant.
	 */
	private JLabel getMsgLabel(Color c, int size, int fontStyle) {
		JLabel jLabel = new JLabel();
		jLabel.setForeground(c);
		jLabel.setFont(new Font("Arial", fontStyle, size));
		return jLabel;
	}
	
	public void updateSplashBar(int percent) {
		// Any out-of-range value, negative included, is drawn as a full bar.
		if (percent < 0 || percent > 100) percent = 100;
		
		// Two table cells split the fixed bar width: at 40, the dark cell gets 40% and the lighter
		// cell 60%.
		String bar = "<html><table cellpadding=0 cellspacing=0 width=" + statusBarWidth + "><tr><td bgcolor=#4A4344 width=" + percent + "%></td>";
		bar += "<td bgcolor=#736F6E width=" + (100 - percent) + "%></td></tr></table>";
		
		updateSplashJDialogText(1, bar);
	}
}
