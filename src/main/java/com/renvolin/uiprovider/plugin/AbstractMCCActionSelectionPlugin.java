/*
 * Adds a list of selected actions to the MCC plugin base, along with a handler that fills a list
 * control with every action ActionManager returns. Each option shows "sourceID, name" and carries
 * the action's ID as its value. For example, source S1 with name Restart gives the label "S1,
 * Restart".
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.action.Action;
import com.renvolin.action.ActionManager;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.uiprovider.BaseControlHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractMCCActionSelectionPlugin extends AbstractMCCPlugin {
	protected List _actions;
	
	public AbstractMCCActionSelectionPlugin() {
	}

	public List getActions() {
		return _actions;
	}

	public void setActions(List actions) {
		this._actions = actions;
	}

	public class ActionsHandler extends BaseControlHandler {
		public void init() {
			ListAttribute actionsControl = (ListAttribute) getControl();
			List actionList = ActionManager.getInstance().getAllActions();
			List options = new ArrayList();
			for (Iterator iter = actionList.iterator(); iter.hasNext();) {
				Action action = (Action) iter.next();
				String name = action.getSourceID() + ", " + action.getName();
				String id = action.getID();
				OptionItem item = new OptionItem(name, id);
				options.add(item);
			}
			// Order comes from OptionItem's own comparison. The items must be mutually comparable,
			// or the sort throws ClassCastException.
			Collections.sort(options);
			actionsControl.setOptions(options);
		}
	}
}
