package com.renvolin.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.util.HashMap;

public class ClassInfo implements Serializable 
{
	private String classname = "";
	private String location = "";
	private String error = "";
	private boolean isError = false;
	public static boolean DEBUG = true;
  
	/**
	 * Package-private; outside code gets instances from getSourceLocation.
	 */
	ClassInfo(String name, String location, String error, boolean isError)
	{
		this.classname = name;
		this.location = location;
		this.error = error;
		this.isError = isError;
	}
	
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.defaultWriteObject();
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
	}
	
	public String getError()
	{
		return error;
	}

	public boolean isError() {
    	return isError;
    }

	public String getLocation() {
		return location;
	}
	
	public String getClassname() {
		return classname;
	}
	public void setError(String value) {
    	error = value;
    }

	public void setError(boolean value) {
    	isError = value;
    }

	public void setLocation(String value) {
		location = value;	
	}
	
	public void setClassname(String value) {
		classname = value;	
	}
	
	public String toString() {
		
		StringBuffer sb = new StringBuffer();
		sb.append("Classname: ");
		sb.append(classname);
		sb.append("  ");
		sb.append("Location: ");
		sb.append(location);
		sb.append("  ");
		sb.append("ERROR: ");
		sb.append(isError ? "TRUE" : "FALSE");
		sb.append("  ");
		sb.append("ErrorStr: ");
		sb.append(error);
		sb.append("\n");
		return sb.toString();
	}
	/* it will load the classes and find ProtectionDomain taking CodeSource*/
	// return HashMap where key is classname and value is ClassInfo
	// if the classname does not exist, the ClassInfo will hold an error. The ClassInfo
	// will not be null nor throw any exception
	public static HashMap getSourceLocation (String[] classnames){
		HashMap map = new HashMap();
		if (null == classnames){
			return map;
		}
		// Duplicate names keep a single entry, the last one computed.
		for (int i=0;i<classnames.length;i++){
			map.put(classnames[i],getSourceLocation(classnames[i]));
		}
 		return map;
	}
	
	// return ClassInfo with location and error details.
	// the ClassInfo will be never null or throw any exception
	public static ClassInfo getSourceLocation (String classname){
		 ClassInfo detail = null;
		 try{
			 // Class.forName initializes the class, so its static initializers run here.
			 Class compClass = Class.forName(classname);
			 ProtectionDomain pd = compClass.getProtectionDomain();
			 if (pd != null){
				 CodeSource cs = pd.getCodeSource();
				 if (cs != null){
					 detail = new ClassInfo(classname,cs.toString(),"",false);
				 }
				 else{
					 detail = new ClassInfo(classname,"","No CodeSource found!",true);
				 }
			 }
			 else{
				 detail = new ClassInfo(classname,"","No ProtectionDomain found!",true);
			 }
			 
		 }
		 catch(Exception | LinkageError e){
			 // Any failure, including an unknown class, becomes an error entry with the exception
			 // message.
			 detail = new ClassInfo(classname,"",e.getMessage(),true);
		 }
		 return detail;
	}
}
