/*
 * Tracks the progress of one operation, keyed by an ID fixed at construction: a name, a
 * description, the current step and a message, each text with an optional parameter array, plus
 * start and last-update times in epoch milliseconds. Setting the description, step or message
 * refreshes the last-update time. Setting the name or any parameter array does not, so the
 * last-update time reflects only changes to those three texts.
 */
package com.renvolin.mip;

public class OperationMessage
{
    private static final String LOG_TAG = "OperationMessage";

    private String      _operationID;
    private String      _name;
    private String      _description;
    private String      _step;
    private long        _startTime;
    private long        _lastUpdateTime;
    private String      _message;
    private Object[]    _descParams;
    private Object[]    _stepParams;
    private Object[]    _messageParams;

    public OperationMessage(String operationID)
    {
        _operationID = operationID;
        // Both timestamps start equal, so a message that has never had its text updated reports a
        // last-update time equal to its start time.
        _startTime = _lastUpdateTime = System.currentTimeMillis();
    }

    public String getOperationID()
    {
        return _operationID;
    }

    public void setName(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }

    public long getStartTime()
    {
        return _startTime;
    }

    public long getLastUpdateTime()
    {
        return _lastUpdateTime;
    }

    public void setDescription(String description)
    {
        _description = description;
        _lastUpdateTime = System.currentTimeMillis();
    }

    public String getDescription()
    {
        return _description;
    }

    public void setStep(String step)
    {
        _step = step;
        _lastUpdateTime = System.currentTimeMillis();
    }

    public String getStep()
    {
        return _step;
    }

    public void setMessage(String message)
    {
        _message = message;
        _lastUpdateTime = System.currentTimeMillis();
    }

    public String getMessage()
    {
        return _message;
    }

    /**
     * The array is kept by reference, so later changes the caller makes to it show through
     * getDescParams.
     */
    public void setDescParams(Object[] descParams)
    {
        _descParams = descParams;
    }

    public Object[] getDescParams()
    {
        return _descParams;
    }

    public void setStepParams(Object[] stepParams)
    {
        _stepParams = stepParams;
    }

    public Object[] getStepParams()
    {
        return _stepParams;
    }

    public void setMessageParams(Object[] messageParams)
    {
        _messageParams = messageParams;
    }

    public Object[] getMessageParams()
    {
        return _messageParams;
    }

}
