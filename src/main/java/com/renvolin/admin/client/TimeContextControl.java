/*
 * Builds a one-row Swing toolbar that shows and edits a shared TimeContextData: a time-frame
 * combo, start and end labels with calendar buttons, an interval-mode combo and a refresh-rate
 * combo. The constructor turns TimeSpanDef lists into ContextObject entries that pair a label with
 * a millisecond Long. init() then builds the widgets, preselects each combo from the current data
 * and registers this panel as the SelectionChangeListener of all three combos. Combo changes reach
 * TimeContextData setters through selectionChanged, while calendar picks go through
 * createCalendarPopup into resetStartTime or resetEndTime, which validate, write the data, refresh
 * the labels and restart its timer. The interval mode decides whether the calendar buttons and the
 * use-time-frame checkbox are enabled.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ContextObject;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.TimeSpanDef;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.admin.swing.BluePanel;
import com.renvolin.admin.swing.JPulseImageButton;
import com.activetree.common.resource.AtImageList;
import com.activetree.common.swing.AtInsetsPanel;
import com.activetree.common.utils.AtComponentUtil;
import com.activetree.jswing.AtCalendar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * Listens to its own three combos through ComboItemSelectionListener; timeContextChanged and
 * refreshTimeLabels take outside events and only change the start and end labels.
 */
public class TimeContextControl extends JPanel implements SelectionChangeListener {

	/**
	 * Localized texts are looked up once, when the class loads; END_TIME_CURRENT and
	 * END_TIME_FIXED also serve as the display labels of the two interval-mode entries below.
	 */
	private static final String END_TIME_CURRENT=ResourceManager.MESSAGE_RESOURCE.getText("CODE.TimeContextControl.EndtimeCurrent");
	private static final String END_TIME_FIXED=ResourceManager.MESSAGE_RESOURCE.getText("CODE.TimeContextControl.EndtimeFixed");
	private static final String END_TIME_ERROR_MSG=ResourceManager.MESSAGE_RESOURCE.getText("CODE.TimeContextControl.EndtimeErrorMessage");
	private static final String INVALID_END_TIME=ResourceManager.MESSAGE_RESOURCE.getText("CODE.TimeContextControl.InvalidEndtime");
	private static final String START=ResourceManager.MESSAGE_RESOURCE.getText("CODE.TimeContextControl.Start");
	private static final String END=ResourceManager.MESSAGE_RESOURCE.getText("CODE.TimeContextControl.End");
	private static final String REFRESH=ResourceManager.MESSAGE_RESOURCE.getText("CODE.TimeContextControl.Refresh");
	private static final String START_TOOLTIP=ResourceManager.MESSAGE_RESOURCE.getText("CODE.TimeContextControl.StartTooltip");
	private static final String END_TOOLTIP=ResourceManager.MESSAGE_RESOURCE.getText("CODE.TimeContextControl.EndTooltip");
	private static final String START_TITLE=ResourceManager.MESSAGE_RESOURCE.getText("CODE.TimeContextControl.StartTitle");
	private static final String END_TITLE=ResourceManager.MESSAGE_RESOURCE.getText("CODE.TimeContextControl.EndTitle");
	private static final String USE_TIMEFRAME=ResourceManager.MESSAGE_RESOURCE.getText("CODE.TimeContextControl.UseTimeFrame");

	/**
	 * Shared interval-mode entries with a null value. getTimeContextMode compares the selection
	 * against these objects by identity, so the mode combo must hold these exact instances.
	 */
	public static final ContextObject CONTEXT_END_TIME_IS_CURRENT=new ContextObject(END_TIME_CURRENT, null);
	public static final ContextObject CONTEXT_END_TIME_IS_ANY=new ContextObject(END_TIME_FIXED, null);

	/**
	 * Field-type codes passed to createCalendarPopup to say which end of the range a calendar
	 * edits.
	 */
	private static final int START_TIME = 1;
	private static final int END_TIME   = 2;

	private static Locale locale = ResourceManager.MESSAGE_RESOURCE.getLocale();
	/**
	 * One formatter in the resource locale, short date and short time, used for every start and
	 * end label.
	 */
	public static final DateFormat DATE_FORMATER = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale);

	/**
	 * The TimeSpanDef lists as given to the constructor, returned unchanged by the two getters
	 * below.
	 */
	private List timeSlotMetadata = null;
	private List refreshIntervalMetadata = null;
	private TimeContextData timeContextData;

	public List getTimespanMetadata(){
		return timeSlotMetadata;
	}

	public List getRefreshRateMetadata(){
		return refreshIntervalMetadata;
	}

	/**
	 * Combo models. timeSpans and refreshIntervals hold ContextObjects whose value is a
	 * millisecond Long; intervalModes holds the current-end constant and then the fixed-end
	 * constant, so index 0 means current and index 1 means fixed.
	 */
	protected Vector intervalModes = new Vector();
	protected Vector timeSpans = new Vector();
	protected Vector refreshIntervals = new Vector();

	protected JComboBox timeFrameCombo;
	protected JComboBox refreshRateCombo;
	protected JComboBox intervalContextCombo;

	protected JLabel startValue;
	protected JLabel endValue;
	protected JCheckBox validateTimeFrame;

	protected UseTimeFrameListener useTimeFrameListener;

	/**
	 * Calendar buttons; enableDisbaleTimeControls enables them only in fixed-end mode.
	 */
	private JPulseImageButton startTimeButton = new JPulseImageButton(AtImageList.IMAGE_LIST.CALENDAR);
	private JPulseImageButton endTimeButton   = new JPulseImageButton(AtImageList.IMAGE_LIST.CALENDAR);

	/**
	 * A null ts or ri leaves that combo empty. init() must run after the vectors are filled,
	 * because the combos wrap these vectors and select an index in each, and
	 * getMinimumTimeInterval reads the first time span, so both lists are expected to be
	 * non-empty.
	 */
	public TimeContextControl(TimeContextData timeContextData, List ts, List ri){

		this.timeContextData=timeContextData;
		this.timeSlotMetadata = ts;
		this.refreshIntervalMetadata = ri;

		if (ts != null){
			Vector timeSpanCtxObjs = getContextObjectsFromMetadata(ts);
			timeSpans.addAll(timeSpanCtxObjs);
		}

		if (ri != null){
			Vector refreshIntervalCtxObjs = getContextObjectsFromMetadata(ri);
			this.refreshIntervals.addAll(refreshIntervalCtxObjs);
		}

		intervalModes.add(CONTEXT_END_TIME_IS_CURRENT);
		intervalModes.add(CONTEXT_END_TIME_IS_ANY);

		init();//Initializes all gui components

	}

	/**
	 * Seven spans in ascending order, in milliseconds; for example 4 hours is 4*60*60000 =
	 * 14,400,000. getMinimumTimeInterval reads the first entry, which is 15 minutes here.
	 */
	public static final List getDefaultTimeSpanMetadata() {

		ArrayList out = new ArrayList();

		out.add(new TimeSpanDef("15 mins",15*60000L));
		out.add(new TimeSpanDef("30 mins",30*60000L));
		out.add(new TimeSpanDef("1 hour",60*60000L));
		out.add(new TimeSpanDef("4 hours",4*60*60000L));
		out.add(new TimeSpanDef("8 hours",8*60*60000L));
		out.add(new TimeSpanDef("12 hours",12*60*60000L));
		out.add(new TimeSpanDef("24 hours",24*60*60000L));

		return out;
	}

	/**
	 * Refresh choices in milliseconds, starting with a zero entry labeled none; 2 min is 2*60*1000
	 * = 120,000.
	 */
	public static final List getDefaultRefreshIntervalMetadata(){

		ArrayList out = new ArrayList();

		out.add(new TimeSpanDef("none",0L));
		out.add(new TimeSpanDef("15 sec",15000L));
		out.add(new TimeSpanDef("30 sec",30000L));
		out.add(new TimeSpanDef("1 min",60*1000L));
		out.add(new TimeSpanDef("2 min",2*60*1000L));
		out.add(new TimeSpanDef("5 min",5*60*1000L));

		return out;
	}

	/**
	 * Maps each TimeSpanDef to a ContextObject keyed by its label, with the milliseconds boxed as
	 * a Long value; getSelectedIndex and selectionChanged compare that Long. A null list yields an
	 * empty vector, and an element of another type fails the cast with ClassCastException.
	 */
	public Vector getContextObjectsFromMetadata(List metadata){

		Vector out = new Vector();

		for (int i=0; metadata!=null && i<metadata.size(); i++){

			TimeSpanDef ctxObj = (TimeSpanDef)metadata.get(i);

			String key = ctxObj.getLabel();
			Long value = new Long(ctxObj.getMilliseconds());
			ContextObject ctxData = new ContextObject(key,value);

			out.add(ctxData);
		}

		return out;
	}

	/**
	 * Builds every widget from the current TimeContextData and lays them out in one GridBag row,
	 * columns 0 to 13.
	 */
	private void init(){

		setLayout(new BorderLayout(0,0));

		// timeFrame and intervalLabel carry no text and keep the column spacing.
		JLabel timeFrame = new JLabel(" ",JLabel.TRAILING);
		JLabel start = new JLabel(START,JLabel.TRAILING);
		JLabel intervalLabel = new JLabel("",JLabel.TRAILING);
		long startTime = timeContextData.getStartTime();
		long endTime = timeContextData.getEndTime();

		startValue = new JLabel(DATE_FORMATER.format(new Date(startTime)));

		JLabel end = new JLabel(END,JLabel.TRAILING);
		endValue = new JLabel(DATE_FORMATER.format(new Date(endTime)));

		JLabel refreshRate = new JLabel(REFRESH,JLabel.TRAILING);

		this.timeFrameCombo = new JComboBox(this.timeSpans);
		Long currTimeFrame = this.timeContextData.getTimeFrame();
		// Selects the entry whose Long equals the stored time frame, or index 0 when none does; a
		// stored 10 minutes against the default list shows 15 mins while the data still holds 10
		// minutes.
		int timeFrameIndex = getSelectedIndex(timeSpans,currTimeFrame.longValue());
		// The selection is made before the item listener is attached, so this initial choice does
		// not feed back into timeContextData.
		this.timeFrameCombo.setSelectedIndex(timeFrameIndex);
		this.timeFrameCombo.updateUI();
		ComboItemSelectionListener timeFrameListener = new ComboItemSelectionListener();
		timeFrameListener.addSelectionChangeListener(this);
		this.timeFrameCombo.addItemListener(timeFrameListener);

		this.refreshRateCombo = new JComboBox(this.refreshIntervals);
		Long currRefreshRate = this.timeContextData.getRefreshRate();
		int refreshRateIndex = getSelectedIndex(refreshIntervals,currRefreshRate.longValue());
		this.refreshRateCombo.setSelectedIndex(refreshRateIndex);
		this.refreshRateCombo.updateUI();
		ComboItemSelectionListener refreshRateListener = new ComboItemSelectionListener();
		refreshRateListener.addSelectionChangeListener(this);
		this.refreshRateCombo.addItemListener(refreshRateListener);

		this.intervalContextCombo = new JComboBox(intervalModes);
		// interval context: CONTEXT_END_TIME_IS_CURRENT, or CONTEXT_END_TIME_IS_ANY when the end time is fixed
		int mode = this.timeContextData.getIntervalContext();
		int intervalSelectionIndex = 0;

		// Any other mode selects index 0. enableDisbaleTimeControls still receives the
		// raw mode and then changes neither button.
		if (mode == TimeContextData.CONTEXT_END_TIME_IS_CURRENT){

			intervalSelectionIndex = 0;

		}else if (mode == TimeContextData.CONTEXT_END_TIME_IS_ANY){

			intervalSelectionIndex = 1;
		}

		this.intervalContextCombo.setSelectedIndex(intervalSelectionIndex);
		this.intervalContextCombo.updateUI();
		ComboItemSelectionListener intervalContextListener = new ComboItemSelectionListener();
		intervalContextListener.addSelectionChangeListener(this);
		this.intervalContextCombo.addItemListener(intervalContextListener);

		Calendar startCalendar = Calendar.getInstance();
		startCalendar.setTimeInMillis(startTime);

		Calendar endCalendar = Calendar.getInstance();
		endCalendar.setTimeInMillis(endTime);

		startTimeButton.setActionCommand("start");
		startTimeButton.setFocusEnabled(true);
		startTimeButton.setFont(this.getFont());
		// Refreshes the session timeout, then opens a modal calendar placed at the clicked button;
		// setVisible blocks until the dialog closes.
		startTimeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				SessionTimeoutManager.getInstance().userActionPerformed();
				Component source = (Component)evt.getSource();
				JDialog popupWindow = createCalendarPopup(source,START_TIME);
				popupWindow.setVisible(true);
			}
		});

		startTimeButton.setToolTipText(START_TOOLTIP);

		endTimeButton.setActionCommand("end");
		endTimeButton.setFocusEnabled(true);
		endTimeButton.setFont(this.getFont());
		endTimeButton.setToolTipText(END_TOOLTIP);
		endTimeButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {

				SessionTimeoutManager.getInstance().userActionPerformed();

				Component source = (Component)evt.getSource();
				JDialog popupWindow = createCalendarPopup(source,END_TIME);
				popupWindow.setVisible(true);
			}
		});

		Insets insets = new Insets(0,0,0,0);

		// Zero insets together with a 13 by 13 preferred size keep the checkbox compact.
		validateTimeFrame = new JCheckBox(){
			public Insets getInsets(){
				return insets;
			}
		};
		// Starts checked and disabled, as in current-end mode; setTimeContextMode enables it when
		// fixed-end mode is chosen.
		validateTimeFrame.setSelected(true);
		validateTimeFrame.setBackground(UiConstants.BLUE_BACKGROUND);
		validateTimeFrame.setPreferredSize(new Dimension(13,13));
		useTimeFrameListener = new UseTimeFrameListener();
		validateTimeFrame.addActionListener(useTimeFrameListener);
		validateTimeFrame.setEnabled(false);
		JLabel validateTimeFrameLabel = new JLabel(USE_TIMEFRAME, JLabel.LEADING);

		InsetPanel centerPanel = new BluePanel(30);
		centerPanel.setLayout(new GridBagLayout());
		centerPanel.setInsets(new Insets(5,2,2,5));
		startTimeButton.setBackgroundImage(BluePanel.DEFAULT_BACKGROUND_ICON);
		endTimeButton.setBackgroundImage(BluePanel.DEFAULT_BACKGROUND_ICON);

		// Row order: use-time-frame label and checkbox, time-frame combo, start label, value and
		// button, end label, value and button, interval combo, then refresh label and combo.
		centerPanel.add(validateTimeFrameLabel,new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.EAST,GridBagConstraints.NONE,new Insets(0,10,0,0),0,0));
		centerPanel.add(validateTimeFrame,new GridBagConstraints(1,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,5,0,0),0,0));

		centerPanel.add(timeFrame,new GridBagConstraints(2,0,1,1,0.0,0.0,GridBagConstraints.EAST,GridBagConstraints.NONE,new Insets(0,5,0,0),0,0));
		centerPanel.add(timeFrameCombo,new GridBagConstraints(3,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,5,0,0),0,0));

		centerPanel.add(start,new GridBagConstraints(4,0,1,1,0.0,0.0,GridBagConstraints.EAST,GridBagConstraints.NONE,new Insets(0,10,0,0),0,0));
		centerPanel.add(startValue,new GridBagConstraints(5,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,5,0,0),0,0));
		centerPanel.add(startTimeButton,new GridBagConstraints(6,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,5,0,0),0,0));

		centerPanel.add(end,new GridBagConstraints(7,0,1,1,0.0,0.0,GridBagConstraints.EAST,GridBagConstraints.NONE,new Insets(0,10,0,0),0,0));
		centerPanel.add(endValue,new GridBagConstraints(8,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,5,0,0),0,0));
		centerPanel.add(endTimeButton,new GridBagConstraints(9,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,5,0,0),0,0));

		centerPanel.add(intervalLabel,new GridBagConstraints(10,0,1,1,0.0,0.0,GridBagConstraints.EAST,GridBagConstraints.NONE,new Insets(0,10,0,0),0,0));
		centerPanel.add(intervalContextCombo,new GridBagConstraints(11,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,5,0,0),0,0));

		centerPanel.add(refreshRate,new GridBagConstraints(12,0,1,1,0.0,0.0,GridBagConstraints.EAST,GridBagConstraints.NONE,new Insets(0,10,0,0),0,0));
        centerPanel.add(refreshRateCombo,new GridBagConstraints(13,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,5,0,0),0,0));

        add(centerPanel,BorderLayout.CENTER);
        // Applies the stored raw mode to the calendar buttons before any user change.
        enableDisbaleTimeControls(mode);
	}

	/**
	 * Checkbox handler; setTimeContextMode detaches it and reattaches it around its own checkbox
	 * changes.
	 */
	class UseTimeFrameListener implements ActionListener{
        public void actionPerformed(ActionEvent evt) {
            	SessionTimeoutManager.getInstance().userActionPerformed();
            	timeFrameValidationBoxChanged();
        	}
	}

	/**
	 * Reads start and end from the event on a new thread and sets each label from a further thread
	 * of its own. The call returns as soon as the outer thread starts, so the labels change
	 * afterwards; synchronized covers only creating and starting that thread.
	 */
	public synchronized void refreshTimeLabels(final TimeContextEvent evt) {
		Thread t = new Thread(){
			public void run(){
				final long startTime = evt.getTimeContext().getStartTime();
				final long endTime = evt.getTimeContext().getEndTime();
				Thread startValueThread = new Thread(){
					public void run(){
						Date stDt = new Date(startTime);
						startValue.setText(DATE_FORMATER.format(stDt));
					}
				};
				startValueThread.start();

				Thread endValueThread = new Thread(){
					public void run(){
						Date endDt = new Date(endTime);
						endValue.setText(DATE_FORMATER.format(endDt));
					}
				};
				endValueThread.start();
			}
		};

		t.start();
	}

	public TimeContextData getTimeContextData() {
		return timeContextData;
	}

	/**
	 * Linear search for the first entry whose Long equals value; returns 0 when none matches,
	 * which also covers an empty collection.
	 */
	private int getSelectedIndex(Vector collection, long value){

		for (int i=0; i<collection.size(); i++){

			ContextObject aObject = (ContextObject)collection.get(i);
			Long aValue = (Long)aObject.value;
			if (aValue.longValue() == value){
				return i;
			}

		}

		return 0;
	}

	/**
	 * Index of the last interval mode applied. It starts at -1, so the first mode change from the
	 * combo always passes the duplicate check in selectionChanged.
	 */
	private int lastSelectedIntervalIndex=-1;
	/**
	 * Selects the given entry in the combo; the item listener attached in init receives this like
	 * a user pick.
	 */
	public void setIntervalContext(ContextObject contextObject){
		intervalContextCombo.setSelectedItem(contextObject);
	}

	/**
	 * Routes a selection by comparing the event source with each combo. Time frame and refresh
	 * rate are written only when the Long differs from the stored one, and a new refresh rate
	 * restarts the timer; going from 30 sec to 1 min stores 60000 and restarts, while reselecting
	 * 30 sec does nothing.
	 */
	public void selectionChanged(SelectionChangeEvent evt) {
		ContextObject item = (ContextObject)evt.getSelectedItem();
		// Null for interval-mode entries; it is unboxed only in the first two branches.
		Long value = (Long)item.value;

		Object source = evt.getSource();

		if (source == timeFrameCombo){
			Long lastSelectedValue = this.timeContextData.getTimeFrame();
			if (value.longValue() != lastSelectedValue.longValue()){
				this.timeContextData.setTimeFrame(value,true);
			}
		}else if (source == refreshRateCombo){
			Long lastSelectedValue = this.timeContextData.getRefreshRate();
			if (lastSelectedValue.longValue() != value.longValue()){
				this.timeContextData.setRefreshRate(value);
				this.timeContextData.restartTimer();
			}
		}else if (source == intervalContextCombo){
			int selIdx = intervalContextCombo.getSelectedIndex();
			if(lastSelectedIntervalIndex == selIdx) return;
			// setTimeContextMode updates the checkbox, time-frame combo and data before the
			// buttons are toggled.
			setTimeContextMode(selIdx);
			lastSelectedIntervalIndex = selIdx;
			enableDisbaleTimeControls(selIdx);
		}

	}

	/**
	 * Returns the selected entry itself, one of the two mode constants.
	 */
	public ContextObject getTimeContextModeItem(){
		return (ContextObject)this.intervalContextCombo.getSelectedItem();
	}

	/**
	 * Maps the combo selection back to the integer mode of TimeContextData.
	 */
	public int getTimeContextMode(){
		ContextObject selItem = (ContextObject)this.intervalContextCombo.getSelectedItem();
		// This is an identity comparison against the shared constants. Any item other than
		// CONTEXT_END_TIME_IS_CURRENT reports TimeContextData.CONTEXT_END_TIME_IS_ANY.
		if (selItem == CONTEXT_END_TIME_IS_CURRENT){
			return TimeContextData.CONTEXT_END_TIME_IS_CURRENT;
		}else{
			return TimeContextData.CONTEXT_END_TIME_IS_ANY;
		}
	}

	/**
	 * Index 1 maps to fixed end, any other index to current end. In fixed mode the checkbox is
	 * enabled and unchecked and the time-frame combo disabled; in current mode it is checked and
	 * disabled and the combo enabled. The mode is written to timeContextData last.
	 */
	protected void setTimeContextMode(int selIdx){

		int mode = TimeContextData.CONTEXT_END_TIME_IS_CURRENT;
		if (selIdx == 1){
			mode = TimeContextData.CONTEXT_END_TIME_IS_ANY;
		}

		this.validateTimeFrame.removeActionListener(this.useTimeFrameListener);

		if (mode == TimeContextData.CONTEXT_END_TIME_IS_ANY){
			this.validateTimeFrame.setEnabled(true);
			this.validateTimeFrame.setSelected(false);
			// Always false here, because the box was enabled and then unchecked just above.
			boolean useTimeFrame = this.isTimeFrameValidationEnabled();
			if (useTimeFrame){
				this.timeFrameCombo.setEnabled(true);
			}else{
				this.timeFrameCombo.setEnabled(false);
			}
		}else{
			this.validateTimeFrame.setSelected(true);
			this.validateTimeFrame.setEnabled(false);
			this.timeFrameCombo.setEnabled(true);
		}
		this.validateTimeFrame.addActionListener(this.useTimeFrameListener);
		this.timeContextData.setIntervalContext(mode);
	}

	// enableDisable start and end Time Buttons.
	private void enableDisbaleTimeControls(int mode){
	    if(mode == TimeContextData.CONTEXT_END_TIME_IS_CURRENT){
	        startTimeButton.setEnabled(false);
	        endTimeButton.setEnabled(false);
	    }
	    else if(mode == TimeContextData.CONTEXT_END_TIME_IS_ANY){
	        startTimeButton.setEnabled(true);
	        endTimeButton.setEnabled(true);
	    }

	}
	/**
	 * Updates only the two labels, on the calling thread, from the event's context; the combos and
	 * checkbox stay as they are.
	 */
	public void timeContextChanged(TimeContextEvent evt) {
		TimeContext newContext = evt.getTimeContext();
		startValue.setText(DATE_FORMATER.format(new Date(newContext.getStartTime())));
		endValue.setText(DATE_FORMATER.format(new Date(newContext.getEndTime())));
	}

	/**
	 * Treats the first time span as the minimum, 900,000 ms with the default list; an empty
	 * timeSpans makes Vector.get(0) throw.
	 */
	public long getMinimumTimeInterval(){
		ContextObject minTimeFrame = (ContextObject)this.timeSpans.get(0);
		return ((Long)minTimeFrame.value).longValue();
	}

	/**
	 * Checked: the selected span is stored with true and the combo enabled. Unchecked: the combo
	 * is disabled and the stored frame kept, so resetStartTime then derives the frame from the
	 * picked start.
	 */
	protected void timeFrameValidationBoxChanged(){

		boolean validateTFrame = this.validateTimeFrame.isSelected();
        this.timeContextData.getIntervalContext();

		if (validateTFrame){

			ContextObject item = (ContextObject)this.timeFrameCombo.getSelectedItem();
			Long timeFrame = (Long)item.value;
			this.timeContextData.setTimeFrame(timeFrame, true);
			this.timeFrameCombo.setEnabled(true);

		}else{

			this.timeFrameCombo.setEnabled(false);
		}
	}

	/**
	 * True only when the checkbox is both enabled and checked; in current-end mode it is checked
	 * but disabled, so the result is false there.
	 */
	public boolean isTimeFrameValidationEnabled(){

		if (this.validateTimeFrame.isEnabled()){
			boolean selected = this.validateTimeFrame.isSelected();
			if (selected){
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns an error text, or null when the date is acceptable. With validation on, the start
	 * only has to lie before the end. With it off, it must lie at least the minimum span before
	 * the end: with a 15-minute minimum and the end at 10:00, 09:50 gives a diff of 600,000 <
	 * 900,000 and is rejected, while 09:45 passes.
	 */
	public String validateStartTime(Date stDate){

		long endTime = timeContextData.getEndTime();

		long enteredTime = stDate.getTime();

		boolean validateTimeFrame = this.isTimeFrameValidationEnabled();

		if (validateTimeFrame && enteredTime >= endTime){
			return "Start time can not be equal to or greater than end time.";
		}

		long diff = endTime - enteredTime;
		long minTimeInterval = getMinimumTimeInterval();
		// Integer division truncates; 900,000 ms gives 15.
		long intervalInMins = minTimeInterval / 60000;

		if (!validateTimeFrame && diff < 0){
			return "Start time must be with respect to the selected end time and must\n" +
					"cover the minimum time interval of " + intervalInMins + " minutes.";
		}

		if (!validateTimeFrame && diff < minTimeInterval){
			return "Start time entered is less than the minimum time frame interval of " + intervalInMins + " minutes.\n" +
				   "Start time must be less than or equal to the minimum time frame interval starting from\n" +
				   "the currently selected end time.";
		}

		return null;
	}

	/**
	 * Most recently created calendar dialog; the OK handler closes it, and resetStartTime and
	 * resetEndTime use it as the parent of their error messages.
	 */
	JDialog dialog = null;

	/**
	 * Builds a modal calendar dialog preset to the stored start or end time but does not show it;
	 * the caller does. Any other fieldType leaves the calendar at the current time and the title
	 * at START_TITLE.
	 */
	public JDialog createCalendarPopup(Component invoker, int fieldType){

		Calendar cal = Calendar.getInstance();

		if (fieldType == START_TIME){

			long startTime = timeContextData.getStartTime();
			cal.setTime(new Date(startTime));

		}else if (fieldType == END_TIME){

			long endTime = timeContextData.getEndTime();
			cal.setTime(new Date(endTime));
		}

		RenvolinCalendar calendar = new RenvolinCalendar(cal);

		AtInsetsPanel p = new AtInsetsPanel(new Insets(5,5,5,5));
	    p.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
	    p.setLayout(new BorderLayout());
	    p.add(calendar,BorderLayout.CENTER);

	    // On OK the chosen date goes to resetStartTime or resetEndTime; any other command only
	    // closes. The dialog is hidden and disposed in every case, after the reset and any error
	    // message it shows.
	    calendar.addActionListener(new ActionListener() {
	    	public void actionPerformed(ActionEvent evt) {
	    		SessionTimeoutManager.getInstance().userActionPerformed();
	    		String actionCommand = evt.getActionCommand();
	    		if (actionCommand.equals(AtCalendar.OK_ACTION_COMMAND)){
	    			if (fieldType == START_TIME){
	    				Date startDate = calendar.getTime();
			    		resetStartTime(startDate);
	    			}else if (fieldType == END_TIME){
    					Date endDate = calendar.getTime();
			    		resetEndTime(endDate);
	    			}
				}
	    		dialog.setVisible(false);
	    		dialog.dispose();
			}
	    });
		String title = START_TITLE;
		if (fieldType == END_TIME){
			title = END_TITLE;
		}


		// Parents the dialog on the enclosing frame or dialog if there is one, otherwise creates
		// it without an owner.
		Component top = AtComponentUtil.getTopContainer(this);
		if (top instanceof JFrame) {
        	dialog = new JDialog((JFrame) top, title, true);
        }
        else if (top instanceof JDialog) {
        	dialog = new JDialog((JDialog) top, title, true);
        }
        else {
        	dialog = new JDialog((Frame) null, title, true);
        }


	    dialog.setContentPane(p);

	   // location on screen
	    Point scrLoc = invoker.getLocationOnScreen();
	    // Puts the dialog's top-left corner at the centre of the clicked button; a 20 by 20 button
	    // at screen (300,40) places it at (310,50).
	    int x = scrLoc.x + invoker.getSize().width / 2;
	    int y = scrLoc.y + invoker.getSize().height / 2;
	    dialog.setLocation(x,y);
	    dialog.setSize(new Dimension(220,270));
		return dialog;
	}

	/**
	 * Rejects an invalid date with a message and changes nothing. With validation off, the frame
	 * becomes end minus start before the start is stored; end 10:00 and start 08:30 give 5,400,000
	 * ms. With validation on, the selected frame stays. The labels show the values read back from
	 * timeContextData, and the timer is restarted.
	 */
	public void resetStartTime(Date startDate){

		String validationError = validateStartTime(startDate);

		if (validationError != null){
			GuiUtil.showMessageDialog(dialog, validationError,"Invalid start time",JOptionPane.ERROR_MESSAGE);
			return;
		}

		if (!isTimeFrameValidationEnabled()){
			long stTimeMillis = startDate.getTime();
        	long endTimeMillis = timeContextData.getEndTime();
        	long timeMillis = endTimeMillis - stTimeMillis;
        	Long timeFrame = new Long(timeMillis);
        	timeContextData.setTimeFrame(timeFrame, false);
        }
        timeContextData.setStartTime(startDate.getTime(),true);
        startValue.setText(DATE_FORMATER.format(
            new Date(timeContextData.getStartTime())));
        endValue.setText(DATE_FORMATER.format(
            new Date(timeContextData.getEndTime())));
        timeContextData.restartTimer();
	}

	/**
	 * Refuses any date after the current system time. The end is stored with false first, so the
	 * start can be checked against it. When the range is empty, negative or shorter than the
	 * minimum span, the start moves to end minus that span: end 12:00, start 11:55 and a 15-minute
	 * minimum give a start of 11:45.
	 */
	public void resetEndTime(Date endDate){
	    GuiDebug.debug("GUI got endDate="+endDate);

		Date currSysTime = new Date(System.currentTimeMillis());

		if (endDate.after(currSysTime)){
			GuiUtil.showMessageDialog(dialog,END_TIME_ERROR_MSG,INVALID_END_TIME,JOptionPane.ERROR_MESSAGE);
			return;
		}

		// The end read back from timeContextData, not endDate, is used from here on.
		timeContextData.setEndTime(endDate.getTime(),false);
	    GuiDebug.debug("GUI time after timeContextData.setEndTime(user time) reset if any : "+
                new Date(timeContextData.getEndTime()));
		long minTimeInterval = getMinimumTimeInterval();

		long currStartTime = timeContextData.getStartTime();
		long selectedEndTime = timeContextData.getEndTime();

		long delta = selectedEndTime - currStartTime;


		if (delta <= 0 || delta < minTimeInterval){
			long newStartTime = selectedEndTime - minTimeInterval;
			timeContextData.setStartTime(newStartTime,false);
		}

        startValue.setText(DATE_FORMATER.format(
            new Date(timeContextData.getStartTime())));
        endValue.setText(DATE_FORMATER.format(
            new Date(timeContextData.getEndTime())));
		// Stored again, now with true, after the labels are set and just before the timer restart.
		timeContextData.setEndTime(selectedEndTime,true);


        timeContextData.restartTimer();

	}
}
