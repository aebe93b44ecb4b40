/*
 * Declares read and write accessors for one user record: first and last name, user id, password
 * fields, an enabled flag and a nested roles object.
 */
package com.renvolin.xmlbinding.xsd;

public interface UserType {
    public java.lang.String getFirst();
    
    public void setFirst(java.lang.String newFirst);
    
    public java.lang.String getPassword();
    
    public void setPassword(java.lang.String newPassword);
    
    /**
     * The expiration is a String, so this interface enforces no date format.
     */
    public java.lang.String getPasswordExpiration();
    
    public void setPasswordExpiration(java.lang.String newPasswordExpiration);
    
    /**
     * A primitive boolean, so the flag can never be absent or null.
     */
    public boolean isEnabled();
    
    public void setEnabled(boolean _value);
    
    public com.renvolin.xmlbinding.xsd.UserRolesType getRoles();
    
    public void setRoles(com.renvolin.xmlbinding.xsd.UserRolesType newRoles);
    
    public java.lang.String getLast();
    
    public void setLast(java.lang.String newLast);
    
    public java.lang.String getUserid();
    
    public void setUserid(java.lang.String newUserid);
    
}
