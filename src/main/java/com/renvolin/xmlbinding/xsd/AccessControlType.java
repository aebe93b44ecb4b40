/*
 * Get/set contract for access settings: a verbose flag, a roles grouping and a users grouping.
 */
package com.renvolin.xmlbinding.xsd;

public interface AccessControlType {
    boolean isVerbose();
    void setVerbose(boolean verbose);
    RolesType getRoles();
    void setRoles(RolesType rolesType);
    UsersType getUsers();
    void setUsers(UsersType usersType);
}
