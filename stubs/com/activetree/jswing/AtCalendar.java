// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.jswing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

/**
 * Picks a date and a time: a month page with buttons for the previous and next month, a button
 * per day, spinners for hour and minute, and OK and Cancel buttons. OK and Cancel are passed on
 * to the action listeners with {@link #OK_ACTION_COMMAND} or {@link #CANCEL_ACTION_COMMAND}.
 */
public class AtCalendar extends JPanel {
    public static final String OK_ACTION_COMMAND = "OK";
    public static final String CANCEL_ACTION_COMMAND = "CANCEL";
    /** Month names shown in the title; subclasses may put translated names here. */
    protected static String[] months = Arrays.copyOf(new DateFormatSymbols().getMonths(), 12);

    protected Calendar calendar;
    protected JLabel title = new JLabel("", SwingConstants.CENTER);
    protected JPanel days = new JPanel(new GridLayout(0, 7, 1, 1));
    protected JSpinner hour;
    protected JSpinner minute;

    public AtCalendar(Calendar calendar) {
        super(new BorderLayout(2, 2));
        this.calendar = (Calendar) calendar.clone();
        setBackground(Color.white);
        JPanel top = new JPanel(new BorderLayout());
        top.setOpaque(false);
        top.add(navButton("<", -1), BorderLayout.WEST);
        top.add(title, BorderLayout.CENTER);
        top.add(navButton(">", 1), BorderLayout.EAST);
        add(top, BorderLayout.NORTH);
        days.setOpaque(false);
        add(days, BorderLayout.CENTER);

        hour = new JSpinner(new SpinnerNumberModel(this.calendar.get(Calendar.HOUR_OF_DAY), 0, 23, 1));
        minute = new JSpinner(new SpinnerNumberModel(this.calendar.get(Calendar.MINUTE), 0, 59, 1));
        JPanel time = new JPanel(new FlowLayout(FlowLayout.CENTER, 2, 0));
        time.setOpaque(false);
        time.add(hour);
        time.add(new JLabel(":"));
        time.add(minute);
        JButton ok = new JButton("OK");
        ok.setActionCommand(OK_ACTION_COMMAND);
        ok.addActionListener(e -> fire(OK_ACTION_COMMAND));
        JButton cancel = new JButton("Cancel");
        cancel.setActionCommand(CANCEL_ACTION_COMMAND);
        cancel.addActionListener(e -> fire(CANCEL_ACTION_COMMAND));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER, 4, 0));
        buttons.setOpaque(false);
        buttons.add(ok);
        buttons.add(cancel);
        JPanel bottom = new JPanel(new GridLayout(2, 1, 0, 2));
        bottom.setOpaque(false);
        bottom.add(time);
        bottom.add(buttons);
        add(bottom, BorderLayout.SOUTH);
        setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        showMonth();
    }

    private JButton navButton(String text, final int delta) {
        JButton b = new JButton(text);
        b.setActionCommand(delta < 0 ? "PREVIOUS_MONTH" : "NEXT_MONTH");
        b.setMargin(new java.awt.Insets(0, 4, 0, 4));
        b.addActionListener(e -> {
            calendar.add(Calendar.MONTH, delta);
            showMonth();
        });
        return b;
    }

    /** Rebuilds the page of the calendar's month, with its day selected. */
    protected void showMonth() {
        title.setText(months[calendar.get(Calendar.MONTH)] + " " + calendar.get(Calendar.YEAR));
        days.removeAll();
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        int first = calendar.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            days.add(new JLabel(weekdays[(first - 1 + i) % 7 + 1], SwingConstants.CENTER));
        }
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        int lead = (c.get(Calendar.DAY_OF_WEEK) - first + 7) % 7;
        for (int i = 0; i < lead; i++) {
            days.add(new JLabel(""));
        }
        int selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        javax.swing.ButtonGroup group = new javax.swing.ButtonGroup();
        for (int d = 1; d <= max; d++) {
            final int day = d;
            JToggleButton b = new JToggleButton(String.valueOf(d), d == selectedDay);
            b.setMargin(new java.awt.Insets(0, 0, 0, 0));
            b.setActionCommand("DAY_" + d);
            b.addActionListener(e -> calendar.set(Calendar.DAY_OF_MONTH, day));
            group.add(b);
            days.add(b);
        }
        days.revalidate();
        days.repaint();
    }

    protected void fire(String command) {
        ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command);
        for (ActionListener l : listenerList.getListeners(ActionListener.class)) {
            l.actionPerformed(e);
        }
    }

    public void addActionListener(ActionListener l) { listenerList.add(ActionListener.class, l); }
    public void removeActionListener(ActionListener l) { listenerList.remove(ActionListener.class, l); }

    /** The picked day at the picked hour and minute. */
    public Date getTime() {
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.HOUR_OF_DAY, ((Number) hour.getValue()).intValue());
        c.set(Calendar.MINUTE, ((Number) minute.getValue()).intValue());
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public long getTimeInMillis() { return getTime().getTime(); }

    public void setTime(Date date) {
        calendar.setTime(date);
        hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minute.setValue(calendar.get(Calendar.MINUTE));
        showMonth();
    }
}
