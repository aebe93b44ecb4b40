/*
 * Builds a Swing form from a ContentForm's nested ContainerAttribute metadata, placing one control
 * per grid cell in a GridBagLayout. When a button or a server-action drop-down or list fires, it
 * copies the control values back into their attributes and posts the form as a "form_submit"
 * HttpRequest. The reply then decides what is shown next: a new content view, a tabbed view or a
 * new window. Document, button and IP-field listeners set an edited flag that hasUnsavedData and
 * markFormDirty read. The constructor must finish building before initDone turns true, so
 * selection changes made while building never submit the form.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.BorderDef;
import com.renvolin.admin.ButtonActionAttribute;
import com.renvolin.admin.CheckboxAttribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentForm;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.DropDownAttribute;
import com.renvolin.admin.FontDef;
import com.renvolin.admin.FormColumnAttribute;
import com.renvolin.admin.IPAddressAttribute;
import com.renvolin.admin.IntegerFieldAttribute;
import com.renvolin.admin.LabelAttribute;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.PasswordFieldAttribute;
import com.renvolin.admin.RadioButtonAttribute;
import com.renvolin.admin.RowColumnKey;
import com.renvolin.admin.TabbedContentView;
import com.renvolin.admin.TextAreaAttribute;
import com.renvolin.admin.TextFieldAttribute;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.WindowViewPane;
import com.activetree.jswing.AtIPAddressField;
import com.activetree.jswing.AtIPAddressModel;
import com.activetree.jswing.common.IPChangeEvent;
import com.activetree.jswing.common.IPChangeListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel holding a title label above the root ContainerPanel; it also acts as the ActionListener
 * for enabled form buttons and server-action controls.
 */
public class FormContainer extends JPanel implements ActionListener {
	protected ContentCell cell;
	
	protected ContentForm formData;
	
	protected GuiContentView cvComponent;
	
	protected ContainerPanel rootContainer;
	
	/**
	 * Action commands of buttons flagged as window-close, collected while the controls are built.
	 * actionPerformed checks this set first, so such buttons close the view without reading the
	 * fields or contacting the server.
	 */
	protected HashSet closeWindowActions = new HashSet();
	
	protected String defaultTargetViewPaneName;
	
	/**
	 * Stays false while the constructor builds the controls, so selection events fired during
	 * building (such as the combo setSelectedIndex) are not sent to the server.
	 */
	private boolean initDone = false;
	
	/**
	 * Lower-case anchor names mapped to GridBagConstraints anchor constants; filled once in the
	 * static block and read only by toGridBagAnchor.
	 */
	private static final Map _anchorMap;
	
	protected JButton defaultButton;
	
	/**
	 * Alias of this form, used by the inner ContainerPanel to record the default button on the
	 * enclosing form.
	 */
	FormContainer view = this;
	
	/**
	 * Reads the form from the cell, builds the title and controls through resetFormContainer, and
	 * only then sets initDone.
	 */
	public FormContainer(ContentCell cell, GuiContentView cvComponent) {
		super();
		this.cell = cell;
		this.formData = cell.getForm();
		this.cvComponent = cvComponent;
		
		setLayout(new FlowLayout(FlowLayout.LEADING));
		setBackground(SystemColor.white);
		
		resetFormContainer(this.formData);
		
		initDone = true;
		
	}
	
	public ContentForm getFormData() {
		return formData;
	}
	
	/**
	 * Set by the field listeners and by markFormDirty, and cleared when the form is rebuilt;
	 * hasUnsavedData reads it.
	 */
	private boolean edited = false;
	
	static {
		_anchorMap = new HashMap();
	
		_anchorMap.put("center",new Integer(GridBagConstraints.CENTER));
		_anchorMap.put("north",new Integer(GridBagConstraints.NORTH));
		_anchorMap.put("south",new Integer(GridBagConstraints.SOUTH));
		_anchorMap.put("west",new Integer(GridBagConstraints.WEST));
		_anchorMap.put("east",new Integer(GridBagConstraints.EAST));
		_anchorMap.put("northwest",new Integer(GridBagConstraints.NORTHWEST));
		_anchorMap.put("northeast",new Integer(GridBagConstraints.NORTHEAST));
		_anchorMap.put("southwest",new Integer(GridBagConstraints.SOUTHWEST));
		_anchorMap.put("southeast",new Integer(GridBagConstraints.SOUTHEAST));
	}
	
	/**
	 * Returns false only when the form is unedited and the content view asks for user edits to be
	 * discarded. For example, edited=false with discard=true gives false. Any edit, or a null
	 * content view (discard stays false), gives true.
	 */
	public boolean hasUnsavedData() {
		boolean discard = false;
		ContentView cvData = cvComponent.getContentView();
		if (cvData!=null)
			discard = cvData.isDiscardUserEdit();
		if (!edited && discard)
			return false;
		return true;
	}
	
	private void setEdited(boolean edited) {
		this.edited = edited;
	}
	
	/**
	 * Method to mark all forms in the given new cv component dirty/not dirty.
	 * @param newCvComp
	 * @param edited
	 */
	public static void markFormDirty(GuiContentView newCvComp,boolean edited) {
		// Collects every FormContainer that GuiUtil.findAllByType finds under the given view and
		// sets the same edited flag on each. Callers use it to clear the flag after closing or
		// completing a form.
		Vector formsInNewCv = new Vector();
		GuiUtil.findAllByType(newCvComp,FormContainer.class,formsInNewCv);
		for(int i=0;i<formsInNewCv.size();i++) {
			FormContainer aForm = (FormContainer)formsInNewCv.get(i);
			aForm.setEdited(edited);
		}
	
	}
	
	/**
	 * Stacks the title above the bordered form in a GridBag panel, with 5 pixels between them, and
	 * adds that panel to this FlowLayout container. The edited flag is cleared at the end so a
	 * newly built form starts unedited.
	 */
	protected void resetFormContainer(ContentForm contentForm) {
		// Create the title component
		JComponent titleComponent = createTitleContainer();
		
		// Create the form component
		JPanel formContainer = createFormContainer(contentForm);
		
		titleComponent.setBackground(SystemColor.white);
		formContainer.setBackground(SystemColor.white);
		
		JPanel top = new JPanel(new GridBagLayout());
		
		top.setBackground(SystemColor.white);
		
		top.removeAll();
		top.validate();
		top.invalidate();
		top.add(titleComponent,new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
		top.add(formContainer,new GridBagConstraints(0,1,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(5,0,0,0),0,0));
		top.validate();
		top.invalidate();
		
		add(top);
		
		validate();
		invalidate();
		
		edited = false;
	}
	
	public JButton getDefaultButton() {
		return defaultButton;
	}
	
	public void setDefaultButton(JButton defaultButton) {
		this.defaultButton = defaultButton;
	}
	
	/**
	 * Title row showing the cell's label, left-aligned with the shared title font and colour.
	 */
	protected JComponent createTitleContainer() {
		
		JPanel titleContainer = new JPanel(new BorderLayout(0,0));
		titleContainer.setBackground(SystemColor.white);
		
		String formName = cell.getLabel();
	
		JLabel title = new JLabel(formName,JLabel.LEADING);
		title.setFont(GuiUtil.getTitleFont());
		title.setForeground(GuiUtil.getTitleForeground());
		titleContainer.add(title,BorderLayout.WEST);
		return titleContainer;
	}
	
	/**
	 * The root panel is kept in rootContainer because uploadFields later reads the control values
	 * through it.
	 */
	protected JPanel createFormContainer(ContentForm contentForm) {
		// Create the root container for the form
		rootContainer = new ContainerPanel(contentForm.getContainerAttribute(),new Insets(5,5,1,5));
		rootContainer.setBorder(BorderFactory.createLineBorder(GuiUtil.getBorderColor()));
		
		return rootContainer;
	}
	
	/**
	 * Linear search that returns the first attribute whose row and column both match, or null when
	 * the list is null or no attribute sits in that cell. createPage calls it for every cell, so
	 * building costs rows times columns times list size.
	 */
	private Attribute getAttributeForCell(int rowIndex,int colIndex,List attrList) {
		Attribute attr = null;
		
		for(int i=0;attrList!=null&&i<attrList.size();i++) {
			Attribute candidate = (Attribute)attrList.get(i);
			if (candidate.getRowIndex()==rowIndex&&candidate.getColumnIndex()==colIndex) {
				attr = candidate;
				break;
			}
		}
		
		return attr;
	}

	/**
	 * Server-action drop-downs send their selection changes through the same submit path as
	 * buttons.
	 */
	private void dropDownSelectionChanged(ActionEvent evt) {
		actionPerformed(evt);
	}
	
	/**
	 * Marks this form busy for the whole submit, and the early returns below each clear the flag
	 * again. The action command selects the path: window-close commands close the view, and any
	 * other command reads the fields, posts the form and acts on the reply. The source's component
	 * name is recorded as the control that fired.
	 */
	public void actionPerformed(ActionEvent evt) {
		ReferenceHolder.getInstance().setBusy(this,true);
		Window window = GuiUtil.getWindowForComponent(this);
		SessionTimeoutManager.getInstance().userActionPerformed();	
		String actionCmd = evt.getActionCommand();
		String controlName = ((JComponent)evt.getSource()).getName();
		// If the form is not inside a GenericApplet, the whole window is hidden and disposed.
		// Otherwise the first component of this class found inside the applet is removed from its
		// parent, and that parent is hidden.
		if (closeWindowActions.contains(actionCmd)) {
			GenericApplet extComp = (GenericApplet)GuiUtil.getParentForComponent(this,GenericApplet.class);
			if (extComp==null) {
				window.setVisible(false);
				window.dispose();
			}
			else {
				Component removeComp = GuiUtil.findComponent(extComp,getClass());
					
				if (removeComp!=null) {
					Container parent = removeComp.getParent();
					if (parent!=null) {
						parent.remove(removeComp);
						parent.setVisible(false);
					}		
				}
			}
			
			markFormDirty(cvComponent,false);
			ReferenceHolder.getInstance().setBusy(this,false);
			return;
		}
		
		// A field that cannot be read (for example, non-numeric text in an integer field) stops
		// the submit before anything is sent.
		if (!uploadFields()) {
			ReferenceHolder.getInstance().setBusy(this,false);
			return;
		}
		// The current view is kept so its scroller can be handed to the replacement view built
		// from the reply.
		GuiContentView lastContentView = cvComponent;
		ContentView cv = cvComponent.getContentView();
		formData.setActionPerformed(actionCmd);
		formData.setActionControl(controlName);
		cv.getViewContext().setTimeContext(GuiUtil.getTimeContext(this.cvComponent,cvComponent!=null?cvComponent.getOwner():null));
		// The form is handed to the request as the form action object, after the action command and
		// control name are recorded on it, so the server sees which control fired.
		cv.setActionObject(ContentView.ACTION_OBJECT_FORM,formData);
		HttpRequest request = new HttpRequest(ReferenceHolder.getInstance().getUserInfo(),"form_submit",cv);
		
		HttpReply reply = GuiUtil.getReplyData(request,ReferenceHolder.getInstance().getDataUrl(),window);
		
		// The reply message is stored on the view even when the status is FAILED.
		cv.setMessage(reply.getMessage());
		if (reply.status.equals("FAILED")) {
			GuiDebug.debug("[ERROR] Failed to get the reply after submitting the form to the manager.");
			ReferenceHolder.getInstance().setBusy(this,false);
			return;
		}
		
		// These completion commands, compared case-insensitively, leave the forms marked as
		// unedited once the server has replied successfully.
		if (actionCmd.equalsIgnoreCase("cancel")||
		    actionCmd.equalsIgnoreCase("commit")||
			actionCmd.equalsIgnoreCase("reset")||
			actionCmd.equalsIgnoreCase("finish")||
			actionCmd.equalsIgnoreCase("close")) {
			markFormDirty(cvComponent,false);
		}
		
		if (reply.data!=null) {
			if (reply.data instanceof ContentView) {
				ContentView contentView = (ContentView)reply.data;
				
				// When the reply asks to close the current window, the new view is shown in that
				// window's owner; if there is no owner, nothing is shown.
				if (contentView.isCloseWindow()) {
					window.setVisible(false);
					window.dispose();
					window = window.getOwner();
				}
				
				if (window!=null) {
					
					// Replaces this form's view reference, so later actions on this form refer to
					// the new view. The new view sits in a white scroll pane with mouse-wheel
					// scrolling set to 25.
					cvComponent = new GuiContentView(contentView,window);
					String targetPaneName = GuiUtil.getTargetViewName(contentView);
					
					JScrollPane scroller = new JScrollPane(cvComponent);
					scroller.getViewport().setBackground(SystemColor.white);
					cvComponent.setLastContentViewScroller(lastContentView.getViewScroller());
					cvComponent.setViewScroller(scroller);
					GuiUtil.addMouseWheelListener(scroller,25);
					
					GuiLayoutPane.showComponent(scroller,targetPaneName,this,true,true);
				}
			}
			else
			if (reply.data instanceof TabbedContentView) {	
				TabbedContentView contentView = (TabbedContentView)reply.data;
				
				if (window!=null) {
					ViewContext newContext = contentView.getViewContext();
					String targetViewPaneName = GuiUtil.getTargetViewName(contentView);
					ContentViewData tabbedContentViewData = new ContentViewData(contentView.getTabbedViewName(),newContext);
					tabbedContentViewData.setTabbedView(true);
					GuiTabbedContentView tabbedCvComp = new GuiTabbedContentView(tabbedContentViewData,window);
					// The tabbed component's name is the current time in milliseconds followed by
					// the view name.
					tabbedCvComp.setName(new Date().getTime()+tabbedContentViewData.getContentViewName());
					newContext.setTargetViewPaneName(targetViewPaneName);
					GuiLayoutPane.showComponent(tabbedCvComp,targetViewPaneName,window,false,true);
				}
			}
			else
			if (reply.data instanceof WindowViewPane) {
				WindowViewPane windowView = (WindowViewPane)reply.data;
								
				WindowViewProvider newWvp = new WindowViewProvider(window,windowView,false);
				
				// Check if the window being left is the change-password window
				boolean startWindowIsMainWindow = isFirstWindowIsPasswordResetWindow(window);
				if (startWindowIsMainWindow) {
					// The old window's listeners are removed before hiding it, so its own close
					// handling does not run. It is then dropped from the registered windows
					// together with its view provider.
					WindowListener[] ls = window.getWindowListeners();
					
					for(int i=0;ls!=null&&i<ls.length;i++)
						window.removeWindowListener(ls[i]);
					
					window.setVisible(false);
					
					ReferenceHolder.getInstance().removeWindow(window);
					
					// Find the WindowViewProvider associated with this window & remove it
					WindowViewProvider wvpForWindow = getWindowViewProviderForWindow(window);
					ReferenceHolder.getInstance().removeWindowViewProvider(wvpForWindow);
					
					try {
						Window newWindow = newWvp.getWindowView();
						ReferenceHolder.getInstance().addWindow(newWindow);
						String mainWindowViewName = newWvp.getWindowViewPane().getName();
						ReferenceHolder.getInstance().setDefaultWindowView(mainWindowViewName);
					}
					catch(Throwable t) {
						GuiDebug.debug(t);
					}
					
					// Closing the new main window ends the session: it saves preferences, cleans
					// up and logs out. A confirmation dialog is shown only when
					// GuiUtil.hasUnsavedData returns false, and answering anything but Yes keeps
					// the window open.
					newWvp.getWindowView().addWindowListener(new WindowAdapter() {
						public void windowClosing(WindowEvent e) {
							SessionTimeoutManager.getInstance().userActionPerformed();
							Component owner = newWvp.getWindowView();
							boolean canCloseDueToEdit = GuiUtil.canCloseDueToEdit(owner);
							if (!canCloseDueToEdit)
								return;
								
							boolean hasUnsavedData = GuiUtil.hasUnsavedData(owner);
							if (!hasUnsavedData) {
								int retCode = JOptionPane.showOptionDialog(owner,
					                                TreeApplet.CONFIRM_SHUTDOWN,
								                TreeApplet.CONFIRMATION,
							                	JOptionPane.YES_NO_OPTION,
							                	JOptionPane.QUESTION_MESSAGE,
								                null,     //do not use a custom Icon
								                new String[]{UiConstants.YES,UiConstants.NO},
								                null);
								if (retCode!=JOptionPane.YES_OPTION)
									return;
							}
							
							TreeApplet.saveUserPreferences(newWvp);
							
							newWvp.clean();
							TreeApplet.logout();
						}
					});
					
				}
				else {
					// Closing any other new window only hides, disposes and unregisters that
					// window, provided GuiUtil.canCloseDueToEdit allows it.
					newWvp.getWindowView().addWindowListener(new WindowAdapter() {
						public void windowClosing(WindowEvent e) {
							SessionTimeoutManager.getInstance().userActionPerformed();
							boolean canCloseDueToEdit = GuiUtil.canCloseDueToEdit(e.getComponent());
							if (!canCloseDueToEdit)
								return;
							try {
								newWvp.getWindowView().setVisible(false);
								newWvp.getWindowView().dispose();
								newWvp.cleanup();
								ReferenceHolder.getInstance().removeWindowViewProvider(newWvp);
							}
							catch(Throwable t) {
								GuiDebug.debug(GuiUtil.getStackTrace(t));
							}
						}
					});
				}
				
				GuiUtil.centerOnContainer(window,newWvp.getWindowView());
				
				//Open the new window
				String targetName = windowView.getWhere();
				// For a "newWindow" target, view-change tracking is turned off while the window is
				// sent to its target and its default selection is made, then turned back on.
				if (targetName!=null&&targetName.equals("newWindow")) {
					BackForwardTracker.getInstance().setTrackViewChange(false);
				}
				GuiUtil.sendToTarget(newWvp);
				
				//Change window title
				if (newWvp.getWindowView()!=null)
					GuiUtil.changeWindowTitle(reply.windowTitle,newWvp.getWindowView());
				GuiUtil.doDefaultSelection(newWvp.getWindowView());
				if (targetName!=null&&targetName.equals("newWindow")) {
					BackForwardTracker.getInstance().setTrackViewChange(true);
				}
				
				if (windowView.isCloseWindow()) {
					window.setVisible(false);
					window.dispose();
				}
			}
			else
				throw new IllegalStateException("[ERROR] Unexpected data type ["+reply.data.getClass().getName()+"]");
		}
		
		ReferenceHolder.getInstance().setBusy(this,false);
	}
	
	/**
	 * Finds the registered provider whose window is this exact window (identity, not equals) and
	 * reports whether its pane is named "WindowView.ChangePassword", ignoring case. It returns
	 * false for a null window or when no provider matches.
	 */
	private boolean isFirstWindowIsPasswordResetWindow(Window window) {
		if (window==null)
			return false;
		
		WindowViewPane foundWvp = null;
		WindowViewProvider[] wvps = ReferenceHolder.getInstance().getWindowViewProviders();
		for(int i=0;wvps!=null&&i<wvps.length;i++) {
			WindowViewProvider aWvp = wvps[i];
			if (aWvp==null)
				continue;
				
			Window w = aWvp.getWindowView();
			if (w==window) {
				foundWvp = aWvp.getWindowViewPane();
				break;
			}
		}
		if (foundWvp!=null) {
			String name = foundWvp.getName();
			if (name!=null&&name.equalsIgnoreCase("WindowView.ChangePassword"))
				return true;
		}
		return false;
	}
	
	/**
	 * Returns the first registered provider whose window is this exact instance, or null when the
	 * window is null or no provider matches.
	 */
	private WindowViewProvider getWindowViewProviderForWindow(Window window) {
		if (window==null)
			return null;
		
		WindowViewProvider[] wvps = ReferenceHolder.getInstance().getWindowViewProviders();
		for(int i=0;wvps!=null&&i<wvps.length;i++) {
			WindowViewProvider aWvp = wvps[i];
			if (aWvp!=null&&aWvp.getWindowView()==window) {
				return aWvp;
			}
		}
		return null;
	}
	
	/**
	 * Prefers the name of a GuiWizardView found inside the window and falls back to the content
	 * view's name; it returns null when neither gives a name.
	 */
	public static String getTargetViewPaneName(Container window,Container guiContentView) {
		String target = null;
		
		GuiWizardView wizardComp = (GuiWizardView)GuiUtil.findComponent(window,GuiWizardView.class);
		if (wizardComp!=null)
			target = wizardComp.getName();
		
		if (target==null&&guiContentView!=null)
			target = guiContentView.getName();
		
		return target;
	}
	
	/**
	 * Called before posting data to the server. Cache any user data before posting the data to the server.
	 * 
	 * @return True if fields are uploaded successfully, false otherwise.
	 */
	private boolean uploadFields() {
		return rootContainer.uploadFields();
	}
	
	/**
	 * Builds the style by OR-ing flags: PLAIN is 0, BOLD 1 and ITALIC 2, so a bold italic
	 * definition gives style 3. A null definition leaves the component unchanged.
	 */
	private static void setFont(JComponent cellComp,FontDef fontDef) {
		if (fontDef==null)
			return;
		Color color = GuiUtil.decodeHTMLColor(fontDef.getColor());
		cellComp.setForeground(color);
		
		int style = Font.PLAIN;
		if (fontDef.isBold())
			style|=Font.BOLD;
		if (fontDef.isItalic())
			style|=Font.ITALIC;
	
		Font font = new Font(fontDef.getName(),style,fontDef.getSize());
		
		cellComp.setFont(font);
	}
	
	/**
	 * Only the style "solid" (in any case) creates a line border of the given colour and width;
	 * any other style leaves the existing border.
	 */
	private static void setBorder(JComponent cellComp,BorderDef borderDef) {
		if (borderDef==null)
			return;
		String style = borderDef.getStyle().toLowerCase();
	
		Color color = GuiUtil.decodeHTMLColor(borderDef.getColor());
		int thickness = borderDef.getWidth();
	
		if (style.equals("solid")) {
			Border border = BorderFactory.createLineBorder(color,thickness);
			cellComp.setBorder(border);
		}
	}
	
	/**
	 * The lookup ignores case, so "NorthEast" maps to NORTHEAST. A null or unrecognised anchor
	 * falls back to NORTHWEST.
	 */
	private static int toGridBagAnchor(String anchor) {
		if (anchor==null)
			return GridBagConstraints.NORTHWEST;
		
		Integer value = (Integer)_anchorMap.get(anchor.toLowerCase());
		if (value==null)
			return GridBagConstraints.NORTHWEST;
		else
			return value.intValue();
	}
	
	/**
	 * Matches by substring: "northwest" gives LEFT and TOP, "southeast" gives RIGHT and BOTTOM,
	 * and "center" gives CENTER on both axes. "west" is tested before "east" and "north" before
	 * "south".
	 */
	private static void setLabelTextAlignment(JLabel labelComp,String anchor) {
		if (anchor==null)
			return;
		String lowerAnchor = anchor.toLowerCase();
		
		if (lowerAnchor.indexOf("west")!=-1)
			labelComp.setHorizontalAlignment(JLabel.LEFT);
		else
		if (lowerAnchor.indexOf("east")!=-1)
			labelComp.setHorizontalAlignment(JLabel.RIGHT);
		else
			labelComp.setHorizontalAlignment(JLabel.CENTER);
		
		if (lowerAnchor.indexOf("north")!=-1)
			labelComp.setVerticalAlignment(JLabel.TOP);
		else
		if (lowerAnchor.indexOf("south")!=-1)
			labelComp.setVerticalAlignment(JLabel.BOTTOM);
		else
			labelComp.setVerticalAlignment(JLabel.CENTER);
	}
	
	/**
	 * Extension of JPanel that is aware of attributes.
	 * 
	 * @see InsetPanel
	 */
	private class ContainerPanel extends InsetPanel {
		/**
		 * Grid panel for one ContainerAttribute; nested container attributes become nested
		 * ContainerPanels.
		 */
		private ContainerAttribute _containerAttribute;
		
		// Cache of form components keyed by cell (<RowColumnKey,Component>)
		protected final Map _compAttrs = new Hashtable();
		
		/**
		 * The insets are passed to InsetPanel; the root form uses 5,5,1,5 and nested containers
		 * use zero.
		 */
		public ContainerPanel(ContainerAttribute containerAttribute, Insets insets) {
			super(new GridBagLayout(), insets);
			_containerAttribute = containerAttribute;
			
			init();
		}
		
		protected void init() {
			setBackground(SystemColor.white);
			
			// Row and column counts fix the grid size, and every control is looked up by its own
			// row and column.
			int rowCount = _containerAttribute.getRowCount();
			int colCount = _containerAttribute.getColumnCount();
			List controls = _containerAttribute.getAllControls();
			
			// Each page holds at most 512 rows
			ArrayList pages = new ArrayList();
			// When rowCount exceeds 512, rows are split into pages stacked vertically, and each
			// RowColumnKey holds a start row and an end row, not a cell. For example, 1200 rows
			// give 1200/512 = 2 pages with remainder 176, so a third page is added: 0–511,
			// 512–1023 and 1024–1199. When only colCount exceeds 512, the pages are still cut by
			// row.
			if (rowCount<=512&&
				colCount<=512) {
				// A single page holds all rows
				RowColumnKey pageAttr = new RowColumnKey(0, rowCount-1);
				pages.add(pageAttr);
			}
			else {
				int pageCount = rowCount/512;
				int remainder = rowCount%512;
				if (remainder>0)
					pageCount++;
				
				for(int page = 0;page<pageCount;page++) {
					int startRowIndex = page*512;
					int endRowIndex = (page+1)*512-1;
					if (endRowIndex>rowCount-1)
						endRowIndex = rowCount-1;
					RowColumnKey pageAttr = new RowColumnKey(startRowIndex, endRowIndex);
					pages.add(pageAttr);
				}
			}
			
			for(int page=0;pages!=null&&page<pages.size();page++) {
				RowColumnKey pageAttrs = (RowColumnKey)pages.get(page);
				int rowStartIndex = pageAttrs.getRow();
				int rowEndIndex = pageAttrs.getColumn();
				Component aPageComp = createPage(rowStartIndex,rowEndIndex,colCount,controls);
				add(aPageComp,new GridBagConstraints(0,page,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
			}
		}
		
		/**
		 * Builds one page of the grid. gridy restarts at 0 on each page, while the grid column is
		 * the attribute column index. Every cell gets a component, with empty cells filled by a
		 * zero-size placeholder, so the column positions stay aligned.
		 */
		private Component createPage(int rowStartIndex,int rowEndIndex,int colCount,List controls) {
			InsetPanel pageComp = new InsetPanel(new GridBagLayout(),new Insets(0,0,0,0));
			pageComp.setBackground(SystemColor.white);
			
			int gridy = 0;
			for(int row=rowStartIndex;_containerAttribute!=null&&row<=rowEndIndex;row++) {
				for(int col=0;col<colCount;col++) {
					FormColumnAttribute colAttr = _containerAttribute.getFormColumnAttribute(row,col);
					Attribute attr = getAttributeForCell(row,col,controls);
					// Create the component for the attribute
					JComponent cellComp = createAttributeControl(attr,row,col,colAttr);
					
					// Add the component to the panel
					GridBagConstraints constraints = null;
					if (colAttr!=null) {
						// Column insets and padding apply only to cells that hold an attribute;
						// placeholders get zero insets and padding.
						Insets insets = attr!=null ? colAttr.getInsets() : new Insets(0,0,0,0);
						int padx = attr!=null ? colAttr.getHorizontalInternalPadding() : 0;
						int pady = attr!=null ? colAttr.getVerticalInternalPadding() : 0;
						
						// Row spans greater than 1 are cut to a single row. The constraints use
						// weighty 1.0, weightx 0 and no fill.
						int gridwidth = colAttr.getColspan();
						int gridheight = colAttr.getRowspan();
						// Row spans are limited to a single row
						if (gridheight>1)
							gridheight = 1;
						
						constraints = new GridBagConstraints( col,gridy,gridwidth,gridheight,0,1.0,FormContainer.toGridBagAnchor(colAttr.getAnchor()),GridBagConstraints.NONE,insets,padx,pady);
					}
					else {
						// Without column metadata, a filled cell gets 5-pixel insets on every side
						// and the NORTHWEST anchor.
						constraints = new GridBagConstraints( col,gridy,1,1,0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,attr!=null?new Insets(5,5,5,5):new Insets(0,0,0,0),0,0);
					}
					pageComp.add(cellComp,constraints);
				}
				gridy++;
			}
			return pageComp;
		}
		
		/**
		 * Put the cached component for the specified row and column.
		 * 
		 * @param rowIndex
		 * @param colIndex
		 * @param comp
		 */
		private void putCache(int rowIndex, int colIndex, Component comp) {
			// Storing a second component for a cell that already has one throws, so two cached
			// components never share a cell.
			RowColumnKey key = new RowColumnKey(rowIndex, colIndex);
			if (_compAttrs.get(key) != null) {
				throw new RuntimeException("[ERROR] Already a form component cached at cell " + key);
			}
			
			_compAttrs.put(key, comp);
		}
		
		/**
		 * Get the cached component for the specified row and column.
		 * 
		 * @param rowIndex
		 * @param colIndex
		 */
		private Component getCache(int rowIndex, int colIndex) {
			// A fresh key is built for the lookup, so this relies on RowColumnKey matching by row
			// and column. A cell with no cached component throws, which uploadData hits for any
			// attribute whose cell was never built.
			RowColumnKey key = new RowColumnKey(rowIndex, colIndex);
			Component retComp = (Component)_compAttrs.get(key);
			if (retComp == null) {
				throw new RuntimeException("[ERROR] No component found for cell " + key);
			}
			
			return retComp;
		}
		
		/**
		 * Called to create the component for the use in this form; an empty placeholder for a cell without attribute.
		 * 
		 * @param attr
		 */
		private JComponent createAttributeControl(Attribute attr, int rowIndex, int colIndex,FormColumnAttribute colAttr) {
			// A null attribute gets an empty white 0x0 panel that keeps its grid position without
			// taking space.
			JComponent retComp = null;
			
			if (attr!=null) {
				retComp = createComponentFromAttribute(attr, rowIndex, colIndex,colAttr);
				if (retComp != null) {
					retComp.setToolTipText(attr.getTooltip());
				}
			}
			else {
				retComp = new JPanel();
				retComp.setPreferredSize(new Dimension(0,0));
				retComp.setBackground(SystemColor.white);
			}
			
			return retComp;
		}
		
		/**
		 * Method that creates a swing component for the specified attribute.
		 * 
		 * @param dataAttr
		 */
		private JComponent createComponentFromAttribute(Attribute dataAttr, int rowIndex, int colIndex, FormColumnAttribute colAttr) {
			// Creates the control for one attribute, caches it for uploadData, and returns it
			// wrapped for layout. The cached component is the bare control (or its scroll pane or
			// button panel), while the returned component may also carry an error label and is
			// always wrapped in a FormAttributeContainer.
			String name = dataAttr.getName();
			
			JComponent attrComp = null;
			
			if (dataAttr instanceof ContainerAttribute) {
				ContainerPanel cPanel = new ContainerPanel((ContainerAttribute)dataAttr, new Insets(0,0,0,0)); // Recursive
				
				attrComp = cPanel;
			}
			else if (dataAttr instanceof LabelAttribute) {
				LabelAttribute lAttr = (LabelAttribute)dataAttr;
				String label = lAttr.getLabel();
				JLabel labelComp = new JLabel(label,JLabel.LEADING);
				labelComp.setName(name);
				attrComp = labelComp;
				if (colAttr!=null)
					setLabelTextAlignment(labelComp,colAttr.getAnchor());
				
			}
			else if (dataAttr instanceof TextFieldAttribute) {
				TextFieldAttribute tAttr = (TextFieldAttribute)dataAttr;
				
				int rows = tAttr.getRows();
				// A text-field attribute with more than one row becomes a scrolled JTextArea;
				// uploadData tells the two forms apart by the cached component's type.
				if (rows<=1) {
					JTextField tf = new JTextField(tAttr.getValue());
					tf.setName(name);
					tf.setEditable(!dataAttr.isNotEditable());
					tf.setToolTipText(dataAttr.getTooltip());
					tf.getDocument().addDocumentListener(new FormDocListener());
					attrComp = tf;
				}
				else {
					JTextArea ta = new JTextArea(tAttr.getValue());
					
					ta.setName(name);
					
					ta.setEditable(!dataAttr.isNotEditable());
					ta.setToolTipText(dataAttr.getTooltip());
					ta.getDocument().addDocumentListener(new FormDocListener());
					ta.setRows(rows);
					attrComp = new JScrollPane(ta);
				}
			}
			else if (dataAttr instanceof TextAreaAttribute) {
				TextAreaAttribute tAttr = (TextAreaAttribute)dataAttr;
				JTextArea ta = new JTextArea(tAttr.getValue());
			
				ta.setName(name);
				ta.setEditable(!dataAttr.isNotEditable());
				ta.setToolTipText(dataAttr.getTooltip());
				ta.getDocument().addDocumentListener(new FormDocListener());
				attrComp = ta;
			}
			else if (dataAttr instanceof PasswordFieldAttribute) {
				PasswordFieldAttribute passAttr = (PasswordFieldAttribute)dataAttr;
				JPasswordField passwordField = new JPasswordField(passAttr.getValue());
				passwordField.setName(name);
				passwordField.setEditable(!dataAttr.isNotEditable());
				passwordField.setToolTipText(dataAttr.getTooltip());
				passwordField.getDocument().addDocumentListener(new FormDocListener());
				attrComp = passwordField;
			}
			else if (dataAttr instanceof IntegerFieldAttribute) {
				IntegerFieldAttribute tAttr = (IntegerFieldAttribute)dataAttr;
				JTextField tf = new JTextField(String.valueOf(tAttr.getValue()));
				tf.setName(name);
				tf.setEditable(!dataAttr.isNotEditable());
				tf.setToolTipText(dataAttr.getTooltip());
				tf.getDocument().addDocumentListener(new FormDocListener());
				attrComp = tf;
			}
			else if (dataAttr instanceof DropDownAttribute) {
				DropDownAttribute ddAttr = (DropDownAttribute)dataAttr;
			
				JComboBox combo = null;
				if (ddAttr.isServerAction()) {
					// Overrides the combo's selection hook so that, once the form is built, each
					// selection change submits the form with the attribute name as the action
					// command.
					combo = new JComboBox(ddAttr.getOptions().toArray()) {
						Object lastSelectedObject;
					
						public void selectedItemChanged() {
							SessionTimeoutManager.getInstance().userActionPerformed();
							super.selectedItemChanged();
							if (!initDone)
								return;
							dropDownSelectionChanged(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,name));
						}
					};
				}
				else
					combo = new JComboBox(ddAttr.getOptions().toArray());
					
				// The initial selection is applied only when the option list is not empty.
				if (combo.getModel().getSize()>0) {
					combo.setSelectedIndex(ddAttr.getSelectionIndex());
				}
				
				combo.setName(name);
				combo.setEditable(!dataAttr.isNotEditable());
				combo.setToolTipText(dataAttr.getTooltip());
				attrComp = combo;
			}
			else if (dataAttr instanceof ListAttribute) {
				ListAttribute listAttr = (ListAttribute)dataAttr;
				
				JList list = new JList(listAttr.getOptions().toArray());
				
				// Selected indices are applied before the selection mode is set, and the view
				// scrolls so the first selected index is visible.
				int[] selIndexes = listAttr.getSelectedIndices();
				list.setSelectedIndices(selIndexes);
				
				boolean multipleSelection = ((ListAttribute)dataAttr).getMultipleSelection();
	
				if (multipleSelection)
					list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
				else
					list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				list.setVisibleRowCount(listAttr.getVisibleRowCount());
				list.setName(name);
				list.setEnabled(!dataAttr.isNotEnabled());
				list.setToolTipText(dataAttr.getTooltip());
				JScrollPane listScroll = new JScrollPane(list);
				
				if (selIndexes!=null&&selIndexes.length>0) {
					int scrolledIndex = selIndexes[0];
					list.ensureIndexIsVisible(scrolledIndex);
				}
				
				String actionCmd = listAttr.getActionCmd();
				if (listAttr.isServerAction()) {
					// Server-action lists submit on every selection change when the trigger is
					// "onChange". Otherwise they submit on a double-click over a non-null
					// selection. Both use the list's action command.
					if ("onChange".equals(listAttr.getActionTrigger())) {
						list.getSelectionModel().addListSelectionListener(
							new ListSelectionListener() {
								public void valueChanged(ListSelectionEvent e) {
									SessionTimeoutManager.getInstance().userActionPerformed();
									if (!initDone)
										return;
									FormContainer.this.actionPerformed(new ActionEvent(list,ActionEvent.ACTION_PERFORMED,actionCmd));
								}
							}
						);
					}
					else {
						list.addMouseListener(new MouseAdapter() {
							public void mouseClicked(MouseEvent e){
								SessionTimeoutManager.getInstance().userActionPerformed();
								if (e.getClickCount()==2) {
									Object selectedObject = list.getSelectedValue();
									if (selectedObject!=null) {
										FormContainer.this.actionPerformed(new ActionEvent(list,ActionEvent.ACTION_PERFORMED,actionCmd));
									}
								}
							}
						});
					}
				}
				
				attrComp = listScroll;
			}
			else if (dataAttr instanceof CheckboxAttribute) {
				CheckboxAttribute cAttr = (CheckboxAttribute)dataAttr;
			
				JCheckBox checkBox = new JCheckBox(cAttr.getLabel(),cAttr.isSelected());
				checkBox.setName(name);
				checkBox.setEnabled(!dataAttr.isNotEnabled());
				checkBox.setBackground(SystemColor.white);
				checkBox.setToolTipText(dataAttr.getTooltip());
				checkBox.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						setEdited(true);
					}
				});
				
				attrComp = checkBox;
			}
			else if (dataAttr instanceof RadioButtonAttribute) {
				RadioButtonAttribute rAttr = (RadioButtonAttribute)dataAttr;
				
				JRadioButton radio = new JRadioButton(rAttr.getLabel(),rAttr.isSelected());
				radio.setBackground(SystemColor.white);
				radio.setName(name);
				radio.setToolTipText(dataAttr.getTooltip());
				radio.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						setEdited(true);
					}
				});
				
				attrComp = radio;
			}
			else if (dataAttr instanceof IPAddressAttribute) {

				IPAddressAttribute ipAttr = (IPAddressAttribute)dataAttr;
				AtIPAddressModel ipModel = new AtIPAddressModel(ipAttr.getSegment1(),ipAttr.getSegment2(),ipAttr.getSegment3(),ipAttr.getSegment4());
				AtIPAddressField ipField = new AtIPAddressField(ipModel);
				ipField.setName(name);
				ipField.setEditable(!dataAttr.isNotEditable());
				ipField.setToolTipText(dataAttr.getTooltip());
				ipField.getModel().addIPAddressChangeListener(new IPChangeListener() {
					public void contentChanged(IPChangeEvent evt) {
						setEdited(true);
					}
				});

				attrComp = ipField;
			}
			else if (dataAttr instanceof ButtonActionAttribute) {
				ButtonActionAttribute bAttr = (ButtonActionAttribute)dataAttr;
				
				JButton button = new JButton(bAttr.getLabel());
				button.setName(name);
				// Clicks reach FormContainer.actionPerformed only when the action is enabled. The
				// button sits centred in a flow panel, and that panel is what gets cached and
				// displayed.
				button.setActionCommand(bAttr.getActionCmd());
				if (bAttr.isActionEnabled())
					button.addActionListener(FormContainer.this);
				button.setEnabled(!dataAttr.isNotEnabled());
				button.setToolTipText(dataAttr.getTooltip());
					
				if (colAttr!=null) {
					FormContainer.setFont(button,colAttr.getFontDef());
				}
			
				JPanel buttonContainer = new JPanel(new FlowLayout(FlowLayout.CENTER,0,0));
				buttonContainer.setBackground(SystemColor.white);
				buttonContainer.add(button);
			
				attrComp = buttonContainer;
				
				boolean defaultButton = bAttr.isDefaultButton();
				if (defaultButton)
					view.setDefaultButton(button);
					
				if (bAttr.isWindowClose()) {
					closeWindowActions.add(bAttr.getActionCmd());
				}
			}
			else {
				throw new RuntimeException("[ERROR] Unknown form metadata attribute type ["+dataAttr.getClass().getName()+"]");
			}
			
			JComponent compToReturn = null;
			// A non-null error message is shown in red above the control, 5 pixels apart, in a
			// GridBag panel.
			String errMsg = dataAttr.getErrorMessage();
			if (errMsg!=null) {
				JLabel errorLabel = new JLabel(errMsg,JLabel.LEADING);
				errorLabel.setForeground(SystemColor.red);

				JPanel retComp = new JPanel(new BorderLayout(0,5));
				retComp.setBackground(SystemColor.white);
				errorLabel.setBackground(SystemColor.white);
				retComp.setLayout(new GridBagLayout());
				retComp.add(errorLabel,new GridBagConstraints(0,0,1,1,1.0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(0,0,5,0),0,0));
				retComp.add(attrComp,new GridBagConstraints(0,1,1,1,1.0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
				compToReturn = retComp;
			}
			else
				compToReturn = attrComp;
			
			if (compToReturn!=null) {
				
				// Every returned component is wrapped so the attribute's width and height act as
				// minimum preferred sizes.
				int w = dataAttr.getWidth();
				int h = dataAttr.getHeight();
				Dimension size = new Dimension(w,h);
				FormAttributeContainer comp = new FormAttributeContainer(compToReturn,size);
				compToReturn = comp;
			}
			
			// Cache the component
			if (attrComp!=null) {
				putCache(rowIndex,colIndex,attrComp);
				if (colAttr!=null) {
					// Font, border, visibility and enabled state are applied to the cached control
					// itself, not to its wrappers.
					FormContainer.setFont(attrComp,colAttr.getFontDef());
					FormContainer.setBorder(attrComp,colAttr.getBorderDef());
				}
				
				if (dataAttr!=null) {
					attrComp.setVisible(!dataAttr.isNotVisible());
					attrComp.setEnabled(!dataAttr.isNotEnabled());
				}
			}
			
			return compToReturn;
		}
		
		class FormAttributeContainer extends JPanel {
			private Dimension size;
			
			public FormAttributeContainer(JComponent comp,Dimension size) {
				this.size = size;
				
				setBackground(SystemColor.white);
				
				setLayout(new GridBagLayout());
				add(comp,new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
			}
			
			/**
			 * Each dimension is the larger of the requested size and the natural preferred size,
			 * unless that result is 5 or less, in which case the natural size is used. For
			 * example, a request of 200x3 with a natural size of 80x22 gives 200x22, and a request
			 * of 3x3 with a natural size of 2x2 stays 2x2.
			 */
			public Dimension getPreferredSize() {
				Dimension d = super.getPreferredSize();
				
				int w = Math.max(size.width,d.width);
				int h = Math.max(size.height,d.height);
				
				if (h<=5)
					h = d.height;
				if (w<=5)
					w = d.width;
			
				d.width = w;
				d.height = h;
				
				return d;
			}
		}
		
		/**
		 * Called before posting data to the server. Cache any user data before posting the data to the server.
		 * 
		 * @return True if fields are uploaded successfully, false otherwise.
		 */
		public boolean uploadFields() {				
			// Go through the data attribute components and cache its edited values
			Iterator dataAttrs = _containerAttribute.getControls().iterator();
			// Walks this container's attributes in order and stops at the first one that cannot be
			// read; values copied before that point stay set on their attributes.
			while (dataAttrs != null && dataAttrs.hasNext()) {
				Attribute childAttr = (Attribute)dataAttrs.next();
				if (!uploadData(childAttr)) {
					return false;
				}
			}
			
			return true;
		}
		
		/**
		 * Called before posting data to the server. Cache data before posting the data to the server.
		 */
		private boolean uploadData(Attribute attr) {
			if (attr instanceof ContainerAttribute) {
				// Nested containers are read by recursing into the ContainerPanel cached for their
				// cell.
				ContainerPanel cPanel = (ContainerPanel)getCache(attr.getRowIndex(), attr.getColumnIndex());
				if (!cPanel.uploadFields()) {
					return false;
				}
			}
			else if (attr instanceof LabelAttribute) {
				LabelAttribute lfa = (LabelAttribute)attr;
				JLabel lf = (JLabel)getCache(attr.getRowIndex(), attr.getColumnIndex());
				// Label attributes get the label's current text as their value.
				lfa.setValue(lf.getText());
			}
			else if (attr instanceof TextFieldAttribute) {
				TextFieldAttribute tfa = (TextFieldAttribute)attr;
				Object field = getCache(attr.getRowIndex(), attr.getColumnIndex());
				if (field instanceof JTextField) {
					JTextField tf = (JTextField)getCache(attr.getRowIndex(), attr.getColumnIndex());
					tfa.setValue(tf.getText());
				}
				else
				if (field instanceof JScrollPane) {
					JTextArea ta = (JTextArea)((JScrollPane)field).getViewport().getView();
					tfa.setValue(ta.getText());
				}
			}
			else if (attr instanceof IntegerFieldAttribute) {
				IntegerFieldAttribute tfa = (IntegerFieldAttribute)attr;
				JTextField tf = (JTextField)getCache(attr.getRowIndex(), attr.getColumnIndex());
				// Text that is not a valid integer turns the field's text red and stops the
				// upload.
				try {
					tfa.setValue(Integer.parseInt(tf.getText()));
				}
				catch(Throwable t) {
					tf.setForeground(SystemColor.red);
					return false;
				}
			}
			else if (attr instanceof TextAreaAttribute) {
				TextAreaAttribute tfa = (TextAreaAttribute)attr;
				JTextArea tf = (JTextArea)getCache(attr.getRowIndex(), attr.getColumnIndex());
				tfa.setValue(tf.getText());
			}
			else if (attr instanceof IPAddressAttribute) {
				IPAddressAttribute tfa = (IPAddressAttribute)attr;
				JTextField tf = (JTextField)getCache(attr.getRowIndex(), attr.getColumnIndex());
				
				String ipValue = tf.getText();
					
				int idx1 = ipValue.indexOf('.');
				String segment1 = ipValue.substring(0,idx1);
				ipValue = ipValue.substring(idx1+1);
					
				int idx2 = ipValue.indexOf('.');
				String segment2 = ipValue.substring(0,idx2);
				ipValue = ipValue.substring(idx2+1);
					
				int idx3 = ipValue.indexOf('.');
				String segment3 = ipValue.substring(0,idx3);
				String segment4 = ipValue.substring(idx3+1);
					
				tfa.setSegment1(segment1);
				tfa.setSegment2(segment2);
				tfa.setSegment3(segment3);
				tfa.setSegment4(segment4);
			}
			else if (attr instanceof DropDownAttribute) {
				DropDownAttribute dda = (DropDownAttribute)attr;
				JComboBox combo = (JComboBox)getCache(attr.getRowIndex(), attr.getColumnIndex());
				dda.setSelectionIndex(combo.getSelectedIndex());
			}
			else if (attr instanceof ListAttribute) {
				ListAttribute la = (ListAttribute)attr;
				JScrollPane listScroll = (JScrollPane)getCache(attr.getRowIndex(), attr.getColumnIndex());
				JList list = (JList)listScroll.getViewport().getView();
				
				la.setSelectedIndices(list.getSelectedIndices());
			}
			else if (attr instanceof CheckboxAttribute ||
			         attr instanceof RadioButtonAttribute) {
				// Radio-button attributes are handled through the CheckboxAttribute cast, and only
				// the selected state is copied.
				CheckboxAttribute cba = (CheckboxAttribute)attr;
				AbstractButton abstractButton = (AbstractButton)getCache(attr.getRowIndex(), attr.getColumnIndex());
				cba.setSelected(abstractButton.isSelected());
			}
			else if (attr instanceof PasswordFieldAttribute) {
				PasswordFieldAttribute passAttr = (PasswordFieldAttribute)attr;
				JPasswordField passField = (JPasswordField)getCache(attr.getRowIndex(), attr.getColumnIndex());
				// The password characters are turned into a String and stored as the attribute
				// value.
				String newPassword = new String(passField.getPassword());
				passAttr.setValue(newPassword);
			}
			else {
				throw new RuntimeException("[ERROR] Unknown form metadata attribute type ["+attr.getClass().getName()+"]");
			}
			
			return true;
		}
	}
	
	/**
	 * Any insert, remove or attribute change in a text document marks the form as edited.
	 */
	public class FormDocListener implements DocumentListener {
		public void insertUpdate(DocumentEvent e) {
			setEdited(true);
		}
		
		public void removeUpdate(DocumentEvent e) {
			setEdited(true);
		}
		
		public void changedUpdate(DocumentEvent e) {
			setEdited(true);
		}
	}
	
}
