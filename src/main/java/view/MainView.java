/*
 * Builds the main window: a left column with a search box, expand/collapse buttons and checkbox
 * groups for technologies, types and categories, and a scrollable right column holding one
 * IntrinsicPanel per intrinsic. Every checkbox click, search keystroke or clear-button press runs
 * updateLists. updateLists reconciles the "All" and "Supported" boxes, collects the checked names
 * into sets, wraps them with the search text in a Filter and hands that to each panel. The name
 * lists and checkbox lists are index-aligned, so position i in one always means position i in the
 * other. Descriptions can be rendered later on a background thread through
 * passivelyLoadDescriptions.
 */
package view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JViewport;

import model.CPUID;
import model.Filter;
import model.IGGlobal;
import model.IntrinsicWrapper;
import model.MnemonicLTList;

@SuppressWarnings("serial")
public class MainView extends JFrame {
	
	/**
	 * Used both for the initial size and for centering the window on the screen.
	 */
	private static final int DEFAULT_WIDTH = IGGlobal.MAIN_WINDOW_WIDTH;
	private static final int DEFAULT_HEIGHT = IGGlobal.MAIN_WINDOW_HEIGHT;
	
	private static final String MAIN_TITLE = IGGlobal.getTitleFull()
			+ " - "
			+ IGGlobal.getVersion();
	
	/**
	 * Kept so updateLists can map a checked box back to its raw name by index; labels carry HTML
	 * and cannot be used directly.
	 */
	private List<String> techList;
	private List<String> typeList;
	private List<String> catList;
	
	private JPanel textFilterPanel = null;
	private JPanel techPanel = null;
	private JPanel supportedTechPanel = null;
	private JPanel typePanel = null;
	private JPanel catPanel = null;
	private JPanel rightPanel = null;
	/**
	 * Filled in the constructor in the same order as the matching name list, so techBoxes.get(i)
	 * belongs to techList.get(i).
	 */
	private List<JCheckBox> techBoxes = new ArrayList<JCheckBox>();
	private List<JCheckBox> typeBoxes = new ArrayList<JCheckBox>();
	private List<JCheckBox> catBoxes = new ArrayList<JCheckBox>();
	/**
	 * The "All" boxes stand for "no individual box checked"; updateLists keeps them in step with
	 * the individual boxes.
	 */
	private JCheckBox allTechs = null;
	/**
	 * Limits the technology choice to what CPUID reports as supported; it is disabled when
	 * CPUID.load() fails.
	 */
	private JCheckBox supportedTechs = null;
	private JCheckBox allTypes = null;
	private JCheckBox allCats = null;
	/**
	 * Every panel in intrinsic order; filtering, expand/collapse and description rendering all
	 * walk this list.
	 */
	private List<IntrinsicPanel> panels = new ArrayList<IntrinsicPanel>();
	private JTextField searchField = null;
	
	/**
	 * splashDialog may be null, in which case only progress reporting is skipped; colors needs at
	 * least as many entries as techs because colors.get(i) is read per technology.
	 */
	public MainView(List<IntrinsicWrapper> intrinsics, 
			List<Color> colors, 
			List<String> techs, 
			List<String> types,
			List<String> categories,
			MnemonicLTList mnemonicLTList,
			SplashJDialog splashDialog) {

				
		//Store the checkbox lists locally
		techList = techs;
		typeList = types;
		catList = categories;
		
		//Build the frame layout
		initialize();
		
		//Initialize/populate intrinsic panels.
		float counter = 0; //Number of intrinsics loaded
		float counterMax = intrinsics.size();
		float percent = 0;
		for (IntrinsicWrapper i : intrinsics) {
			IntrinsicPanel p = new IntrinsicPanel(i, mnemonicLTList);
			rightPanel.add(p);
			panels.add(p);
			counter++;
			
			//Update opening dialog
			//Every 10, to not overly update.
			if (counter % 10 == 0 || counter == counterMax) {
				percent = (counter/counterMax) * 100;
				if (splashDialog == null)
					continue;
				
				splashDialog.updateSplashJDialogText(0, "Loading...");
				splashDialog.updateSplashBar((int)percent);
			}
		}
		
		//Load CPU information for supported technologies
		boolean cpuidLoaded = CPUID.load();
		// The Supported box starts unchecked, so disabling it means the supported-only branches in
		// updateLists are never reached.
		if (!cpuidLoaded) {
			supportedTechs.setEnabled(false);
		}
		
		//Populate the lists
		for (int i = 0; i < techList.size(); i++) {
			JPanel panel = new JPanel();
			panel.setLayout(new BoxLayout(panel,  BoxLayout.Y_AXIS));
			panel.setBorder(BorderFactory.createCompoundBorder(
							BorderFactory.createEmptyBorder(1, 0, 0, 0),
							BorderFactory.createMatteBorder(1, 10, 0, 0, colors.get(i))));
			
			JCheckBox checkbox = new JCheckBox();
			String style = "";
			// Long names get a smaller font: more than 40 characters uses 10pt, 31 to 40 uses
			// 11pt, shorter names keep the default.
			if (techList.get(i).length() > 40)
				style = "font-size:10pt;";
			else if (techList.get(i).length() > 30)
				style = "font-size:11pt;";
			// The label text contains HTML, which is why updateLists strips tags before asking
			// CPUID about it.
			checkbox.setText("<html><span STYLE='white-space:nowrap;" + style + "'>" + techList.get(i));
			checkbox.setPreferredSize(null);
			// Clearing All first lets updateLists see this individual choice; if the result is
			// every box or no box checked, updateLists turns All back on.
			checkbox.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					allTechs.setSelected(false);
					updateLists();
				}
				
			});
			techBoxes.add(checkbox);
			panel.add(checkbox);
			techPanel.add(panel);
		}
		for (int i = 0; i < typeList.size(); i++) {
			JPanel panel = new JPanel();
			panel.setLayout(new BoxLayout(panel,  BoxLayout.Y_AXIS));
			panel.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(1, 0, 0, 0), 
					BorderFactory.createEmptyBorder(1, 10, 0, 0)));
			// Fixed 100x22 rows keep the type list compact inside the BoxLayout column.
			panel.setPreferredSize(new Dimension(100,22));
			
			JCheckBox checkbox = new JCheckBox();
			checkbox.setText("<html><span STYLE='white-space:nowrap'>" + typeList.get(i));
			checkbox.setPreferredSize(null);
			checkbox.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					updateLists();
				}
				
			});
			typeBoxes.add(checkbox);
			panel.add(checkbox);
			typePanel.add(panel);
		}
		for (int i = 0; i < catList.size(); i++) {
			JPanel panel = new JPanel();
			panel.setLayout(new BoxLayout(panel,  BoxLayout.Y_AXIS));
			panel.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(1, 0, 0, 0), 
					BorderFactory.createEmptyBorder(1, 10, 0, 0)));
			panel.setPreferredSize(new Dimension(100,22));
			
			JCheckBox checkbox = new JCheckBox();
			checkbox.setText("<html><span STYLE='white-space:nowrap'>" + catList.get(i));
			checkbox.setPreferredSize(null);
			checkbox.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					updateLists();
				}
				
			});
			catBoxes.add(checkbox);
			panel.add(checkbox);
			catPanel.add(panel);
		}
		
		// Last splash message once every panel and checkbox row exists.
		if (splashDialog != null)
			splashDialog.updateSplashJDialogText(0, "Done!");
	}
	
	/**
	 * Renders each panel's description in list order, pausing 15 ms between panels, so 1000 panels
	 * take at least 15 seconds. The work runs on this thread, not the Swing event thread.
	 */
	public class MainViewThread extends Thread {
		
		public MainViewThread(){}
		
		public void run(){
		
			//Populate/load the panels
			for (IntrinsicPanel p : panels) {
				p.renderDescriptionPanel();
	            try {
	                Thread.sleep(15);
	            } catch (InterruptedException e) {
	                // An interrupt only prints the trace; the loop carries on with the next panel.
	                e.printStackTrace();
	            }
			}
			
		}
		
	}
	
	/**
	 * Each call starts another thread that walks all panels again.
	 */
	public void passivelyLoadDescriptions() {
		new MainViewThread().start();
	}
	
	/**
	 * Rebuilds the filter from the current widget state. Each set stays null while no box in its
	 * group is checked, and an empty search becomes null.
	 */
	private void updateLists() {
		//Build filter components
		Set<String> techFilter = null;
		Set<String> typeFilter = null;
		Set<String> catFilter = null;
		boolean allSelected = true;
		boolean nonSelected = true;
		
		//Tech
		for (int i = 0; i < techBoxes.size(); i++) {
			if (!techBoxes.get(i).isSelected())
				allSelected = false;
			else
				nonSelected = false;
		}
		
		// Everything checked or nothing checked both collapse to "All". Example: all three of
		// three boxes checked becomes All checked and all three cleared.
		if (allSelected || nonSelected) {
			allTechs.setSelected(true);
			
			for (int i = 0; i < techBoxes.size(); i++)
				techBoxes.get(i).setSelected(false);
		}
		
        //When all technologies is selected
        if (allTechs.isSelected()) {
            //Select those are supported by this processor, if active
            if (supportedTechs.isSelected()) {
                boolean allSupported = true;
                for (int i = 0; i < techBoxes.size(); i++) {
                    // The regex removes HTML tags from the label to leave the plain name, so
                    // "<html><span STYLE='white-space:nowrap;'>ABC" is looked up as "ABC".
                    if (CPUID.isSupported(techBoxes.get(i).getText().replaceAll("\\<.*?\\>", ""))) {
                        techBoxes.get(i).setSelected(true);
                    }
                    else {
                        techBoxes.get(i).setSelected(false);
                        allSupported = false;
                    }
                }
                allTechs.setSelected(allSupported);
            }
        }
 
        //Clear the supported flag if an unsupported technology is selected
        if (supportedTechs.isSelected()) {
            boolean allSupported = true;
            for (int i = 0; i < techBoxes.size(); i++) {
                if (techBoxes.get(i).isSelected()) {
                    if (!CPUID.isSupported(techBoxes.get(i).getText().replaceAll("\\<.*?\\>", ""))) {
                        allSupported = false;
                    }
                }
            }
            supportedTechs.setSelected(allSupported);
        }

		// Filter names come from techList by index, not from the HTML labels.
		for (int i = 0; i < techBoxes.size(); i++) {
			if (techBoxes.get(i).isSelected()) {
				if (techFilter == null)
					techFilter = new HashSet<String>();
				String tech = techList.get(i);
				//Strip anything after ':' in filter
				if (tech.contains(":"))
					tech = tech.substring(0, tech.indexOf(":"));
				techFilter.add(tech);
			}
		}
		
		//Type
		for (int i = 0; i < typeBoxes.size(); i++) {
			if (typeBoxes.get(i).isSelected()) {
				if (typeFilter == null)
					typeFilter = new HashSet<String>();
				typeFilter.add(typeList.get(i));
			}
		}
		// All is checked exactly when no type box is.
		if (typeFilter == null)
			allTypes.setSelected(true);
		else
			allTypes.setSelected(false);
		
		//Category
		for (int i = 0; i < catBoxes.size(); i++) {
			if (catBoxes.get(i).isSelected()) {
				if (catFilter == null)
					catFilter = new HashSet<String>();
				catFilter.add(catList.get(i));
			}
		}
		if (catFilter == null)
			allCats.setSelected(true);
		else
			allCats.setSelected(false);

		//Text
		String textFilter = searchField.getText();
		if (textFilter.equals(""))
			textFilter = null; 
		
		//Apply the filters
		Filter filter = new Filter(techFilter, catFilter, typeFilter, textFilter, supportedTechs.isSelected());
		for (IntrinsicPanel p : panels)
			p.filter(filter);
		
		//Clean up the mess
		rightPanel.validate();
	}

    private void initialize() {
    	setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
        // Example: on a 1920-pixel-wide screen with a 1000-pixel window, x = (1920-1000)/2 = 460.
        // A window wider than the screen gets a negative position.
        setLocation((scr.width - DEFAULT_WIDTH)/2, (scr.height - DEFAULT_HEIGHT) / 2);
    	
    	JPanel leftPanel = new JPanel();
    	leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));
    	leftPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 15));
    	leftPanel.setAlignmentX(LEFT_ALIGNMENT);
    	// These getters also assign textFilterPanel, techPanel, typePanel and catPanel, which the
    	// constructor fills afterwards.
    	leftPanel.add(getSearchPanel(), null);
    	leftPanel.add(getTechPanel(), null);
    	leftPanel.add(getTypePanel(), null);
    	leftPanel.add(getCatPanel(), null);
    	
    	JScrollPane leftScrollPane = new JScrollPane();
    	// The filter column never scrolls sideways; a 4-pixel unit increment gives fine-grained
    	// wheel scrolling.
    	leftScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    	leftScrollPane.setViewportView(leftPanel);
    	leftScrollPane.getVerticalScrollBar().setUnitIncrement(4);
    	
    	rightPanel = new ScrollLayoutPanel();
    	rightPanel.setPreferredSize(null);
    	rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));
    	rightPanel.setBackground(Color.white);
    	
    	JScrollPane rightScrollPane = new JScrollPane();
    	rightScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    	rightScrollPane.setViewportView(rightPanel);
    	// SIMPLE_SCROLL_MODE repaints the whole viewport on each scroll instead of copying pixels.
    	rightScrollPane.getViewport().setScrollMode(JViewport.SIMPLE_SCROLL_MODE);

    	JPanel contentPane = new JPanel();
    	contentPane.setLayout(new BorderLayout());
    	contentPane.setPreferredSize(null);
    	
    	contentPane.add(leftScrollPane, BorderLayout.WEST);
    	contentPane.add(rightScrollPane, BorderLayout.CENTER);
    	
    	
    	setContentPane(contentPane);
    	setTitle(MAIN_TITLE);

        // Forces a layout pass once the frame is actually shown, so the panels size against the
        // real window.
        addWindowListener(new WindowAdapter() {        	        	
            public void windowOpened(WindowEvent e) {
            	//Update the layout on open
            	doLayout();
            	validate();          		
            }
        });
    }
    
    /**
     * Creates allTechs and supportedTechs; the constructor later appends the per-technology rows
     * to techPanel below them.
     */
    private JPanel getTechPanel() {
        JLabel label = new JLabel();
        label.setText("<html><br /><b>Technologies</b>");
        label.setHorizontalAlignment(JLabel.LEFT);
        
        allTechs = new JCheckBox();
        allTechs.setText("<html>All");
        allTechs.setSelected(true);
        // Choosing All clears every individual box and also Supported before the filter is
        // rebuilt.
        allTechs.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				for (JCheckBox c : techBoxes) {
					c.setSelected(false);
				}
				supportedTechs.setSelected(false);
				updateLists();
			}
        });
        
        JPanel allTechPanel = new JPanel();
        allTechPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(1, 0, 0, 0), 
                BorderFactory.createMatteBorder(0, 10, 0, 0, Color.gray)));
        allTechPanel.setLayout(new BoxLayout(allTechPanel, BoxLayout.Y_AXIS));
        allTechPanel.add(allTechs, null);

        supportedTechs = new JCheckBox();
        supportedTechs.setText("<html>Supported");
        supportedTechs.setSelected(false);
        // Toggling Supported does no reconciling itself; updateLists works out the box states.
        supportedTechs.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateLists();
            }
        });

        supportedTechPanel = new JPanel();
        supportedTechPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(1, 0, 0, 0),
                BorderFactory.createMatteBorder(0, 10, 0, 0, Color.gray)));
        supportedTechPanel.setLayout(new BoxLayout(supportedTechPanel, BoxLayout.Y_AXIS));
        supportedTechPanel.add(supportedTechs);

        techPanel = new JPanel();
        techPanel.setLayout(new BoxLayout(techPanel, BoxLayout.Y_AXIS));
        techPanel.add(label, null);
        techPanel.add(allTechPanel, null);
        techPanel.add(supportedTechPanel, null);
        return techPanel;
    }
        
    /**
     * Creates allTypes; the constructor appends one row per type below it.
     */
    private JPanel getTypePanel() {
    	JLabel label = new JLabel();
    	label.setText("<html><br /><b>Types</b>");
    	label.setHorizontalAlignment(JLabel.LEFT);

    	allTypes = new JCheckBox();
    	allTypes.setText("<html>All");
    	allTypes.setSelected(true);
    	// Choosing All clears every type box, so typeFilter becomes null in updateLists.
    	allTypes.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				for (JCheckBox c : typeBoxes) {
					c.setSelected(false);
				}
				updateLists();
			}
    		
    	});
    	
    	JPanel panel = new JPanel();
    	panel.setLayout(new BoxLayout(panel,  BoxLayout.Y_AXIS));
		panel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(1, 0, 0, 0), 
				BorderFactory.createEmptyBorder(1, 10, 0, 0)));
		panel.setPreferredSize(new Dimension(100,22));
		panel.add(allTypes, null);
        
    	typePanel = new JPanel();
    	typePanel.setLayout(new BoxLayout(typePanel, BoxLayout.Y_AXIS));
    	typePanel.add(label, null);
    	typePanel.add(panel, null);
    	
    	return typePanel;
    }
    
    /**
     * Creates allCats; the constructor appends one row per category below it.
     */
    private JPanel getCatPanel() {
    	JLabel label = new JLabel();
    	label.setText("<html><br /><b>Categories</b>");
    	label.setHorizontalAlignment(JLabel.LEFT);
    	
    	allCats = new JCheckBox();
    	allCats.setText("<html>All");
    	allCats.setSelected(true);
    	allCats.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				for (JCheckBox c : catBoxes) {
					c.setSelected(false);
				}
				updateLists();
			}
    		
    	});
    	JPanel panel = new JPanel();
    	panel.setLayout(new BoxLayout(panel,  BoxLayout.Y_AXIS));
		panel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(1, 0, 0, 0), 
				BorderFactory.createEmptyBorder(1, 10, 0, 0)));
		panel.setPreferredSize(new Dimension(100,22));
		panel.add(allCats, null);
        
    	catPanel = new JPanel();
    	catPanel.setLayout(new BoxLayout(catPanel, BoxLayout.Y_AXIS));
    	catPanel.add(label, null);
    	catPanel.add(panel, null);
    	// An unbounded maximum lets this last group take the column's spare height in the
    	// BoxLayout, unlike the capped search panel.
    	catPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    	
        return catPanel;
    }
    
    private JPanel getSearchPanel() {
        searchField = new JTextField();
        searchField.setAlignmentX(LEFT_ALIGNMENT);
        // Selecting all text on focus means typing replaces the previous search.
        searchField.addFocusListener(new FocusAdapter() {
        	public void focusGained(FocusEvent e) {
        		searchField.selectAll();
        	}
        });
        // Every key release reruns the whole filter, including keys that do not change the text.
        searchField.addKeyListener(new KeyAdapter() {
    		public void keyReleased(KeyEvent e) {
    			updateLists();
    		}
        });
        
        //Clear search button
        JButton clearSearchButton = new JButton();
        clearSearchButton.setPreferredSize(new Dimension(22, 22));
        // The icon is read from the classpath resource /data/x.png.
        clearSearchButton.setIcon(new ImageIcon(getClass().getResource("/data/x.png")));
        clearSearchButton.setBorder(BorderFactory.createEmptyBorder());
        clearSearchButton.setContentAreaFilled(false);
        // Clearing the text does not fire a key event, so updateLists is called explicitly.
        clearSearchButton.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent event) {
        		searchField.setText("");
        		updateLists();
        	}
        });
        
        JPanel searchPanel = new JPanel();
        searchPanel.setLayout(new BorderLayout());
        searchPanel.setAlignmentX(LEFT_ALIGNMENT);
        searchPanel.add(clearSearchButton, BorderLayout.EAST);
        searchPanel.add(searchField, BorderLayout.CENTER);

        //Buttons to expand/collapse all panels
        JButton expandAllButton = new JButton();
        expandAllButton.setText("<html>Expand All");
        expandAllButton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		for (IntrinsicPanel p : panels)
        			p.setCondensed(false);
        	}
        });
        JButton collapseAllButton = new JButton();
        collapseAllButton.setText("<html>Collapse All");
        collapseAllButton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		for (IntrinsicPanel p : panels)
        			p.setCondensed(true);
        	}
        });
        
        //Grid layout
        GridLayout gridLayout = new GridLayout();
        gridLayout.setRows(1);
        
        JPanel panel = new JPanel();
        panel.setAlignmentX(LEFT_ALIGNMENT);
        panel.setLayout(gridLayout);
        panel.add(expandAllButton, null);
        panel.add(collapseAllButton, null);
        
        textFilterPanel = new JPanel();
        textFilterPanel.setLayout(new BoxLayout(textFilterPanel, BoxLayout.Y_AXIS));
        textFilterPanel.setAlignmentX(LEFT_ALIGNMENT);
        textFilterPanel.add(searchPanel, null);
        textFilterPanel.add(panel, null);
        
        //Cap the height at the preferred height
        textFilterPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE,textFilterPanel.getPreferredSize().height));
        
        return textFilterPanel;
    }
}
