/*
 * Decides whether a BCEL JavaClass is a stop class and remembers the answer per class name. A
 * class whose name starts with an include prefix is never a stop class; otherwise a matching
 * exclude prefix makes it one; otherwise it is one if it implements or extends any class in the
 * stop list; else it is not. The constructor takes the shortest prefix length of each list and
 * stores every prefix cut to that length, so isStopClass can skip a full prefix scan when the
 * name's head matches none of them.
 */
package com.renvolin.codeanalysis;

import com.renvolin.model.AC;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.aspectj.apache.bcel.classfile.JavaClass;

public class StopClassRule
{
	private static final String LOG_TAG = "StopClassRule";
	private List _includeClassPrefixes;
    private List _excludeClassPrefixes;
    private List _stopClassInterfaces;
    /**
     * Maps class name to Boolean result, holding negative answers as well as positive ones, so
     * each class is evaluated once per rule.
     */
    private Map _stopClasses = new HashMap();
    
    /**
     * Heads of the include and exclude prefixes, each cut to the shortest prefix length of its
     * list.
     */
    private Set _includePrefixChecks = new HashSet();
    private Set _excludePrefixChecks = new HashSet();
    
    /**
     * Stay at Integer.MAX_VALUE when a list is empty; no class name is longer than that, so the
     * head shortcut is then never taken.
     */
    private int includeLength = Integer.MAX_VALUE;
    private int excludeLength = Integer.MAX_VALUE;
    public StopClassRule(List includePrefixes,List excludePrefixes,List stopClassInterfaces)
    {
        _includeClassPrefixes = includePrefixes;
        _excludeClassPrefixes = excludePrefixes;
        _stopClassInterfaces = stopClassInterfaces;
        
        /* Create short prefix check */
        Iterator it = includePrefixes.iterator();
        
        while (it.hasNext())
        {
        	String prefix = (String)it.next();
        	// Finds the shortest include prefix; with "com.acme." and "org." this gives 4.
        	if (prefix.length() < includeLength)
        		includeLength = prefix.length();
        }

        it = includePrefixes.iterator();
        
        while (it.hasNext())
        {
        	String prefix = (String)it.next();
        	// Each prefix is at least includeLength long, so each adds its head; the example above
        	// gives the heads "com." and "org.".
        	if (prefix.length() >= includeLength)
        		_includePrefixChecks.add(prefix.substring(0,includeLength));
        }
        
        it = excludePrefixes.iterator();
        
        while (it.hasNext())
        {
        	String prefix = (String)it.next();
        	if (prefix.length() < excludeLength)
        		excludeLength = prefix.length();
        }

        it = excludePrefixes.iterator();
        
        while (it.hasNext())
        {
        	String prefix = (String)it.next();
        	if (prefix.length() >= excludeLength)
        		_excludePrefixChecks.add(prefix.substring(0,excludeLength));
        }
        AC.recorder().msg(LOG_TAG, "Include length = " + includeLength + " exclude length = " + excludeLength);
    }

    public boolean isStopClass(JavaClass javaClass)
    {
    	long now = System.currentTimeMillis();
    	boolean done = false;
    	boolean result = false;
        String className = javaClass.getClassName();
        
        if (!_stopClasses.containsKey(className))
        {
        // 	Check include prefixes
        // 	Shortcut: check only short prefix
        	String prefix = null;

       		// A name no longer than the shortest prefix gets no head and falls through to the full
       		// scan; "com.acme.Foo" gives head "com.", found in the set, so the list is scanned and
       		// "com.acme." matches.
       		if (className.length() > includeLength)
               prefix = className.substring(0,includeLength);
       		   
        	if (prefix == null || _includePrefixChecks.contains(prefix))
        	{
	            Iterator it = _includeClassPrefixes.iterator();
	            
	            while (it.hasNext())
	            {
	                String includePrefix = (String)it.next();
	                
	                if (className.startsWith(includePrefix))
	                {
	                	AC.recorder().msg(LOG_TAG, "Found include class prefix match for " + className);
	                	// An include match ends the check with false, so it overrides any exclude
	                	// prefix or stop interface the class also matches.
	                	result = false;
	                	done = true;
	                	break;
	                }
	            }
        	}
            
        	prefix = null;
            if (className.length() > excludeLength)
	            prefix = className.substring(0,excludeLength);
	            
	        // Reached only when no include prefix matched; the head check works as above, using
	        // the exclude length.
	        if (!done && (prefix == null || _excludePrefixChecks.contains(prefix)))
	        {
	            Iterator it = _excludeClassPrefixes.iterator();
	
	            while (it.hasNext())
	            {
	                String excludePrefix = (String)it.next();
	                
	                if (className.startsWith(excludePrefix))
	                {
	                	AC.recorder().msg(LOG_TAG, "Found exclude class prefix match for " + className);
	                	done = true;
	                	result = true;
	                	break;
	                }
	            }
	        }
	            
	        if (!done)
	        {
	            Iterator it = _stopClassInterfaces.iterator();
	            
	            while (it.hasNext())
	            {
	                JavaClass stopClass = (JavaClass)it.next();
	                
	                // Interfaces in the stop list are tested with implementationOf and classes
	                // with instanceOf; the first match makes the class a stop class.
	                if (stopClass.isInterface())
	                {
	                    if (javaClass.implementationOf(stopClass))
	                    {
	                    	AC.recorder().msg(LOG_TAG, "Found interface class match for " + className);
	                    	result = true;
	                    	done = true;
	                        break;
	                    }
	                }
	                else
	                {
	                    if (javaClass.instanceOf(stopClass))
	                    {
	                    	AC.recorder().msg(LOG_TAG, "Found subclass match for " + className);
	                    	result = true;
	                    	done = true;
	                        break;
	                    }
	                }
	            }
	        }
	        
	        // Logged only for names not yet cached; cached lookups return below without logging.
	        AC.recorder().msg(LOG_TAG, "Stopclass check in " + (System.currentTimeMillis()-now) + "ms");
	        
        	// The boolean is autoboxed into the map and unboxed on later lookups.
        	_stopClasses.put(className,result);
        	
        	return result;
        }
        
        return (Boolean)_stopClasses.get(className);
    }

}
