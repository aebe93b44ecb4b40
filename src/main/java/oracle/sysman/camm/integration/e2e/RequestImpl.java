/*
 * Request subclass that adds an optional server ID to identity: two instances are equal only when
 * namespace, service entry name and server ID all match, and two null server IDs count as a match.
 * Hashing leaves the server ID out, so requests that differ only by server share a hash but stay
 * distinct keys. Calling setServerID after insertion into a hashed collection changes equality but
 * not the hash. The map passed to the constructor is kept in a private field.
 */
package oracle.sysman.camm.integration.e2e;

import java.util.Map;

import oracle.sysman.e2e.api.datacollector.Request;

/**
 * Implementation class of Request that also carries the server ID
 * information.
 * 
 * 
 */
public class RequestImpl extends Request
{
    private Map _map;
    private String _serverID; // maps this request to a server ID

    public RequestImpl(Map m, String serviceEntryName, String namespace, Map params)
    {
        super(serviceEntryName, namespace, params);
        _map = m;
    }

    public int hashCode()
    {
        // Both getters must return non-null values, or this throws NullPointerException.
        return getRequestNamespace().hashCode() + getServiceEntryName().hashCode();
    }

    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (obj instanceof RequestImpl)
        {
            RequestImpl req = (RequestImpl) obj;
            // Only another RequestImpl can be equal; a plain Request with the same fields is not.
            return getRequestNamespace().equals(req.getRequestNamespace()) && getServiceEntryName().equals(req.getServiceEntryName()) && isServerIDSame(req);
        }
        return false;
    }

    private boolean isServerIDSame(RequestImpl req)
    {
        if (_serverID == null)
        {
            return req._serverID == null;
        }
        return _serverID.equals(req._serverID);
    }

    public String toString()
    {
        return getRequestNamespace() + ":" + getServiceEntryName();
    }

    public void setServerID(String serverID)
    {
        _serverID = serverID;
    }
}
