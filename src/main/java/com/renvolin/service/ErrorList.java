package com.renvolin.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * ErrorList collects error messages as <CODE>BusinessError</CODE>
 * objects and provides error handling utility.
 */
public class ErrorList implements Serializable {
    
    /**
     * Created lazily on first write or getErrorList call, so a fresh or deserialized list may hold
     * null here; readers must tolerate that or go through getErrorList.
     */
    private ArrayList errors;
    
    /**
     * Adds an error message. 
     * @param errorKey the error message key.
     */
    public void addError(String errorKey) {
        // An empty argument array, unlike createSingleErrorList(String), which passes a one-slot
        // array holding null.
        addError(errorKey, new String[0]);
    }
    
    /**
     * Adds an error message with one argument. 
     * @param errorKey the error message key.
     * @param arg1 the parameter of error message is replaced with this
     */
    public void addError(String errorKey, String arg1) {
        addError(errorKey, new String[] { arg1 });
    }
    
    /**
     * Adds an error message with two arguments. 
     * @param errorKey the error message key.
     * @param arg1 the first parameter of error message is replaced with this
     * @param arg2 the second parameter of error message is replaced with this
     */
    public void addError(String errorKey, String arg1, String arg2) {
        addError(errorKey, new String[] { arg1 , arg2 });
    }

    /**
     * Adds an error message with three arguments. 
     * @param errorKey the error message key.
     * @param arg1 the first parameter of error message is replaced with this
     * @param arg2 the second parameter of error message is replaced with this
     * @param arg3 the third parameter of error message is replaced with this
     */
    public void addError(String errorKey, String arg1, String arg2, String arg3) {
        addError(errorKey, new String[] { arg1 , arg2, arg3 });
    }

    /**
     * Adds an error message with the given args. 
     * @param errorKey the error message key.
     * @param args of error message. 
     */
    public void addError(String errorKey, String[] args) {
        // Errors keep insertion order and duplicates are kept; nothing checks whether the same key
        // was already added.
        getErrorList().add(new BusinessError(errorKey, args));
    }
    
    /**
     * Adds an error message with given args and error type
     * @param errorKey the error message key.
     * @param args of error message. 
     * @param type the error type
     */
    public void addError(String errorKey, String[] args, int type) {
        getErrorList().add(new BusinessError(errorKey, args, type));
    }
    
    /**
     * Returns the underlying <CODE>BusinessError</CODE> list.
     * @return the <CODE>BusinessError</CODE> list 
     */
    public ArrayList getErrorList() {
        // Allocates on demand, so even a read-only call such as getNumberOfErrors creates the
        // backing list.
        if (errors == null) {
            errors = new ArrayList();
        }
        // The live list is returned, not a copy; callers that modify it change this ErrorList
        // directly.
        return errors;
    }
    
    /**
     * Checks the transaction state. Returns true as success if has no error
     * of type 2 or higher.
     * @return true if this transaction is success otherwise false
     */
    public boolean isTransactionSuccess() {
        // Checks the field directly so that asking for success on an untouched list does not
        // allocate one.
        if (errors == null) {
            return true;
        }
        
        Iterator iter = errors.iterator();
        while (iter.hasNext()) {
            // Every element must be a BusinessError; anything else added through addErrors or the
            // exposed list fails here with ClassCastException.
            BusinessError busError = (BusinessError) iter.next();
            // Types below TYPE_ERROR count as warnings and do not fail the transaction; one error
            // of type TYPE_ERROR or higher is enough to fail it.
            if (busError.getType() >= BusinessError.TYPE_ERROR) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Returns numbers of errors
     * @return numbers of errors
     */
    public int getNumberOfErrors() {
        // Counts every entry, warnings included, so a nonzero count does not mean the transaction
        // failed.
        return getErrorList().size();
    }
    
    /**
     * Creates new ValidationException with this error list
     * @return the ValidationException
     */
    public ValidationException createValidationException() {
        // The exception receives the live list, so errors added later also show up in it.
        return new ValidationException("ValidationException: see error list",
                                    getErrorList());
    }
    
    /**
     * Throws a new <CODE>ValidationException</CODE> 
     * if error list contains at least
     * one exception
     * @throws ValidationException as an exception
     */
    public void throwExceptionIfErrors() throws ValidationException {
        // Throws only for failing types; a list holding only warnings passes silently.
        if (!isTransactionSuccess()) {
            throw createValidationException();
        }
    }
    
    /**
     * Adds an array list of error into this error list.
     * @param errors the error array list
     */
    public void addErrors(ArrayList errors) {
        // A null argument is ignored rather than treated as an error.
        if (errors == null) {
            return;
        }
        Iterator iter = errors.iterator();
        while (iter.hasNext()) {
            // Elements are copied by reference and not type-checked, and no deduplication is done.
            getErrorList().add(iter.next());
        }
    }
    
    /**
     * clears this error list
     */
    public void clear() {
        getErrorList().clear();
    }
    
    /**
     * Creates an array list of error with one exception.
     * @param errorKey the error message key.
     * @return the error array list
     */
    public static ArrayList createSingleErrorList(String errorKey) {
        ArrayList list = new ArrayList(1);
        // Uses a one-slot array with a null entry, not an empty array, so the error carries one
        // null argument.
        list.add(new BusinessError(errorKey, new String[1]));
        return list;
    }
    
    /**
     * Creates an array list of error with one exception and one argument.
     * @param errorKey the error message key.
     * @param arg1 the parameter of error message is replaced with this
     * @return the error array list
     */
    public static ArrayList createSingleErrorList(String errorKey, String arg1) {
        ArrayList list = new ArrayList(1);
        list.add(new BusinessError(errorKey, new String[] { arg1 } ));
        return list;
    }
    /**
     * Creates an array list of error with one exception and two arguments.
     * @param errorKey the error message key.
     * @param arg1 the first parameter of error message is replaced with this
     * @param arg2 the second parameter of error message is replaced with this
     * @return the error array list
     */
    public static ArrayList createSingleErrorList(String errorKey, String arg1, String arg2) {
        ArrayList list = new ArrayList(1);
        list.add(new BusinessError(errorKey, new String[] { arg1 , arg2 } ));
        return list;
    }
 
    /**
     * Creates an array list of error with one exception and arguments.
     * @param errorKey the error message key.
     * @param args the arguments of error message is replaced with this
     * @return the error array list
     */
    public static ArrayList createSingleErrorList(String errorKey, String[] args) {
        ArrayList list = new ArrayList(1);
        list.add(new BusinessError(errorKey, args));
        return list;
    }
}
