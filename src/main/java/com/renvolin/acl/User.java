/*
 * Plain holder for a user's ID, first and last name, password, password-expiration text and role
 * list, with one getter and setter per field and no checks on any value.
 */
package com.renvolin.acl;

import java.util.ArrayList;
import java.util.List;

public class User
{
	private String _userid;
	/**
	 * Starts as an empty list, so getRoles returns non-null until setRoles is given null; getRoles
	 * hands back this same list, so callers change it in place.
	 */
	private List _roles = new ArrayList();
	private String _first;
	private String _last;
	private String _password;
	private String _passwordExpDate;


	public String getUserid() 
	{
		return _userid;
	}

	public void setUserid(String userid) 
	{
		_userid = userid;
	}

	public List getRoles() 
	{
		return _roles;
	}
	
	public void setRoles(List roles) 
	{
		_roles = roles;
	}

	public String getFirst() 
	{
		return _first;
	}

	public void setFirst(String first) 
	{
		_first = first;
	}

	public void setLast(String last) 
	{
		_last = last;
	}

	public String getLast() 
	{
		return _last;
	}
	
	public String getPassword() 
	{
		return _password;
	}
	
	public void setPassword(String password) 
	{
		_password = password;
	}
	
	public String getPasswordExpiration()
	{
		return _passwordExpDate;
	}
	
	public void setPasswordExpiration( String passwordExpiration)
	{
		_passwordExpDate = passwordExpiration;
	}
}
