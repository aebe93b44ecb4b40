/*
 * Lets the user pick start and end dates for two views before a side-by-side comparison opens. The
 * dialog reads the current time range of columns 0 and 1 from a ComparisonViewDataSource and seeds
 * four calendars with those values. It shows each start/end pair in a titled panel that has date
 * labels and calendar buttons. A calendar button opens a popup window holding that same calendar,
 * and choosing OK there updates the matching label. Done turns the four calendars into new time
 * contexts, writes them back into the data source, opens a GuiComparisonView and disposes this
 * dialog, while Cancel only disposes it.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.admin.swing.JPulseImageButton;
import com.activetree.common.resource.AtImageList;
import com.activetree.jswing.AtCalendar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class GuiComparisonTimeEntryView extends JDialog {
	
	private static final String DONE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiComparisonTimeEntryView.Done");
	private static final String VIEW1 = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiComparisonTimeEntryView.View1");
	private static final String VIEW2 = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiComparisonTimeEntryView.View2");
	private static final String START = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiComparisonTimeEntryView.Start");
	private static final String END = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiComparisonTimeEntryView.End");
	/**
	 * Holds each calendar popup window opened from this dialog, so that cleanPopups can dispose
	 * the earlier ones before another opens.
	 */
	private Vector popupCollection = new Vector();
	/**
	 * The four calendars hold the dates being edited and are the only source getTimeContext reads
	 * when Done is pressed.
	 */
	protected AtCalendar view1StartCal;
	protected AtCalendar view1EndCal;
	protected AtCalendar view2StartCal;
	protected AtCalendar view2EndCal;
	
	/**
	 * Supplies the two columns' ContentViewData and the owner window, and receives the edited data
	 * back on Done.
	 */
	private ComparisonViewDataSource data;
	
	public GuiComparisonTimeEntryView(Frame owner, ComparisonViewDataSource data, String title, boolean modal) {
		super(owner, title, modal);
		this.data = data;
		
		Container c = getContentPane();
		setupContentPane(c);
	}

	public GuiComparisonTimeEntryView(Dialog owner, ComparisonViewDataSource data, String title, boolean modal) {
		super(owner, title, modal);
		this.data = data;
		
		Container c = getContentPane();
		setupContentPane(c);
	}
	
	/**
	 * Stores one new TimeContext on both the column's ContentViewData and that data's ViewContext,
	 * so both carry the edited range, and returns the object the data source supplied.
	 */
	private ContentViewData getContentViewData(int column) {
		ContentViewData cvData = data.getContentViewData(column);
		TimeContext newTimeContext = getTimeContext(column);
		cvData.setTimeContext(newTimeContext);
		ViewContext vc = cvData.getViewContext();
		vc.setTimeContext(newTimeContext);
		return cvData;
	}
	
	/**
	 * Column 0 maps to the View 1 calendars and column 1 to the View 2 calendars; any other column
	 * leaves both null, so getTimeInMillis throws a NullPointerException.
	 */
	private TimeContext getTimeContext(int column) {
		AtCalendar startCal = null;
		AtCalendar endCal = null;
		if(column == 0) {
			startCal = view1StartCal;
			endCal = view1EndCal;
		}
		else if(column == 1) {
			startCal = view2StartCal;
			endCal = view2EndCal;
		}
		long startTime = startCal.getTimeInMillis();
		long endTime = endCal.getTimeInMillis();
		
		return new TimeContext(startTime, endTime, 1);
	}
	
	protected void setupContentPane(Container c) {
		c.setLayout(new BorderLayout());
		
		c.setBackground(SystemColor.white);
		
		// Grid rows used below are 1 (View 1), 2 (View 2) and 4 (buttons); the rows in between
		// stay empty.
		InsetPanel top = new InsetPanel(new GridBagLayout(), new Insets(5, 5, 5, 5));
		top.setBackground(SystemColor.white);
		c.add(top, BorderLayout.CENTER);
		
		// Both columns' current time ranges seed the calendars, so the dialog opens showing the
		// ranges already in use.
		ContentViewData cvData1 = data.getContentViewData(0);
		ContentViewData cvData2 = data.getContentViewData(1);
		
		// Create date range entry group

		TimeContext tc1 = cvData1.getTimeContext();
		// Each start and end millisecond value is copied into its own default-zone Calendar, so
		// the four calendars are edited independently.
		Calendar cal11 = Calendar.getInstance();
		cal11.setTimeInMillis(tc1.getStartTime());
		Calendar cal12 = Calendar.getInstance();
		cal12.setTimeInMillis(tc1.getEndTime());
		
        // These calendar components are the objects the time entry panel labels read from and the
        // popups display and edit.
        view1StartCal = new RenvolinCalendar(cal11);
		view1EndCal = new RenvolinCalendar(cal12);
		
		JComponent view1TimePane = createTimeEntryComponent(VIEW1, view1StartCal, view1EndCal);
		top.add(view1TimePane, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 5, 0), 0, 0));
		 
		TimeContext tc2 = cvData2.getTimeContext();
		Calendar cal21 = Calendar.getInstance();
		cal21.setTimeInMillis(tc2.getStartTime());
		Calendar cal22 = Calendar.getInstance();
		cal22.setTimeInMillis(tc2.getEndTime());

        view2StartCal = new RenvolinCalendar(cal21);
		view2EndCal = new RenvolinCalendar(cal22);

		JComponent view2TimePane = createTimeEntryComponent(VIEW2, view2StartCal, view2EndCal);
		top.add(view2TimePane, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 5, 0), 0, 0));

		// Create button panel

		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.TRAILING, 5, 0));
		buttonPane.setBackground(SystemColor.white);
		JButton doneButton = new JButton(DONE);
		doneButton.setBackground(SystemColor.white);
		doneButton.setMnemonic('D');
		// Captured so the anonymous listener can pass this dialog to setBusy at the start and end
		// of the Done sequence.
		final GuiComparisonTimeEntryView view = this;
		doneButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				
				ReferenceHolder.getInstance().setBusy(view, true);
				
		        SessionTimeoutManager.getInstance().userActionPerformed();
		        
				// Hidden first, then the edited ranges are read from the calendars, which are
				// still held in fields.
				GuiComparisonTimeEntryView.this.setVisible(false);
			
				ContentViewData cvData1 = getContentViewData(0);
				ContentViewData cvData2 = getContentViewData(1);				
				
				// Writing both columns back means the GuiComparisonView built next from the same
				// data source sees the new ranges.
				data.setContentViewData(cvData1, 0);
				data.setContentViewData(cvData2, 1);				

				// The comparison window gets a fixed 1000x700 size and is centered on the data
				// source's owner before it is shown.
				GuiComparisonView comparisonView = new GuiComparisonView(data);
				comparisonView.setSize(new Dimension(1000,700));
				GuiUtil.centerOnContainer(data.getOwner(), comparisonView);
				GuiComparisonTimeEntryView.this.dispose();
				comparisonView.setVisible(true);
				
				ReferenceHolder.getInstance().setBusy(view, false);
			}
		});

		buttonPane.add(doneButton);

		// Cancel never calls getContentViewData, so the data source keeps its old ranges and any
		// calendar edits are discarded with the dialog.
		JButton cancelButton = new JButton(UiConstants.CANCEL);
		cancelButton.setBackground(SystemColor.white);
		cancelButton.setMnemonic('C');
		cancelButton.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent evt) {
						SessionTimeoutManager.getInstance()
								.userActionPerformed();

						GuiComparisonTimeEntryView.this.setVisible(false);
						GuiComparisonTimeEntryView.this.dispose();

					}
				});
		buttonPane.add(cancelButton);
		
		// The button row sits in grid row 4, below both time entry panels.
		top.add(buttonPane, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 5, 0), 0, 0));
	}

	
	/**
	 * @param title The title of the time entry component.
	 * @return component
	 */
	protected JComponent createTimeEntryComponent(String title, final AtCalendar startCal, final AtCalendar endCal) {

		// Create date range entry group
		JPanel timePane = new JPanel(new GridBagLayout());
		// Builds one titled box: row 0 holds the start label, date text and calendar button, and
		// row 1 holds the same for the end.
		timePane.setBackground(SystemColor.white);
		Border comboBorder = BorderFactory.createTitledBorder(title);
		timePane.setBorder(comboBorder);

		// Labels start with the calendars' current dates, formatted by
		// TimeContextControl.DATE_FORMATER, and change only when a popup's OK action fires.
		JLabel startTimeLabel = new JLabel();
		Date startDate = startCal.getTime();
		startTimeLabel.setText(TimeContextControl.DATE_FORMATER.format(startDate));

		JLabel endTimeLabel = new JLabel();
		Date endDate = endCal.getTime();
		endTimeLabel.setText(TimeContextControl.DATE_FORMATER.format(endDate));
	
		JPulseImageButton startTimeButton = new JPulseImageButton(
				AtImageList.IMAGE_LIST.CALENDAR);
		startTimeButton.setBackground(SystemColor.white);
		JPulseImageButton endTimeButton = new JPulseImageButton(
				AtImageList.IMAGE_LIST.CALENDAR);
		endTimeButton.setBackground(SystemColor.white);

		JPanel dateTimePanel = new JPanel(new GridBagLayout());
		dateTimePanel.setBackground(SystemColor.white);

		JLabel startLabel = new JLabel(START + ": ");
		dateTimePanel.add(startLabel, new GridBagConstraints(0, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		// The date text column has weight 1.0 and fills horizontally, so extra width goes to the
		// dates and the buttons stay at their natural size.
		dateTimePanel.add(startTimeLabel, new GridBagConstraints(1, 0, 1, 1,
				1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		dateTimePanel.add(startTimeButton, new GridBagConstraints(2, 0, 1, 1,
				0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));

		JLabel endLabel = new JLabel(END + ": ");
		dateTimePanel.add(endLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0,
						0, 0, 0), 0, 0));
		dateTimePanel.add(endTimeLabel, new GridBagConstraints(1, 1, 1, 1, 1.0,
				0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		dateTimePanel.add(endTimeButton, new GridBagConstraints(2, 1, 1, 1,
				0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));

		// Records user activity, disposes earlier popups, and opens a new popup at the clicked
		// button for the start calendar and its label.
		startTimeButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				SessionTimeoutManager.getInstance().userActionPerformed();

				cleanPopups();
				JWindow popupWindow = createCalendarPopup(
						(Component) evt.getSource(), startCal.getTime(),
						startTimeLabel, startCal);
				// The new window is tracked so that the next click on any calendar button disposes
				// it.
				popupCollection.add(popupWindow);
				popupWindow.show();
			}
		});

		// Same flow as the start button, but bound to the end calendar and end label.
		endTimeButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				SessionTimeoutManager.getInstance().userActionPerformed();
				cleanPopups();
				JWindow popupWindow = createCalendarPopup(
								(Component) evt.getSource(), endCal.getTime(),
								endTimeLabel, endCal);
				popupCollection.add(popupWindow);
				popupWindow.show();

			}
		});

		timePane.add(dateTimePanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
						new Insets(0, 0, 0, 0), 0, 0));

		return timePane;

	}

	
	public JWindow createCalendarPopup(Component invoker, Date time, final JLabel timeLabel, final AtCalendar calendar) {

		// The popup window is owned by this dialog rather than by the invoker.
		final JWindow popupWindow = new JWindow(this);

		Container c = popupWindow.getContentPane();
		c.setLayout(new BorderLayout());

		// Overriding getInsets gives a fixed 5-pixel margin around the calendar, whatever the
		// bevel border would report.
		JPanel p = new JPanel() {
			Insets insets = new Insets(5, 5, 5, 5);

			public Insets getInsets() {
				return insets;
			}
		};
		p.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

		p.setLayout(new BorderLayout());
		// The caller's calendar component itself is placed in the popup, so edits in the popup
		// change the calendar that getTimeContext later reads.
		p.add(calendar, BorderLayout.CENTER);

		c.add(p, BorderLayout.CENTER);

		popupWindow.setSize(new Dimension(220, 250));

		calendar.addActionListener(new ActionListener() {

					// Any calendar action closes the popup, but only OK_ACTION_COMMAND copies the
					// chosen date into the label.
					public void actionPerformed(ActionEvent evt) {
						SessionTimeoutManager.getInstance().userActionPerformed();
						String actionCommand = evt.getActionCommand();
						if (actionCommand.equals(AtCalendar.OK_ACTION_COMMAND)) {
							Date startDate = calendar.getTime();
							timeLabel.setText(TimeContextControl.DATE_FORMATER.format(startDate));
						}
						popupWindow.dispose();
					}
				});

		// The popup's top-left corner is placed at the invoker's centre: for example, a 20x20
		// button at screen point (400,300) puts the popup at (410,310).
		Point scrLoc = invoker.getLocationOnScreen();
		int x = scrLoc.x + (invoker.getSize().width / 2);
		int y = scrLoc.y + (invoker.getSize().height / 2);
		popupWindow.setLocation(x, y);

		return popupWindow;

	}
	
	/**
	 * Disposes every tracked popup window, skipping null entries.
	 */
	private void cleanPopups() {
		for (int i = 0; i < popupCollection.size(); i++) {
			JWindow window = (JWindow) popupCollection.get(i);
			if (window != null) {
				window.dispose();
			}
		}
	}

}
