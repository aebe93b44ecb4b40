/*
 * Adds up elapsed wall-clock milliseconds for each state id in a growable table of [state, total]
 * rows, with at most one state running at a time. startTime closes the running state before
 * opening a different one. endTime adds the open time span to that state's row and to the overall
 * running total, and the getters add the still-open span when asked. A value of -1 marks both "no
 * state running" and free table rows, so -1 cannot be used as a state id.
 */
package com.renvolin.util;

/**
 * StateClock is a StopWatch for a number of states.  It keeps record of 
 * the total amount of time spent in each state.
 */

public class StateClock
{
    /**
     * When every row is taken, the table grows by this factor, for example from 2 rows to 4.
     */
    private static final int GROW_FACTOR = 2;
    private long _clockCreateTime;
    private long _stateStartTime;
    /**
     * -1 means no state is running.
     */
    private long _currentState = -1;
    /**
     * Each row holds a state id and its total milliseconds. Rows are claimed from the front, so
     * the first row with -1 ends any search.
     */
    private long [][] _stateTimes;
    private long _runningTime = 0; // the total for all states
    /**
     * Set together with _stateStartTime when a run begins and reset to -1 by endTime, so while a
     * state runs both hold the same start time.
     */
    private long _timer = -1;

    /**
     * Constructor
     * @param numOfState, used to init the internal array.
     */
    public StateClock(int numOfState)
    {
        // initialize a 2 dimensional array to keep record of running time
        // [foo][0] = state[int]
        // [foo][1] = time[millisecond]
        
        this(numOfState, System.currentTimeMillis());
    }

    /**
     * numOfState must be at least 1: with 0 rows, doubling still gives 0 rows and _allocateRow
     * writes past the end. A negative value fails when the array is created.
     */
    public StateClock(int numOfState, long clockStartTime)
    {
        // initialize a 2 dimensional array to keep record of running time
        // [foo][0] = state[int]
        // [foo][1] = time[millisecond]
    
        _stateTimes = new long[numOfState][2];
    
        // resetAll sets the creation time to -1, so the given start time has to be stored after
        // it.
        resetAll();
        _clockCreateTime = clockStartTime;
    }

    public void startTime (int state)
    {
        if (_currentState == -1)
            _startTime(state);
        else
        {
            // Starting the state that is already running does nothing, so its open span is kept.
            if (_currentState != state)
            {
                // end the current timer
                endTime(_currentState);
                // and start a new timer
                _startTime(state);
            }
        }
    }

    private void _startTime(int state)
    {
        _currentState = state;
        _stateStartTime = System.currentTimeMillis();

        if (_timer == -1)
            _timer = _stateStartTime;

        // Claims the state's row now; the returned row is not needed here.
        _getTimeRow(state);
    }

    /**
     * Linear search that returns the row for this state or claims the first free one. Reads of a
     * state not seen before therefore claim a row too, and may grow the table.
     */
    private long[] _getTimeRow (long state)
    {
        for (int i = 0; i < _stateTimes.length; i++)
        {
            long s = _stateTimes[i][0];
            if (s == state)
                return _stateTimes[i];
            if (s == -1)
            {
                _stateTimes[i][0] = state;
                return _stateTimes[i];
            }
        }
        // else - run out of space, resize.
        return _allocateRow(state);
    }

    /**
     * For example, with 2 full rows and state 7, the table becomes 4 rows: 7 goes in row 2 and row
     * 3 stays free.
     */
    private long[] _allocateRow (long state)
    {
        int oldSize = _stateTimes.length;
        long[][] newRows = new long[oldSize*GROW_FACTOR][2];
        for (int i = 0; i < _stateTimes.length; i++)
        {
            newRows[i][0] = _stateTimes[i][0];
            newRows[i][1] = _stateTimes[i][1];
        }
        for (int i = oldSize; i < newRows.length; i++)
            newRows[i][0] = -1;
        _stateTimes = newRows;
        _stateTimes[oldSize][0] = state;
        return newRows[oldSize];
    }

    /**
     * Throws unless state is the one running, including when nothing runs (_currentState -1).
     */
    public void endTime (long state)
    {
        if (_currentState == state && state != -1)
        {
            _currentState = -1;
            long[] timeRow = _getTimeRow(state);
            timeRow[0] = state;
            long now       = System.currentTimeMillis();
            // For example, a start at 1000 and an end at 1600 add 600 to the row and to
            // _runningTime.
            timeRow[1] += (now - _stateStartTime);
            _runningTime += (now - _timer);
            _timer = -1;
        }
        else
        {
            throw new IllegalArgumentException("The current state is not " + _currentState);
        }

    }

    /**
     * Ends whatever state is running. If nothing is running it throws, because -1 is rejected.
     */
    public void endTime()
    {
        endTime(_currentState);
    }

    /**
     * Keeps the current table size and also resets the creation time to -1.
     */
    public void resetAll()
    {
        for (int i = 0; i < _stateTimes.length; i++)
        {
            _stateTimes[i][0] = -1;
            _stateTimes[i][1] = 0;
        }
        _runningTime = 0;
        _currentState = -1;
        _clockCreateTime = -1;
        _timer = -1;
    }

    public long getStateTotal(long state)
    {
        // The stored total plus the open span if this state is the one running; a state with no
        // row yet gains one holding 0.
        long time = _getTimeRow(state)[1];
        if (_currentState == state)
            time += (System.currentTimeMillis() - _stateStartTime);
        return time;
    }

    public long getStateStartTime()
    {
        return _stateStartTime;
    }

    public long getCurrentState()
    {
        return _currentState;
    }

    /**
     * Returns 0 when no state is running.
     */
    public long getCurrentStateRunningTime()
    {
        if (_currentState != -1)
            return(System.currentTimeMillis() - getStateStartTime());
        return 0;
    }

    public long getClockCreateTime()
    {
        return _clockCreateTime;
    }

    public float getStatePercent(long state)
    {
        // Returns a fraction, not a percent: 300 out of 1200 gives 0.25. When both values are 0,
        // the float division gives NaN.
        return ((float)getStateTotal(state) / (float)getRunningTime());
    }

    /**
     * Closed totals plus the span still open, if any.
     */
    public long getRunningTime()
    {
        long totalTime = _runningTime;
        if (_timer != -1)
            totalTime += (System.currentTimeMillis() - _timer);
        return totalTime;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        // Prints every row, including free ones, which appear as "-1 : 0".
        for (int i = 0; i < _stateTimes.length; i++)
        {
            sb.append(_stateTimes[i][0]);
            sb.append(" : ");
            sb.append(_stateTimes[i][1]);
            sb.append("\n");
        }
        return sb.toString();
    }
    
    public boolean isRunning (int stateInt)
    {
        return _currentState == stateInt;
    }

}
