/*
 * A three-valued logic value with exactly three shared instances, FALSE, UNKNOWN and TRUE, since
 * both constructors are private. States are -1, 0 and 1, and toString shifts the state by one to
 * index LABELS, so TRUE prints its class name followed by "[true]".
 */
package com.renvolin.codeanalysis.asm;

public class FuzzyBoolean
{
    private static final String[] LABELS = { "false", "unknown", "true" };
    private static final int FALSE_STATE = -1;
    private static final int UNKNOWN_STATE = 0;
    private static final int TRUE_STATE = 1;

    private int _state;

    private FuzzyBoolean()
    {
    }
    
    private FuzzyBoolean(int state)
    {
        _state = state;
    }
    
    public static final FuzzyBoolean FALSE = new FuzzyBoolean(FALSE_STATE);

    public static final FuzzyBoolean UNKNOWN = new FuzzyBoolean(UNKNOWN_STATE);
    
    public static final FuzzyBoolean TRUE = new FuzzyBoolean(TRUE_STATE);
    
    public boolean isTrue()
    {
        return _state == TRUE_STATE;
    }

    public boolean isFalse()
    {
        return _state == FALSE_STATE;
    }
    
    public boolean isUnknown()
    {
        return _state == UNKNOWN_STATE;
    }
    
    public String toString()
    {
        return this.getClass().getName() + "[" + LABELS[_state+1] + "]";
    }
}
