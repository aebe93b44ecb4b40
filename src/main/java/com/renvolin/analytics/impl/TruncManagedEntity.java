/*
 * Holds one call record: an int id, a reference timestamp and six string identifiers for the
 * caller class and method, instance class, method, entry point and entry point type. It can be
 * built empty, from explicit values, or by parsing one delimited line. Equality and hashing use
 * the id and the six strings, with refTS left out of both. Ordering uses the id alone, so two
 * entities with the same meID compare as 0 even when their strings differ.
 */
package com.renvolin.analytics.impl;

public class TruncManagedEntity implements Comparable{
    private int meID;
    private String callerClassID;
    private String callerMethodID;
    private String instanceClassID;
    private String methodID;
    private long refTS;
    private String entryPointID; 
    private String entryPointTypeID;

    /**
     * Every string starts empty rather than null, so hashCode and equals can call methods on the
     * fields without null checks.
     */
    public TruncManagedEntity() {
        meID=0;
        callerClassID=new String();
        callerMethodID=new String();
        instanceClassID=new String();
        methodID=new String();
        entryPointID=new String();
        entryPointTypeID=new String();
        refTS =0;
    }

    /**
     * Each string argument is copied with new String, so a null argument throws
     * NullPointerException here instead of leaving a null field.
     */
    public TruncManagedEntity(int _meID, 
                              String _callerClassID, 
                              String _callerMethodID,
                              String _instanceClassID,
                              String _methodID,
                              String _epID,
                              String _epTypeID,
                              long _refTS) {
        meID=_meID;
        refTS =_refTS;
        callerClassID=new String(_callerClassID);
        callerMethodID=new String(_callerMethodID);
        instanceClassID=new String(_instanceClassID);
        methodID=new String(_methodID);
        entryPointID=new String(_epID);
        entryPointTypeID=new String(_epTypeID);
    }

   /**
    * split treats delim as a regular expression, and the fields are read by position: 0 meID, 1 to
    * 6 the strings in constructor order, 7 refTS. For example "3,A,b,C,d,E,F,100" with "," gives
    * meID 3 and refTS 100. Fewer than eight fields throws ArrayIndexOutOfBoundsException, and a
    * non-numeric id or timestamp throws NumberFormatException.
    */
   public TruncManagedEntity(String strData, String delim){
       String[] curData = strData.split(delim);
       this.meID=new Integer(curData[0]).intValue();
       this.refTS =new Long(curData[7]).longValue();
       this.callerClassID=curData[1];
       this.callerMethodID=curData[2];
       this.instanceClassID=curData[3];
       this.methodID=curData[4];
       this.entryPointID=curData[5];
       this.entryPointTypeID=curData[6];
   } 

    public String getEntryPointID() {
        return entryPointID;
    }
    
    public String getEntryPointTypeID() {
        return entryPointTypeID;
    }
    
    /**
     * These setters change fields that hashCode and equals read, so changing an entity already
     * stored in a hash-based collection leaves it under its old hash.
     */
    public void setMethodID(String _methodID) {
        methodID=new String(_methodID);
    }
    public void setCallerMethodID(String _methodID) {
        callerMethodID=new String(_methodID);
    }
    public void setcallerClassID(String _classID){
        callerClassID= new String(_classID);
    }
        
    /**
     * XOR of the field hashes combined with meID, computed from the current fields, so it follows
     * the setters.
     */
    public int hashCode(){
        return callerClassID.hashCode()^callerMethodID.hashCode()^
            instanceClassID.hashCode()^methodID.hashCode()^
            entryPointID.hashCode()^ entryPointTypeID.hashCode() ^ meID;
    }


    public int getmeID(){
        return meID;
    }

    public long getrefTS(){
        return refTS;
    }
    
    public String getCallerClassID() {
        return callerClassID;
    }
    
    public String getCallerMethodID() {
        return callerMethodID;
    }
    
    public String getInstanceClassID() {
        return instanceClassID;
    }

    public String getMethodID() {
        return methodID;
    }
       
    /**
     * The argument is cast without a type check, so any other type throws ClassCastException and
     * null throws NullPointerException. Two entities differing only in refTS are equal.
     */
    public boolean equals(Object _mngdEnt){
        TruncManagedEntity other= (TruncManagedEntity)_mngdEnt;
        // Non-short-circuit & evaluates every comparison. The fields used are the same ones hashed
        // in hashCode, so equal objects get equal hash codes.
        if(meID==other.getmeID() &
           callerClassID.equals(other.callerClassID) &
           callerMethodID.equals(other.callerMethodID) &
           instanceClassID.equals(other.instanceClassID) &
           methodID.equals(other.methodID) &
           entryPointID.equals(other.entryPointID) &
           entryPointTypeID.equals(other.entryPointTypeID))
            return true;
        else
            return false;
    }
    
    /**
     * Compares meID with explicit branches, for example 2 against 5 gives -1. A non-entity
     * argument throws ClassCastException.
     */
    public int compareTo(Object o) {
        TruncManagedEntity trme =(TruncManagedEntity) o;
        return (meID<trme.getmeID())? -1 : (meID==trme.getmeID()?0:1);
    }
    
}
