/*
 * Holds six strings that describe a web service endpoint: name, port name, endpoint interface,
 * service name, target namespace and WSDL location. Each field has a getter and a setter, and dump
 * writes all six to AC.recorder().info. Every field starts as an empty string, but the constructor
 * overwrites all six with its arguments. A null argument therefore leaves that field null.
 */
package com.renvolin.ois;

import com.renvolin.model.AC;
import com.renvolin.util.Recorder;

public class OISPortableWebService
{
	private static String LOG_TAG = "OISPortableWebService";
    private String endpointInterface = "";
    private String name = "";
    private String portName="";
    private String serviceName ="";
    private String targetNamespace = "";
    private String wsdlLocation = "";
    
    /**
     * The arguments come in a different order from the fields: name and portName come first, then
     * endpointInterface. Callers passing values by position must follow this order.
     */
    public OISPortableWebService (
    					String name,
    					String portName,
                        String endpointInterface,
                        String serviceName,
                        String targetNamespace,
                        String wsdlLocation)
    {
        this.endpointInterface = endpointInterface;
        this.name = name;
        this.portName = portName;
        this.serviceName = serviceName;
        this.targetNamespace = targetNamespace;
        this.wsdlLocation = wsdlLocation;
    }

    public String getEndpointInterface()
    {
        return endpointInterface;
    }

    public void setEndpointInterface(String endpointInterface)
    {
        this.endpointInterface = endpointInterface;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
    public String getPortName()
    {
        return portName;
    }

    public void setPortName(String portName)
    {
        this.portName = portName;
    }

    public String getServiceName()
    {
        return serviceName;
    }

    public void setServiceName(String serviceName)
    {
        this.serviceName = serviceName;
    }

    public String getTargetNamespace()
    {
        return targetNamespace;
    }
    public void setTargetNamespace(String targetNamespace)
    {
        this.targetNamespace = targetNamespace;
    }

    public String getWsdlLocation()
    {
        return wsdlLocation;
    }

    public void setWsdlLocation(String wsdlLocation)
    {
        this.wsdlLocation = wsdlLocation;
    } 

	/**
	 * Writes a begin marker, then one "field=value" message per field, then an end marker, each as
	 * a separate info call tagged with LOG_TAG. A null field prints as "null" through string
	 * concatenation, so dump works even on partly set objects.
	 */
	public void dump ()
	{
        	AC.recorder().info.msg(LOG_TAG,"::dump begin::");
        	AC.recorder().info.msg(LOG_TAG,"endpointInterface=" + endpointInterface);
        	AC.recorder().info.msg(LOG_TAG,"name=" + name);
        	AC.recorder().info.msg(LOG_TAG,"portName=" + portName);
        	AC.recorder().info.msg(LOG_TAG,"serviceName=" + serviceName);
        	AC.recorder().info.msg(LOG_TAG,"targetNamespace=" + targetNamespace);
        	AC.recorder().info.msg(LOG_TAG,"wsdlLocation=" + wsdlLocation);
	
        	AC.recorder().info.msg(LOG_TAG,"::dump end::");
	}
}
