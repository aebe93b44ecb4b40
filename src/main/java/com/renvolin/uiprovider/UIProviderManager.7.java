package com.renvolin.uiprovider;

import com.renvolin.admin.NavTree;
import com.renvolin.admin.NavTreeNode;
import com.renvolin.service.ArgumentList;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ValueObject;
import com.renvolin.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class UIProviderManager
{
    //
    // INSTANCE VARIABLES
    //
    private UITreeModel _uiTreeModel;


    /**
     * Applies the "TreeFilters" map from an ArgumentList to the given subtree in place; with no
     * filters, or an argument object that is not an ArgumentList, the subtree is left untouched.
     */
    protected void getFilteredSubtree(List subtree, ValueObject argumentList, ServiceData serviceData) throws Exception
    {
        Map filters = null;

        if(argumentList instanceof ArgumentList)
        {
            ArgumentList argList = (ArgumentList) argumentList;

            filters =  (Map) argList.getPropertyAsObject("TreeFilters");
        }

        if(filters == null || filters.size() == 0)
            return;

		String navTreeName = (String) argumentList.getProperty( "TreeName" );
		// The value read here is discarded; each unmatched node's own ID is used as the subtree
		// root instead.
		argumentList.getProperty( "SubTreeNodeID" );
	    String subLevels = (String)argumentList.getProperty ("SubLevels");
        
        String nodeNameFilter = (String) filters.get("FILTER_BY_NODE_NAME");
        String entityNameFilter = (String) filters.get("FILTER_BY_ENTITY_NAME");

        Map searches = null;


        // Either filter may yield no patterns; only non-empty pattern lists become search keys, so
        // searches can stay null.
        List nameSrcPatterns = toPatternList(nodeNameFilter);
        List entityNamePatterns = toPatternList(entityNameFilter);

        if(nameSrcPatterns != null && nameSrcPatterns.size() > 0)
        {
        	searches = new Hashtable	();
            searches.put("FILTER_BY_NODE_NAME",nameSrcPatterns);
        }
        if(entityNamePatterns != null && entityNamePatterns.size() > 0)
        {
        	if(searches == null)
        		searches = new Hashtable();

        	searches.put("FILTER_BY_ENTITY_NAME",entityNamePatterns);
        }

        // A null searches map makes every node match, so nothing is expanded or removed.
        searchedTree(subtree,searches,navTreeName,subLevels);
    }
    
    /*
     * Marks the nodes that match the searches; unmatched nodes are expanded and
     * searched recursively, and removed when nothing below them matches.
     */
    protected void searchedTree(List subTree, Map searches, String navTreeName, String subLevels) throws Exception
    {
	    // Iterates a copy because removeChild deletes entries from subTree during the second pass;
	    // this cast requires subTree to be an ArrayList.
	    ArrayList clonedList =  subTree != null ? (ArrayList)((ArrayList)subTree).clone() : null;

	    
	    // First pass marks every node before any is expanded, so matched siblings are kept
	    // whatever happens to unmatched ones.
	    for(int i=0; clonedList != null && i < clonedList.size(); i++)
	    {
	        NavTreeNode aChild = (NavTreeNode) clonedList.get(i);
	        
	        if(!isMatching(aChild, searches))
	        {
	            aChild.setSearchMatched(false);
	        }
	        else
	        {
	            aChild.setSearchMatched(true);
	        }
	    }
	    // Second pass expands only unmatched nodes; a matched node keeps its current children
	    // unsearched.
	    for(int i=0; clonedList != null && i < clonedList.size(); i++)
	    {
	        NavTreeNode aChild = (NavTreeNode) clonedList.get(i);
	        
	        if(aChild.isSearchMatched())
	            continue;
	        
	        String subTreeNodeID = aChild.getNodeID();
	        
			NavTree navTree = _uiTreeModel.getNavTree(navTreeName,subTreeNodeID, subLevels);
		    
			// Reloaded children are cloned and stripped of nodes the caller has no role for before
			// they replace the node's children.
			navTree = filterNavTree( navTree);
		    
		    List navTreeChilds = navTree.getChildren();
		    
		    aChild.setChildren(navTreeChilds);
		    
		    // The cloned children carry the null parent given by filterNavTree, so they are
		    // re-parented to aChild here; removeChild relies on getParent.
		    resetHierarchy(aChild,navTreeChilds);
		    
		    if(navTreeChilds == null || navTreeChilds.size() == 0)
	        {
	            removeChild(subTree,aChild);
	        }
		    else
		    {
		        // The recursion prunes navTreeChilds in place, so an empty list afterwards means
		        // no descendant matched and the node itself goes.
		        searchedTree(navTreeChilds,searches,navTreeName, subLevels);
		        
		        if(navTreeChilds.size() == 0)
		            removeChild(subTree,aChild);
		    }
	    }		    
    }
    
    protected void resetHierarchy(NavTreeNode parent, List childs)
    {
        for(int i=0; childs != null && i < childs.size(); i++)
	    {
	        NavTreeNode aChild = (NavTreeNode) childs.get(i);
	        
	        aChild.setParent(parent);
	    }
    }
    /**
     * Sets the has-children flag on nodes that hold loaded children; a node without children keeps
     * whatever flag it had.
     */
    public void resetSubtreeLoadingStatus(List subtree) 
    {
        if(subtree == null || subtree.size() == 0)
            return;
        
        for(int i=0; i < subtree.size(); i++)
        {
            NavTreeNode aChild = (NavTreeNode) subtree.get(i);
            List grandKids = aChild.getChildren();
            
            if(grandKids != null && grandKids.size() > 0)
            {
                aChild.setHasChildren(true);
            }
        }
    }

    /**
     * Detaches the node from its parent's children, then from the list being searched, which may
     * be a different list.
     */
    protected void removeChild(List subTree, NavTreeNode aChild)
    {
        NavTreeNode parent = aChild.getParent();
        
        if(parent != null)
        {
            parent.removeChildren(aChild);
            
            List siblings = parent.getChildren();
            
            String nodeId = aChild.getNodeID();
	        
	        // A second removal by node ID covers a sibling entry that is equal by ID but was not
	        // removed as the same object.
	        for(int i=0; siblings != null && i < siblings.size(); i++)
	        {
	            NavTreeNode aSibling = (NavTreeNode) siblings.get(i);
	            
	            String aSiblingId = aSibling.getNodeID();
	            
	            if(aSiblingId.equals(nodeId))
	            {
	                siblings.remove(aSibling);
	                
	                break;
	            }
	        }
        }
        aChild.setParent(null);
        
        subTree.remove(aChild);
    }
    
    /**
     * Walks up from the node, removing each node from its parent's children, so the whole chain of
     * ancestors is unlinked one level at a time.
     */
    public void removePath(NavTreeNode node)
    {
        if(node == null)
            return;
            
        for(NavTreeNode parent = null; (parent= node.getParent()) != null;  )
        {
	        List siblings = parent.getChildren();
	    
            siblings.remove(node);
            
            node = parent;
        }
    }
    
    /**
     * A node matches on its display name, or failing that on its content view name, falling back
     * to its query name.
     */
    protected boolean isMatching(NavTreeNode aNode, Map filters) 
    {
        if(filters == null || filters.size() == 0)
            return true;
        
        String name = aNode.getDisplayName();
        String cvName = aNode.getContentView();
        String queryName = aNode.getQueryName();
        String entityName = cvName != null ? cvName : queryName;
        List nFilters = (List) filters.get("FILTER_BY_NODE_NAME");
        List eFilters = (List) filters.get("FILTER_BY_ENTITY_NAME");
        
        
        boolean matched = matchPatternSegments(name, nFilters);
         
        if(!matched && entityName != null && entityName.length() > 0)
            matched = matchPatternSegments(entityName, eFilters);

        return matched;
    }
    
    /*
     * True when all segments occur in the name, in order and case-insensitively.
     */
    protected boolean matchPatternSegments(String name, List segments) 
    {
        if(segments == null || segments.size() == 0)
            return false;
        
        // Each segment is searched only after the end of the previous match; for "netfilterlog"
        // with segments "net","log" the remainders are "filterlog" then "".
        String rem = name.toLowerCase();
        
        int idxCount = 0;
        
        int segmentCount = segments != null ? segments.size() : 0;
        
        for(int i=0; segments != null &&  i < segments.size(); i++)
        {
            String segment = (String) segments.get(i);
            
            int idx = rem.indexOf(segment);
            
            if(idx >= 0)
            {
                idxCount++;
                
                rem = rem.substring(idx+segment.length());
            }
            else
                break;
        }
        if(idxCount == segmentCount)
            return true;
        
        return false;
    }
    
    /**
     * Splits on '*' and '%' and lowercases the parts, e.g. "Net*Log%" gives ["net","log"]; a
     * filter made only of wildcards gives null.
     */
    protected List toPatternList(String filter) 
    {
        if(filter == null || filter.length() == 0)
            return null;
        
        ArrayList retList = null;
        StringTokenizer tk =new StringTokenizer(filter,"*%");
        
        while(tk.hasMoreTokens())
        {
            String aTk = tk.nextToken();
            
            if ( retList == null )
                retList = new ArrayList ();
            
            retList.add(aTk.toLowerCase());
        }
        return retList;
    }

    private NavTree filterNavTree( NavTree navTree)
    {
    	NavTree newTree = new NavTree(navTree.getName());
		List children = new ArrayList();
    	if (navTree.getChildren() != null)
    	{
		    for (Iterator iter = navTree.getChildren().iterator();
				iter.hasNext (); )
			{
				NavTreeNode treeNode = filterNavTreeNode((NavTreeNode) iter.next (),null);
				if(treeNode != null)
					children.add(treeNode);
			}
		}
		newTree.setChildren(children);
		
		return newTree;
    }
    
    private NavTreeNode filterNavTreeNode( NavTreeNode treeNode, NavTreeNode parent)
    {
		NavTreeNode newTreeNode = null;
    	// A node without permission is dropped together with its entire subtree.
    	if(hasPermission( treeNode.getRoles() )){
			try {
				newTreeNode = (NavTreeNode)treeNode.clone();
				newTreeNode.setParent( parent );
				newTreeNode.setTemplateNode(treeNode.getTemplateNode());        
				
				Map context = new HashMap();
				context.put( "ENTITY_CONTEXT", treeNode.getEntityContext() );
				context.put( "QUERY_CONTEXT", treeNode.getQueryContext() );
				newTreeNode.setOperationList( createOperationList( newTreeNode.getOperationList(),context));
				newTreeNode.setDisplayName( UIMetadata.getString( treeNode.getDisplayName() ) );
			} catch (CloneNotSupportedException e) {
				// If cloning fails the node stays null, and the child loop below would then add
				// children to null.
				Log.recordException (e, "UIProviderManager");
			}
	
			if (treeNode.getChildren() != null)
			{
			    for (Iterator iter = treeNode.getChildren().iterator();
					iter.hasNext (); )
				{
					NavTreeNode childNode = filterNavTreeNode((NavTreeNode) iter.next (),newTreeNode);
					if(childNode != null)
						newTreeNode.addChild(childNode);
				}
			}
    	}
		return newTreeNode;
    }
}
