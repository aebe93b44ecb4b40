/*
 * Identifies a vertex by name, type and an optional managed entity, with a hash fixed at
 * construction, and writes itself to a dump file. DirectedGraph's dump calls the levelled dump for
 * each vertex it reaches.
 */
package com.renvolin.model.graph;

import com.renvolin.model.meta.ManagedEntity;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;

/**
 * Class representing a graph vertex.
 * 
 * Graph vertex are unique by type and name
 * 
 *
 */
public class GraphVertex implements Serializable
{
    // Members
    private String _name;
    private String _type;
    protected ManagedEntity _managedEntity;
    private int _hashCode;
    
    protected GraphVertex()
    {
        super();
    }
    
	public GraphVertex(String name, String type, ManagedEntity managedEntity)
	{
	    _name = name;
	    _type = type;
        _managedEntity = managedEntity;
	    // Name and type must be non-null. The entity's hash is mixed in only when an entity is
	    // given, which keeps hashCode consistent with equals, where two null entities also match.
	    _hashCode = _name.hashCode() ^ _type.hashCode();
		if(managedEntity != null)
		{
	      _hashCode ^= _managedEntity.hashCode();
		}
	}
	
	public String getName()
	{
	    return(_name);
	}
	
	public String getType()
	{
	    return(_type);
	}
	
	public int hashCode()
	{
		return _hashCode;
	}
	
	public ManagedEntity getManagedEntity()
	{
	    return _managedEntity;
	}
	
	public boolean equals(Object o)
	{
	    if(o instanceof GraphVertex)
        {
            GraphVertex other = (GraphVertex)o;
            if(_name.equals(other._name) &&
               _type.equals(other._type))
            {
                // A vertex with no entity equals only a vertex with the same name and type
                // that also has no entity.
                if(_managedEntity == null && other._managedEntity == null)
                    return true;
                // Vertices with the same name and type but different entities, or with only one
                // entity null, are unequal.
                if(_managedEntity != null && other._managedEntity != null && _managedEntity.equals(other._managedEntity))
                    return true;
            }
                
        }
        return false;
	}
	
    public void dump(FileWriter fw)
    {
        try
        {
            fw.write(toString() + "\n");
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }
    
    public void dump(FileWriter fw, int level) {
      StringBuffer str = new StringBuffer(150);
      // Writes the level, a comma, one tab per level, then toString. For example, level 2 gives
      // "2," followed by two tabs and "Type: T :: Name: n".
      str.append(level).append(",");

      for (int i=0;i<level;i++) str.append("\t");

      try {
        str.append(toString());
        str.append("\n");
        fw.write(str.toString());
      }
      catch(IOException e)
      {
        e.printStackTrace();
      }
    }

	public String toString()
	{
       // The managed entity is left out, so vertices that differ only by entity print alike.
       return("Type: " + _type + " :: " + "Name: " + _name);
	}
}
