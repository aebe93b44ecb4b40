/*
 * Builds a Swing panel of nested tabbed panes from a tabbed content view fetched from the server,
 * with each leaf tab holding a GuiContentView inside a scroll pane. refresh() fetches the metadata
 * with populateTabbedContentViewMetadata and rebuilds the components through populateView,
 * populateViewFromViewData and populateContentView. It then registers this panel as change
 * listener on every GeneralTabbedPane and re-selects a tab. The selected tab is remembered as a
 * colon-separated path of tab titles, innermost first, so it can be restored after a rebuild.
 * stateChanged loads deferred views on first selection and records the new path, and a right-click
 * menu on the tab panes offers PDF export on a background thread.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.TabView;
import com.renvolin.admin.TabbedContentView;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.pdf.GuiContentViewMap;
import com.renvolin.admin.pdf.ReportProvider;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.admin.swing.GeneralTabbedPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.MenuElement;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The panel itself is the change listener for every nested tab pane and the action listener for
 * its popup menu items.
 */
public class GuiTabbedContentView extends JPanel implements ActionListener, JPulsePopup, ChangeListener, ContentViewDataInterface {
	protected ContentViewData tabbedCvData;
	protected Component owner;
	/**
	 * False during the constructor's refresh, so the first build resets the remembered tab name
	 * instead of restoring it and skips setting the time context; set to true at the end of the
	 * constructor.
	 */
	private boolean initDone = false;
	protected TabbedContentView tabbedContentView;
	/**
	 * Identifier such as "Heap:Memory:", built innermost title first by createUniqueTabName or
	 * getLastSelectedPathNameString.
	 */
	protected String lastSelectedTabName;
	/**
	 * True while regainTabSelectionPreferences selects tabs, so the change events fired meanwhile
	 * do not overwrite lastSelectedTabName.
	 */
	protected boolean regainingPreferences = false;
	protected MouseListener popupListener = new PopupListener();
	private static String NO_CONTENT_DATA = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiTabbedContentView.NoData");
	/**
	 * These three index paths are rebuilt by getSelectedContentView; getLastSelectedPathNameString
	 * reads displayPathIndex, so it depends on that call having run first.
	 */
	private ArrayList childSelectionPath;
	private ArrayList parentSelectionPath;
	private ArrayList displayPathIndex;
        protected JPopupMenu popup;
        
 	/**
 	 * refresh must run before setMouseListener because the tab panes that receive the listener
 	 * only exist once refresh has built them.
 	 */
 	public GuiTabbedContentView(ContentViewData tabbedCvData, Component owner) {
 		this.tabbedCvData = tabbedCvData;
		this.owner = owner;
		this.setLayout(new BorderLayout(0, 0));
		this.setBackground(SystemColor.white);
		refresh();
		setMouseListener(popupListener);
		
		this.initDone = true;
 	}
 	/**
 	 * The displayed view and tab name are captured before removeAll discards the old components,
 	 * so the previous selection can be restored afterwards.
 	 */
 	public void refresh() {
 		GuiContentView lastVisibleCvComp = getDisplayedContentView();
 		String lastSelCvTabName = getLastSelectedTabName();
 		
		// Overview windows tied to this panel are closed only when it is hosted inside a
		// GuiLayoutPane.
		GuiLayoutPane layoutPane  = (GuiLayoutPane)GuiUtil.getParentForComponent(this, GuiLayoutPane.class);
		if (layoutPane != null) {
			GuiLayoutPane.removeAllOverviewWindow(this);
		}
		
		this.removeAll();
		this.tabbedContentView = populateTabbedContentViewMetadata(this.tabbedCvData);
		populateView(this, this.tabbedContentView);
		addTabSelectionListener();
		
                // Selects the first already-loaded view; on later refreshes the remembered
                // selection below then overrides this choice.
                showDefaultTab();		
                
		if (!initDone) {
			resetSelectedTabName();
		}
		if (initDone) {
			regainTabSelectionPreferences(lastSelCvTabName);
		}
		
		// On a refresh after construction, the new displayed view inherits the previous view's
		// provider and scroller so that regainPreferences can restore its state.
		if ((lastVisibleCvComp != null) && initDone) {
			GuiContentView newVisibleCvComp = getDisplayedContentView();
			if (newVisibleCvComp != null) {
				newVisibleCvComp.setLastContentViewProvider(lastVisibleCvComp.getContentViewProvider());
				newVisibleCvComp.setLastContentViewScroller(lastVisibleCvComp.getViewScroller());
				newVisibleCvComp.regainPreferences();
			}
		}
	}
	
	/**
	 * Recomputes the remembered name from whatever view is actually displayed now.
	 */
	private void resetSelectedTabName() {
		StringBuffer identifier = new StringBuffer();
		GuiContentView newCvComp = getDisplayedContentView();
		createUniqueTabName(newCvComp, identifier);
		
		String selTabName = identifier.toString();
		setLastSelectedTabName(selTabName);
	}
	public String getLastSelectedTabName() {
		return lastSelectedTabName;
	}
	public void setLastSelectedTabName(String lastSelectedTabName) {
		this.lastSelectedTabName = lastSelectedTabName;
	}
	/**
	 * Selects the view whose identifier matches the given one, ignoring case; the first match
	 * wins. The panel is hidden while tabs switch. Afterwards the name is recomputed from the
	 * displayed view, so an identifier that matched nothing is replaced. The cast below assumes
	 * every GuiContentCellView found is also a GuiContentView.
	 */
	public void regainTabSelectionPreferences(String lastSelectedTabIdentifer) {
		if (lastSelectedTabIdentifer == null) {return;}
		
		setVisible(false);
		
		regainingPreferences = true;
		Vector allCvs = new Vector();
		Vector allCellCvs = new Vector();
		GuiUtil.findAllComponents(this, GuiContentView.class, allCvs);
		GuiUtil.findAllComponents(this, GuiContentCellView.class, allCellCvs);
		Vector allTabViews = new Vector(allCvs);
		allTabViews.addAll(allCellCvs);
		
		for (int i = 0; (allTabViews != null) && (i < allTabViews.size()); i++) {
			GuiContentView aTabView = (GuiContentView)allTabViews.get(i);
			
			StringBuffer uniqueIdentifier = new StringBuffer();
			createUniqueTabName(aTabView, uniqueIdentifier);
			String uniqueName = uniqueIdentifier.toString();
			if (uniqueName.equalsIgnoreCase(lastSelectedTabIdentifer)) {
				selectTab(aTabView);
				break;
			}
		}
		resetSelectedTabName();
		
		regainingPreferences = false;
		setVisible(true);
	}
	
	/**
	 * Content views are searched before cell views; the first whose isAutoReload is false is
	 * selected, and nothing is selected if all are deferred.
	 */
	public void showDefaultTab() {
		Vector allCvs = new Vector();
		Vector allCellCvs = new Vector();
		GuiUtil.findAllComponents(this, GuiContentView.class, allCvs);
		GuiUtil.findAllComponents(this, GuiContentCellView.class, allCellCvs);
		Vector allTabViews = new Vector(allCvs);
		allTabViews.addAll(allCellCvs);
		
		for (int i = 0; (allTabViews != null) && (i < allTabViews.size()); i++) {
			GuiContentView aTabView = (GuiContentView)allTabViews.get(i);
			if (isTabLoaded(aTabView)) {
				selectTab(aTabView);
				break;
			}
		}
	}
	
	/**
	 * Selects the tab of the nearest enclosing GeneralTabbedPane that holds this component, then
	 * recurses with that pane so every enclosing pane up to the outermost shows the path. The
	 * recursion ends when no enclosing pane is found.
	 */
	private void selectTab(Component aTabView) {
		if (aTabView == null) {return;}

		JTabbedPane parentTab = (GeneralTabbedPane) GuiUtil.getParentForComponent(aTabView, GeneralTabbedPane.class);
		if (parentTab == null) { return; }
		
		int tabCount = parentTab.getTabCount();
		for (int i = 0; i < tabCount; i++) {
			Container aTab = (Container) parentTab.getComponentAt(i);
			String tabTitle = parentTab.getTitleAt(i);
			// indexOfTab returns the first tab with this title, so with duplicate titles the first
			// of them is selected.
			int tabIndex = parentTab.indexOfTab(tabTitle);
			Component aCv = GuiUtil.findComponent(aTab, aTabView.getClass());
			if (aCv != null && aCv == aTabView) {
				parentTab.getChangeListeners();
				parentTab.setSelectedIndex(tabIndex);
				selectTab(parentTab);
				break;
			}
		}
		
	}
	
	/**
	 * Appends each enclosing tab title plus ":" while walking outward. Example: a view in tab
	 * "Heap" of a pane inside tab "Memory" yields "Heap:Memory:". The buffer stays empty if no
	 * enclosing pane exists.
	 */
	protected void createUniqueTabName(Component aTabView, StringBuffer identifier) {
		if (aTabView == null) { return; }

		JTabbedPane parentTab = (GeneralTabbedPane) GuiUtil.getParentForComponent(aTabView, GeneralTabbedPane.class);
		if (parentTab == null) { return; }
		
		int tabCount = parentTab.getTabCount();
		for (int i = 0; i < tabCount; i++) {
			Container aTab = (Container) parentTab.getComponentAt(i);
			String tabTitle = parentTab.getTitleAt(i);
			Component aCv = GuiUtil.findComponent(aTab, aTabView.getClass());
			if (aCv != null && aCv == aTabView) {
				identifier.append(tabTitle + ":");
				createUniqueTabName(parentTab, identifier);
				break;
			}
		}
		
	}
	
	/**
	 * A null view counts as not loaded; a view flagged for auto-reload also does, because its
	 * content is only fetched when its tab is selected.
	 */
	public boolean isTabLoaded(GuiContentView cvForTab) {
		boolean loaded = false;
		if (cvForTab != null) {
			if (cvForTab.isAutoReload()) {
				loaded = false;
			} else {
				loaded = true;
			}
		}
		return loaded;
	}
	
	/**
	 * Defaults to true while no tabbed metadata has been loaded.
	 */
	public boolean isAutoReload() {
		if (tabbedContentView != null) {
			return tabbedContentView.isAutoReload();
		}
		return true;
	}
	
	/**
	 * Each refresh creates new panes, so the listener is attached again to every pane, nested ones
	 * included.
	 */
	protected void addTabSelectionListener() {
		Vector tabPanes = new Vector();
		GuiUtil.findAllComponents(this, GeneralTabbedPane.class, tabPanes);
		for (int i = 0; i < tabPanes.size(); i++) {
			GeneralTabbedPane aTabPane = (GeneralTabbedPane) tabPanes.get(i);
			aTabPane.addChangeListener(this);
		}
	}
	public void setMouseListener(MouseListener l) {
		Vector tabPanes = new Vector();
		GuiUtil.findAllComponents(this, GeneralTabbedPane.class, tabPanes);
		for (int i = 0; i < tabPanes.size(); i++) {
			GeneralTabbedPane aTabPane = (GeneralTabbedPane) tabPanes.get(i);
			aTabPane.addMouseListener(l);
		}
	}
	public void removeMouseListener(MouseListener l) {
		Vector tabPanes = new Vector();
		GuiUtil.findAllComponents(this, GeneralTabbedPane.class, tabPanes);
		for (int i = 0; i < tabPanes.size(); i++) {
			GeneralTabbedPane aTabPane = (GeneralTabbedPane) tabPanes.get(i);
			aTabPane.removeMouseListener(l);
		}
	}
	
	/**
	 * Removes only this panel's own popupListener; other mouse listeners stay.
	 */
	public void removeAllMouseListener() {
		Vector tabPanes = new Vector();
		GuiUtil.findAllComponents(this, GeneralTabbedPane.class, tabPanes);
		for (int i = 0; i < tabPanes.size(); i++) {
			GeneralTabbedPane aTabPane = (GeneralTabbedPane) tabPanes.get(i);
			aTabPane.removeMouseListener(popupListener);
		}
	}

	/**
	 * Three cases: null metadata shows the default no-data text at the top, metadata carrying a
	 * message shows that message, and otherwise a tabbed pane fills the center and is populated
	 * from the tab list. It is also called recursively for nested child panels, so a nested
	 * message appears inside its child tab.
	 */
	protected void populateView(JComponent parent, TabbedContentView tabbedContentView) {
		if (tabbedContentView == null) {
			String errMsg = NO_CONTENT_DATA;
			JLabel noDataLabel = new JLabel(errMsg);
			noDataLabel.setBackground(SystemColor.white);
			
			JPanel noDataPanel = new JPanel(new GridBagLayout());
			noDataPanel.setBackground(SystemColor.white);
			noDataPanel.add(noDataLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
				GridBagConstraints.CENTER, GridBagConstraints.NONE, 
				new Insets(10, 0, 0, 0), 0, 0));
			parent.add(noDataPanel, BorderLayout.NORTH);
			parent.invalidate();
			parent.validate();
			parent.updateUI();
		} else if ((tabbedContentView != null) && (tabbedContentView.getMessage() != null)) {
			JLabel noDataLabel = new JLabel(tabbedContentView.getMessage());
			noDataLabel.setBackground(SystemColor.white);
			
			JPanel noDataPanel = new JPanel(new GridBagLayout());
			noDataPanel.setBackground(SystemColor.white);
			noDataPanel.add(noDataLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
				GridBagConstraints.CENTER, GridBagConstraints.NONE, 
				new Insets(10, 0, 0, 0), 0, 0));
			parent.add(noDataPanel, BorderLayout.NORTH);
			parent.invalidate();
			parent.validate();
			parent.updateUI();
		} else {
			GeneralTabbedPane tabbedPane = new GeneralTabbedPane(JTabbedPane.TOP);
			tabbedPane.setBackground(SystemColor.white);
			
			JPanel aPane = new JPanel(new GridBagLayout());
			aPane.setBackground(SystemColor.white);
			aPane.add(tabbedPane, 
				new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
				new Insets(0, 3, 3, 3), 0, 0));
			parent.add(aPane, BorderLayout.CENTER);

			List tabs = tabbedContentView.getTabs();
			populateViewFromViewData(tabbedPane, tabs);
		}
	}

	/**
	 * The busy flag brackets the whole handling. The window falls back to the owner when this
	 * panel is not yet inside a window.
	 */
	public void stateChanged(ChangeEvent evt) {
		ReferenceHolder.getInstance().setBusy(this, true);	
	
		// record status information
		Window window = GuiUtil.getWindowForComponent(this);
		if (window == null) {
			window = (owner instanceof Window) ? (Window)owner : null;
		}
		
		Object source = evt.getSource();
		if (source instanceof JTabbedPane) {
			JTabbedPane tabbedPane = (JTabbedPane)source;
			Container selComp = (Container)tabbedPane.getSelectedComponent();
			
			// The displayed view is found by following the selected indexes from the top pane
			// rather than by searching the selected component directly.
			GuiContentView selectedCvForTab  = getSelectedContentView(tabbedPane, selComp);
			// Must follow the previous call, because it reads the displayPathIndex that call has
			// just built.
			String lastSelPathName = getLastSelectedPathNameString();

			if (selectedCvForTab != null) {
				String selectedCvName = selectedCvForTab.getContentViewData().getContentViewName();
				StatusReporter.getInstance().reportStatus(StatusBar.MESSAGE_CELL, selectedCvName, window);
			}
			
			// A deferred view is loaded once and its flag cleared, so later selections of the same
			// tab do not reload it.
			if ((selectedCvForTab != null) && selectedCvForTab.isAutoReload()) {
				selectedCvForTab.refreshContentView();
				selectedCvForTab.setAutoReload(false);
			}
			// Restores the view's last selected element if there is one; otherwise the view itself
			// becomes the selection.
			if (selectedCvForTab != null) {
				DefaultSelectable selectable = selectedCvForTab.getLastSelectable();
				if (selectable != null) {
					SelectionManager.getInstance().doSelection(selectable);
				} else {
					SelectionManager.getInstance().doSelection(selectedCvForTab);
				}
			}
			
			if (!regainingPreferences) {
				setLastSelectedTabName(lastSelPathName);
			}
		}
		
		ReferenceHolder.getInstance().setBusy(this, false);	
	
	}
	
	/**
	 * The full path combines the selected indexes of the enclosing panes, outermost first, with
	 * this pane's selected index and those of its nested panes. Example: outer pane on tab 1,
	 * changed pane on tab 2, its nested pane on tab 0 gives [1, 2, 0], which is then walked from
	 * the topmost pane.
	 */
	public GuiContentView getSelectedContentView(JTabbedPane selectedTabbedPane, Container selTabComp) {
		GuiContentView selectedCvForTab  = (GuiContentView)GuiUtil.findComponent(selTabComp, GuiContentView.class);
		childSelectionPath = new ArrayList();
		populateChildDisplayPathIndex(selectedTabbedPane, childSelectionPath);

		parentSelectionPath = new ArrayList();
		populateParentDisplayPathIndex(selectedTabbedPane, parentSelectionPath);
		
		displayPathIndex = new ArrayList();
		displayPathIndex.addAll(parentSelectionPath);
		displayPathIndex.addAll(childSelectionPath);
		GeneralTabbedPane gtp = (GeneralTabbedPane) GuiUtil.findComponent(this, GeneralTabbedPane.class);
		
		selectedCvForTab = getGuiContentViewForPathIndex(displayPathIndex, gtp);
		return selectedCvForTab;
	}
	/**
	 * The titles are collected outermost first and then reversed to match createUniqueTabName's
	 * order, e.g. "Memory:Heap:" becomes "Heap:Memory:".
	 */
	private String getLastSelectedPathNameString() {
		StringBuffer selCompPathId = new StringBuffer();
		GeneralTabbedPane gtp = (GeneralTabbedPane) GuiUtil.findComponent(this, GeneralTabbedPane.class);
		getLastSelectionPathName(displayPathIndex, gtp, selCompPathId);
		String lastSelPathName = selCompPathId.toString();
		lastSelPathName = getReversePathNameString(lastSelPathName);
		
		return lastSelPathName;
	}
	/**
	 * StringTokenizer skips empty tokens, so empty titles drop out; the result always ends with
	 * ":" unless it is empty.
	 */
	private String getReversePathNameString(String path) {
		ArrayList tokens = new ArrayList();
		StringTokenizer tk = new StringTokenizer(path, ":");
		while (tk.hasMoreTokens()) {
			String t = tk.nextToken();
			tokens.add(t);
		}
		StringBuffer b = new StringBuffer();
		for (int i = tokens.size()-1; i >= 0; i--) {
			String t = (String)tokens.get(i);
			b.append(t + ":");
		}
		return b.toString();
	}
	/**
	 * Appends the title at the first index, then recurses into the nested pane of that tab with
	 * the remaining indexes. It stops when the path runs out or the tab holds no nested pane.
	 */
	private void getLastSelectionPathName(ArrayList path, JTabbedPane tabbedPane, StringBuffer b) {
		if (path.size() <= 0) { return; }
		int i = 0;
		Integer p = (Integer)path.get(i);
		int pIdx = p.intValue();
		if (tabbedPane != null) {
			String tabTitle  = tabbedPane.getTitleAt(pIdx);
			b.append(tabTitle+":");
			Container c = (Container)tabbedPane.getComponentAt(pIdx);
			GeneralTabbedPane gtp = (GeneralTabbedPane) GuiUtil.findComponent(c, GeneralTabbedPane.class);
			if (gtp != null) {
				ArrayList childPath = new ArrayList();
				for (int x = i+1; x < path.size(); x++) {
					childPath.add(path.get(x));
				}
				getLastSelectionPathName(childPath, gtp, b);
			}
		}
		
		
	}
	/**
	 * Follows the path down; when the reached tab holds no nested pane, its content view is
	 * returned. If the path runs out while nested panes remain, the result is null.
	 */
	private GuiContentView getGuiContentViewForPathIndex(ArrayList path, JTabbedPane tabbedPane) {
		if (path.size() <= 0) { return null; }
		int i = 0;
		Integer p = (Integer)path.get(i);
		int pIdx = p.intValue();
		if (tabbedPane != null) {
			Container c = (Container)tabbedPane.getComponentAt(pIdx);
			GeneralTabbedPane gtp = (GeneralTabbedPane) GuiUtil.findComponent(c, GeneralTabbedPane.class);
			if (gtp == null) {
				return (GuiContentView)GuiUtil.findComponent(c, GuiContentView.class);
			} else {
				ArrayList childPath = new ArrayList();
				for (int x = i+1; x < path.size(); x++) {
					childPath.add(path.get(x));
				}
				GuiContentView gcv = getGuiContentViewForPathIndex(childPath, gtp);
				if (gcv != null) {
					return gcv;
				}
			}
		}
		return null;
	}
	/**
	 * Walks outward and inserts each enclosing pane's selected index at the front, so the list
	 * ends up outermost first.
	 */
	private void populateParentDisplayPathIndex(JTabbedPane comp, ArrayList putTo) {
		if (comp == null) { return; }
		GeneralTabbedPane gtp = (GeneralTabbedPane) GuiUtil.getParentForComponent(comp, GeneralTabbedPane.class);
		if (gtp != null) {
			int selIndex = gtp.getSelectedIndex();
			putTo.add(0, new Integer(selIndex));
			populateParentDisplayPathIndex(gtp, putTo);
		}
	}
	/**
	 * Appends the selected index, then descends into a nested pane inside the selected tab, giving
	 * an innermost-last order.
	 */
	private void populateChildDisplayPathIndex(JTabbedPane comp, ArrayList putTo) {
		if (comp == null) { return; }
		int selIdx = comp.getSelectedIndex();
		Container selComp = (Container)comp.getSelectedComponent();
		putTo.add(new Integer(selIdx));
		GeneralTabbedPane gtp = (GeneralTabbedPane) GuiUtil.findComponent(selComp, GeneralTabbedPane.class);
		if (gtp != null) {
			populateChildDisplayPathIndex(gtp, putTo);
		}
	}
	public GuiContentView getDisplayedContentView() {
		GeneralTabbedPane topTabbedPane = (GeneralTabbedPane) GuiUtil.findComponent(this, GeneralTabbedPane.class);
		return findDisplayedContentView(topTabbedPane);
	}
	/**
	 * Descends through the selected tab of each nested pane until a tab without a nested pane is
	 * reached, and returns the content view found there.
	 */
	private GuiContentView findDisplayedContentView(JTabbedPane comp) {
		if (comp == null) { return null; }
		Container selComp = (Container)comp.getSelectedComponent();

		GeneralTabbedPane gtp = (GeneralTabbedPane) GuiUtil.findComponent(selComp, GeneralTabbedPane.class);
		if (gtp != null) {
			return findDisplayedContentView(gtp);
		} else {
			return (GuiContentView)GuiUtil.findComponent(selComp, GuiContentView.class);
		}
		
	}
	public String getTabIdentifierForContentView(GuiContentView cvComp) {
		StringBuffer identifier = new StringBuffer();
		createUniqueTabName(cvComp, identifier);
		return identifier.toString();
	}
	
	
	/**
	 * A nested view with more than one tab gets its own tab holding a child panel, which is filled
	 * through populateView; with one or zero tabs, its entries are flattened into the current
	 * pane. selectedIndex is the position in the tabs list, and the last default tab found wins.
	 */
	protected void populateViewFromViewData(JTabbedPane tabbedPane, List tabs) {
		int selectedIndex = -1;
		for (int i=0; (tabs != null) && (i < tabs.size()); i++) {
			Object viewElm = tabs.get(i);
			if (viewElm instanceof TabbedContentView) {
				TabbedContentView childTabbedContentView = (TabbedContentView)viewElm;
				List childTabs = childTabbedContentView.getTabs();
				int tabCount = 0;
				if (childTabs != null) { tabCount = childTabs.size(); }
				
				if (tabCount > 1) {
					JTabbedPane childTabbedPane = new GeneralTabbedPane(JTabbedPane.TOP);
					childTabbedPane.setBackground(SystemColor.white);
					
					String displayName = childTabbedContentView.getLabel();

					JPanel childPane = new JPanel();
					childPane.setLayout(new BorderLayout(0, 0));
					childPane.setBackground(SystemColor.white);
					tabbedPane.addTab(displayName, childPane);
					tabbedPane.setName(displayName);
					
					populateView(childPane, childTabbedContentView);
					
				} else {
					populateViewFromViewData(tabbedPane, childTabs);
				}
			} else if (viewElm instanceof TabView) {
				TabView aTab = (TabView)tabs.get(i);
				if (aTab.isDefaultTab()) {
					selectedIndex = i;
				}
				populateContentView(tabbedPane, aTab);
			} 
		}
		
		if (selectedIndex != -1) {
			tabbedPane.setSelectedIndex(selectedIndex);
		}
	}
	
	/**
	 * The view is built from existing content when present. For a non-default tab while
	 * auto-reload is on, it becomes an empty placeholder flagged for loading by stateChanged.
	 * Otherwise it is built from the metadata.
	 */
	protected void populateContentView(JTabbedPane tabbedPane, TabView aTab) {
		String tabLabel = aTab.getTabLabel();
		ContentView contentView = aTab.getContentView();
		ContentViewData contentViewData = aTab.getContentViewMetadata();
		
		Dimension viewPaneSize = null;
		if (contentView != null) {
			viewPaneSize = new Dimension(contentView.getWidth(), contentView.getHeight());
		}

		GuiContentView contentViewComp = null;
		if (contentView != null) {
			contentViewComp = new GuiContentView(contentView, owner);
		} else if (!aTab.isDefaultTab() && isAutoReload()) {
			contentViewComp = new GuiContentView((ContentView)null, owner);
			contentViewComp.setContentViewData(contentViewData);
			contentViewComp.setAutoReload(true);
		} else {
			contentViewComp = new GuiContentView(contentViewData, owner);
		}
		// The tab label becomes the context display name, which getContentViewMap later uses as
		// the key.
		contentViewComp.getContentViewData().setContextDisplayName(tabLabel);
		
		contentViewComp.setBackground(SystemColor.white);
		if (viewPaneSize != null) {
			contentViewComp.setMinimumSize(viewPaneSize);
		}

		// The two dependency-graph entries from each child view's query context are copied into
		// this panel's context when present; a later tab replaces values from an earlier one.
		Map viewQueryContext = tabbedCvData.getViewContext().getQueryContext();
		List containingEntities = (List)contentViewComp.getContentViewData().getViewContext().getQueryContext().get("J2EEDependencyGraph.containingEntity");
		if (containingEntities != null) {
			viewQueryContext.put("J2EEDependencyGraph.containingEntity", containingEntities);
		}
		Map params = (Map)contentViewComp.getContentViewData().getViewContext().getQueryContext().get("J2EEDependencyGraph.param");
		if (params != null) {
			viewQueryContext.put("J2EEDependencyGraph.param", params);
		}

		JScrollPane contentScroller = new JScrollPane(contentViewComp);
		// The scroller name combines the current time in milliseconds with the view name.
		String scrollName = "Scroll-" + (new Date()).getTime();
		contentScroller.setName(scrollName + contentViewComp.getContentViewData().getContentViewName());
		contentViewComp.setViewScroller(contentScroller);
		GuiUtil.addMouseWheelListener(contentScroller, 25);
		contentScroller.setBackground(SystemColor.white);
		contentScroller.getViewport().getView().setBackground(SystemColor.white);
		tabbedPane.add(tabLabel, contentScroller);
	}
	
	/**
	 * Gathers references from all content views first, then from all cell views, in search order.
	 */
	public ArrayList getContentCellRefs() {
		ArrayList cellRefs = new ArrayList();
		Vector cvList = new Vector();
		Vector cellViewList = new Vector();
		GuiUtil.findAllComponents(this, GuiContentView.class, cvList);
		GuiUtil.findAllComponents(this, GuiContentCellView.class, cellViewList);
		for (int i = 0; i < cvList.size(); i++) {
			GuiContentView cv = (GuiContentView)cvList.get(i);
			ArrayList refs = cv.getContentCellRefs();
			cellRefs.addAll(refs);
		}
		for (int i = 0; i < cellViewList.size(); i++) {
			GuiContentCellView cv = (GuiContentCellView)cellViewList.get(i);
			ArrayList refs = cv.getContentCellRefs();
			cellRefs.addAll(refs);
		}
		return cellRefs;
	}
	
	/**
	 * Returns null when the panel holds no views; the PDF thread in actionPerformed passes this
	 * result on unchanged.
	 */
	public GuiContentViewMap getContentViewMap() {
		Vector cvList = new Vector();
		Vector cellViewList = new Vector();
		GuiUtil.findAllComponents(this, GuiContentView.class, cvList);
		GuiUtil.findAllComponents(this, GuiContentCellView.class, cellViewList);
		
		cvList.addAll(cellViewList);
		cellViewList.clear();
		
		if (cvList.size() <= 0) { 
			GuiDebug.debug("[WARNING] No GuiContentView objects in this tab. Can not PDF generate but return.");
			return null; 
		}
		
		GuiContentViewMap cvMap = new GuiContentViewMap();
		for (int i = 0; i < cvList.size(); i++) {
			GuiContentView cv = (GuiContentView)cvList.get(i);
			ContentViewData cvData = cv.getContentViewData();
			String contextDisplayName  = cvData.getContextDisplayName();
			cvMap.put(contextDisplayName, cvData);
		}
		
		return cvMap;
	}
	
	public ContentViewData getContentViewData() {
		return this.tabbedCvData;
	}
  	public void setTabbedContentViewData(ContentViewData tabbedCvData) {
		this.tabbedCvData = tabbedCvData;
	}
	public TabbedContentView getTabbedContentView() {
		return this.tabbedContentView;
	}
	public ViewContext getViewContext() {
		if (this.tabbedContentView == null) { return null; } 
		return this.tabbedContentView.getViewContext();
	}
 	/**
 	 * The time context is set only after construction. The request is sent to the configured data
 	 * URL; a "FAILED" status returns null, which populateView shows as the no-data message. A null
 	 * view name also yields null.
 	 */
 	protected TabbedContentView populateTabbedContentViewMetadata(ContentViewData contentViewData) {
		TabbedContentView tabbedCv  = null;
		if (contentViewData.getContentViewName() != null) {
			if (initDone) {
				ViewContext currViewCtx = contentViewData.getViewContext();
				TimeContext timeContext = GuiUtil.getTimeContext(this, owner);
				currViewCtx.setTimeContext(timeContext);
			}
			contentViewData.setTabbedView(true);
			
			HttpRequest request = new HttpRequest(ReferenceHolder.getInstance().getUserInfo(), 
				"TabbedContentView", contentViewData);
			HttpReply reply =  GuiUtil.getReplyData(request, 
				ReferenceHolder.getInstance().getDataUrl(), owner);

			if (reply.status.equals("FAILED")) {
				return null;
			}

			tabbedCv = (TabbedContentView) reply.data; 
			tabbedCv.setMessage(reply.getMessage());
		} else {
			GuiDebug.debug("[WARNING] Did not get the content view because the contentViewName is NULL.");
		}
		return tabbedCv;
	}
	/**
	 * Every release counts as user activity for the session timeout, but only the right button
	 * opens the menu.
	 */
	class PopupListener extends MouseAdapter implements Serializable {
		public void mouseReleased(MouseEvent e) {
			SessionTimeoutManager.getInstance().userActionPerformed();
			int mouseButton = e.getButton();
			if (mouseButton == MouseEvent.BUTTON3) {
				doPopup(e);
			}
		}
	}
        
        /**
         * The single item's action command is what actionPerformed matches on.
         */
        public JMenuItem[] createSelfMenuItems() {
            JMenuItem selfMenus[] = new JMenuItem[1];
            selfMenus[0] = new JMenuItem(GuiContentView.CREATE_PDF);
            selfMenus[0].setActionCommand(GuiContentView.CREATE_PDF);
            selfMenus[0].addActionListener(this);
            return selfMenus;
        }
        /**
         * A new menu is built on each right-click and shown at the mouse position, relative to the
         * component that received the event.
         */
        public void doPopup(MouseEvent evt) {
            popup = new JPopupMenu();
            JMenuItem[] selfMenus = createSelfMenuItems();
            if (selfMenus != null && selfMenus.length > 0) {
                    MenuElement[] subElms = popup.getSubElements();
                    if (subElms != null && subElms.length > 0) {
                            popup.addSeparator();
                    }
            }
            for (int i = 0; (selfMenus != null) && (i < selfMenus.length); i++) {
                    popup.add(selfMenus[i]);
            }

            popup.show(evt.getComponent(), evt.getX(), evt.getY());
        }
        /**
         * Cancel or closing the dialog clears the busy flag and returns. A YES answer fits tables
         * to the page, and any other answer does not. The map is built and saved on a new thread,
         * so the busy flag is cleared as soon as the thread starts, not when the PDF is done.
         */
        public void actionPerformed(ActionEvent evt) {
            ReferenceHolder.getInstance().setBusy(this, true);	
            SessionTimeoutManager.getInstance().userActionPerformed();
            if (evt.getActionCommand().equals(GuiContentView.CREATE_PDF)) {
                final ReportProvider pdfProvider = new ReportProvider();
                final Window window = GuiUtil.getWindowForComponent(this);
                int answer = pdfProvider.showFitTablesToPageDialog(window);
                if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION) {
                    ReferenceHolder.getInstance().setBusy(this, false);	
                    return;
                }
                boolean fit = false;
                if (answer == JOptionPane.YES_OPTION)
                    fit = true;
                final boolean isFitToPage = fit;

                Thread t = new Thread(){
                    public void run(){
                        final GuiContentViewMap cvMap = getContentViewMap();
                        pdfProvider.savePdfAsMultipleFiles(cvMap, isFitToPage, window);
                    }
                };
                t.start();
            }
		
            ReferenceHolder.getInstance().setBusy(this, false);	
        }
}
