/*
 * Toolbar panel of five image buttons whose clicks are relayed to registered listeners. The
 * constructor runs setupContentPane, which gives each button one of the public command strings and
 * registers this panel as its listener. actionPerformed then reports user activity and passes the
 * same event on to every registered listener in the order added. Receivers tell the buttons apart
 * only by the event's action command.
 */
package com.renvolin.admin.graphtreetable;

import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.swing.BlueButtonPanel;
import com.renvolin.admin.swing.BluePanel;
import com.renvolin.admin.swing.JPulseButtonWidget;
import com.activetree.common.swing.AtImageCellWidget;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;

public class GraphTreeTableControllerWidget extends JPanel implements ActionListener
{
	/**
	 * Listeners that receive forwarded button events; addWidgetActionListener keeps duplicates
	 * out.
	 */
	private Vector actionListeners= new Vector();

	/**
	 * Action command strings set on the buttons; listeners compare the event's command against
	 * these.
	 */
	public final static String ZOOMIN = "zoomin";
	public final static String ZOOMOUT = "zoomout";
	public final static String NORMAL = "normal";
	public final static String EXPAND_ALL = "expand_all";
	public final static String COLLAPSE_ALL = "collapse_all";

	public GraphTreeTableControllerWidget()
	{
		this.setupContentPane();
	}

	protected void setupContentPane()
	{
		AtImageCellWidget zoominView = new JPulseButtonWidget(ImageList.IMAGE_LIST.PLUS_UP);
		zoominView.setActionCommand(ZOOMIN);
		zoominView.addActionListener(this);
		
		AtImageCellWidget zoomoutView = new JPulseButtonWidget(ImageList.IMAGE_LIST.MINUS_UP);
		zoomoutView.setActionCommand(ZOOMOUT);
		zoomoutView.addActionListener(this);
		
		AtImageCellWidget normalView = new JPulseButtonWidget(ImageList.IMAGE_LIST.GREEN_UP);
		normalView.setActionCommand(NORMAL);
		normalView.addActionListener(this);

		AtImageCellWidget expandAll = new JPulseButtonWidget(ImageList.IMAGE_LIST.RED_UP);
		expandAll.setActionCommand(EXPAND_ALL);
		expandAll.addActionListener(this);
		
		AtImageCellWidget collapseAll = new JPulseButtonWidget(ImageList.IMAGE_LIST.YELLOW_UP);
		collapseAll.setActionCommand(COLLAPSE_ALL);
		collapseAll.addActionListener(this);
		
		BlueButtonPanel buttonPanel = new BlueButtonPanel(23);
		// Buttons sit in a centred row 13 pixels apart with no vertical gap.
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 13,0 ));
        buttonPanel.add(zoominView);
        buttonPanel.add(zoomoutView);
        buttonPanel.add(normalView);
        buttonPanel.add(expandAll);
        buttonPanel.add(collapseAll);

        BluePanel topPanel = new BluePanel(26);
        topPanel.setBackgroundImage(ImageList.IMAGE_LIST.PANEL_BG);
        topPanel.setLayout(new FlowLayout(FlowLayout.CENTER,0,0));
        topPanel.add(buttonPanel);
        
        this.setLayout(new GridBagLayout());
		// Weights of 1 with BOTH fill let the background strip take all the space this panel is
		// given.
		this.add( topPanel,
				  new GridBagConstraints(0, 0, 1, 1, 1, 1,
				                         GridBagConstraints.WEST, GridBagConstraints.BOTH,
										 new Insets(0, 0, 0, 0), 0, 0));

	}

	public void addWidgetActionListener(ActionListener l) {
		// A listener added twice is stored once, so it gets each event only once.
		if (!actionListeners.contains(l))
		{
			actionListeners.add(l);
		}
	}

	public void removeWidgetActionListener(ActionListener l) 
	{
 	  actionListeners.remove(l);	
	}

	public void removeAllWidgetActionListeners() 
	{
		this.actionListeners.removeAllElements();
	}

	public void actionPerformed(ActionEvent evt) 
	{
		// Every button click counts as user activity before any listener runs, even when none are
		// registered.
		SessionTimeoutManager.getInstance().userActionPerformed();
		// forward every action event to other listeners	
		for( int i=0;i<actionListeners.size();i++)
		{
		 // The size is re-read on each pass, so listeners added during dispatch are also called
		 // for this event.
		 ActionListener l= (ActionListener) actionListeners.get(i);
		 l.actionPerformed(evt);
		}
	}

}
