package com.renvolin.util;

/**
 * Contains the className and methodName of a Java method.
 *
 */
public class ClassMethod implements Comparable
{
    public static boolean debug  = false;

    //
    // Instance fields
    //
    private final String    _className;
    private final String    _methodName;
    private final String    _signature;
    private final int       _callIndex; // -1 if not set
    private final String    _fieldRef; // Name of field referenced in the call - optional

    private final int       _hashCode; // pre-calculated

    private String          _status         = null;

    /**
     * Stores -1 until set, then 1 for void and 0 otherwise. The three states let an unset value be
     * detected.
     */
    private int             _returnsVoid    = -1;

    //
    // Various types
    //
    public static final int TYPE_ENTRY          = 0;
    public static final int TYPE_INTERMEDIATE   = 1;
    public static final int TYPE_EXIT           = 2;

    //
    // Constructors
    //

    public
    ClassMethod( String className, String methodName )
    {
        // An empty signature is a concrete value, not a wildcard; only "*" matches any signature.
        this( className, methodName, "", -1, null );
    }

    public 
    ClassMethod( String className, String methodName, String signature )
    {
        this( className, methodName, signature, -1, null );
    }

    public
    ClassMethod( String className, String methodName, int callIndex, String fieldRef )
    {
        this( className, methodName, "", callIndex, fieldRef);
    }

    public
    ClassMethod( String className, String methodName, String signature, int callIndex, String fieldRef )
    {
        _className      = className;
        _methodName     = methodName;
        _signature      = signature;
        _callIndex      = callIndex;
        _fieldRef       = fieldRef;

        // The hash uses the same four fields that equals compares, so equal objects always hash
        // alike. The field reference and status are left out of both.
        _hashCode       = _className.hashCode() ^ _methodName.hashCode() ^ _signature.hashCode() ^ _callIndex;
    }

    /**
     * This orders only by class and then method name, so objects that differ in signature or call
     * index compare as 0 while not being equal. Sorted sets treat them as duplicates.
     */
    public int
    compareTo( Object obj )
    {
        ClassMethod     cm  = ( ClassMethod ) obj;

        int rc  = _className.compareTo( cm._className );

        if( rc == 0 )
        {
            rc  = _methodName.compareTo( cm._methodName );
        }

        return rc;
    }

    public void
    setStatus( String msg )
    {
        _status = msg;
    } 
    
    /**
     * Get the status of this ClassMethod as set by setStatus, or null if none.
     *
     */
    public String
    getStatus()
    {
        return _status;
    }

    public void
    setReturnsVoid( boolean isVoid )
    {
        _returnsVoid    = isVoid ? 1 : 0;

    } 

    public boolean
    returnsVoid()
    {
        if( _returnsVoid < 0 )
        {
            // Reading before setReturnsVoid is an error, not a default of false.
            throw new IllegalStateException( "not set" );
        }

        return _returnsVoid == 1;
    }


    public int
    hashCode()
    {
        return _hashCode;
    } 
    
    /**
     * Determines if obj has the same className, method, signature and call index.
     * 
     * @param obj Expect this to be a ClassMethod.
     */
    public boolean
    equals( Object obj )
    {
        if( obj == null )
        {
            return false;
        }

        // An exact class match is required, so a subclass instance never equals a ClassMethod.
        if( obj.getClass() != getClass() )
        {
            return false;
        }

        ClassMethod cm  = ( ClassMethod ) obj;

        if( _callIndex != cm._callIndex )
        {
            return false;
        }
        if( !_className.equals( cm._className) )
        {
            return false;
        }
        if( !_methodName.equals(cm._methodName ))
        {
            return false;
        }
        if( !_signature.equals( cm._signature ))
        {
            return false;
        }

        return true;
    }

    public String
    getClassName()
    {
        return _className;
    }

    public String
    getMethodName()
    {
    	return getMethodBaseName();    	
    }

    public String
    getMethodFullName()
    {
    	return _methodName + " " + _signature;
    }

    public String
    getMethodBaseName()
    {
        return _methodName;
    }

    public String
    getSignature()
    {
        return _signature;
    }

    public int
    getCallIndex()
    {
        return _callIndex;
    }

    public String
    getFieldReference()
    {
        return _fieldRef;
    }

    public boolean
    isClassWildCard()
    {
        return _className.equals( "*" );
    }

    public boolean
    isMethodWildCard()
    {
        return _methodName.equals( "*" );
    }

    public boolean
    isSignatureWildCard()
    {
        return _signature.equals( "*" );
    }
    
    /**
     * Determines if 'this' class matches 'cme'. Wildcards in 'this' matches
     * anything in 'cme'.
     * 
     */
    public boolean
    match( ClassMethod cme )
    {
        if( cme == null )
        {
            return false;
        }

        if( isClassWildCard() )
        {
            return true;
        }

        if( !_className.equals( cme._className ) )
        {
            if( debug )
            {
                Debug.info.msg( "ClassMethod", "className ", cme._className, " != ", _className );
            }
            return false;
        }
        
        if( isMethodWildCard() )
        {
            return true;
        }

        if( !_methodName.equals( cme._methodName ) )
        {
            if( debug )
            {
                Debug.info.msg( "ClassMethod", "methodName ", cme._methodName, " != ", _methodName );
            }
            return false;
        }

        if( isSignatureWildCard() )
        {
            return true;
        }
        
        if( !_signature.equals( cme._signature ) )
        {
            if( debug )
            {
                Debug.info.msg( "ClassMethod", "signature ", cme._signature, " != ", _signature );
            }
            return false;
        }

        return true;
    }

    public String
    toString()
    {
        StringBuffer    sb  = new StringBuffer( _className ).append( '#' ).append( _methodName );

        if( !isSignatureWildCard() )
        {
            sb.append( ' ' ).append( _signature );
        }
        else
        {
            sb.append( " *" );
        }

        return sb.toString();
    }

    public String
    getKey()
    {
        String  key = getClassName() + "." + getMethodName();
        
        return key;
    }
}
