/*
 * Writes the newly added edges and vertices of a MethodCallGraph to an XML file through the JAXB
 * types, and reads such a file back into a graph. saveCache turns each new edge into a MethodCall
 * holding two Method elements, then adds a Method for each new vertex that no written edge already
 * touched. The pointcut of each Method is the class type the graph holds for that class, and
 * loadCache puts it back with addType before adding edges and vertices. Method signatures are not
 * stored, so loaded ClassMethods carry an empty signature. One JAXB context, marshaller and
 * unmarshaller are built per instance and reused by every save and load.
 */
package com.renvolin.codeanalysis;

import com.renvolin.util.ClassMethod;
import com.renvolin.util.Log;
import com.renvolin.xmlbinding.xsd.CallGraph;
import com.renvolin.xmlbinding.xsd.Method;
import com.renvolin.xmlbinding.xsd.MethodCall;
import com.renvolin.xmlbinding.xsd.ObjectFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

/**
 * Writes and reads the call graph as XML through the JAXB classes of com.renvolin.xmlbinding.xsd;
 * the inherited factory methods create the bound objects.
 */
public class MethodCallGraphCache extends ObjectFactory
{
    /**
     * Built from the package name, so every bound class reachable from that package's
     * ObjectFactory can be marshalled and unmarshalled.
     */
    private final JAXBContext _context;
    private final Marshaller _marshaller;
    private final Unmarshaller _unmarshaller;
    
    private static final String LOG_TAG = "MethodCallGraphFactory";
    
    public MethodCallGraphCache()
    {
        try
        {
            _context = JAXBContext.newInstance("com.renvolin.xmlbinding.xsd");
            _marshaller = _context.createMarshaller();
            // Formatted output makes the file indented; the next property sets a two-space indent
            // and is understood only by the reference JAXB implementation, so another provider may
            // reject it and the catch below turns that into a RuntimeException.
            _marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            /* For Sun's JAXB */
            _marshaller.setProperty("com.sun.xml.bind.indentString","  ");
            _unmarshaller = _context.createUnmarshaller();
        }
        catch (Exception e)
        {
            // The fields are final and must be set or the constructor must throw, so any setup
            // failure is logged and then rethrown unchecked.
            Log.err.recordException(e,LOG_TAG);
            throw new RuntimeException(e);
        }
    }

    public void hasCache(String filename)
    {
    }
    
    public void saveCache(MethodCallGraph callGraph,String cacheFile) throws IOException, JAXBException
    {
        // newInstance is inherited from ObjectFactory and returns an empty bound object of the
        // requested class.
        CallGraph cg = (CallGraph)newInstance(CallGraph.class);
        
        // Holds every ClassMethod used as an edge endpoint, so the vertex pass below does not
        // write the same method again as a standalone element; this relies on ClassMethod
        // equality.
        HashSet written = new HashSet();
        
        // Only edges the graph reports as new are written, not the whole graph.
        Iterator it = callGraph.getNewEdges().iterator();
        
        while (it.hasNext())
        {
            MethodEdge edge = (MethodEdge)it.next();
            
            ClassMethod sourceCM = (ClassMethod)edge.getSource();
            ClassMethod destCM = (ClassMethod)edge.getTarget();
            
            written.add(sourceCM);
            written.add(destCM);
            
            // Each edge builds its own Method elements, so a method that takes part in three edges
            // appears three times in the XML.
            Method source = toMethod(callGraph,sourceCM);

            Method dest = toMethod(callGraph,destCM);

            MethodCall call = (MethodCall)newInstance(MethodCall.class);
            
            call.setSource(source);
            call.setDest(dest);
            call.setType(edge.getType());
            
            cg.getMethodCall().add(call);
        }
        
        it = callGraph.getNewVertices().iterator();
        
        while (it.hasNext())
        {
            ClassMethod cm = (ClassMethod)it.next();
            
            if (!written.contains(cm))
            {
                cg.getMethods().add(toMethod(callGraph,cm));
            }
        }
    	    
   	    // The file is created or overwritten.
   	    FileOutputStream fout = new FileOutputStream(cacheFile);
   	    
   	    _marshaller.marshal(cg, fout);
   	    
   	    fout.close();
    }
    
    public MethodCallGraph loadCache(MethodCallGraph graph,String cacheFile) throws JAXBException
    {
   	    // The root element must unmarshal to CallGraph, or the cast fails with ClassCastException.
   	    CallGraph cg = (CallGraph)_unmarshaller.unmarshal(new File(cacheFile));
   	    
   	    Iterator edgeIt = cg.getMethodCall().iterator();
   	    
   	    while (edgeIt.hasNext())
   	    {
   	        MethodCall edge = (MethodCall)edgeIt.next();
   	        
   	        Method source = edge.getSource();
   	        Method dest = edge.getDest();
   	        
   	        // The XML keeps no signature, so an empty one is used for every loaded method.
   	        ClassMethod sourceCM = new ClassMethod(source.getClassName(),source.getMethodName(),"");
   	        
   	        // Pointcut is optional; when present it restores the class type that toMethod wrote,
   	        // and a class seen in several edges is passed to addType once per occurrence.
   	        if (source.getPointcut() != null)
   	        {
   	            graph.addType(source.getClassName(),source.getPointcut());
   	        }
   	        
   	        ClassMethod destCM = new ClassMethod(dest.getClassName(),dest.getMethodName(),"");
   	        
   	        if (dest.getPointcut() != null)
   	        {
   	            graph.addType(dest.getClassName(),dest.getPointcut());
   	        }
   	        
   	        // Loaded edges get an empty call-point list and keep the edge type read from the file.
   	        MethodEdge methodEdge = new MethodEdge(sourceCM,destCM, Collections.EMPTY_LIST, edge.getType());

   	        graph.addEdge(methodEdge);
   	    }
   	    
   	    // Standalone methods are added after the edges, matching the order in which saveCache
   	    // wrote them.
   	    Iterator vertexIt = cg.getMethods().iterator();
   	    
   	    while (vertexIt.hasNext())
   	    {
   	        Method m = (Method)vertexIt.next();
   	        
   	        ClassMethod cm = new ClassMethod(m.getClassName(),m.getMethodName(),"");

   	        if (m.getPointcut() != null)
   	        {
   	            graph.addType(m.getClassName(),m.getPointcut());
   	        }

   	        graph.addVertex(cm);
   	    }
   	    
   	    // The graph passed in is filled in place and returned, so callers can chain or ignore the
   	    // result.
   	    return graph;
    }
    
    /**
     * Builds a Method element from a ClassMethod, taking its pointcut from the graph's class-type
     * map keyed by class name; when the class has no type the pointcut is left unset, so loadCache
     * sees null and skips addType.
     */
    public Method toMethod(MethodCallGraph graph,ClassMethod method) throws JAXBException
    {
        Method m = (Method)newInstance(Method.class);
        m.setClassName(method.getClassName());
        m.setMethodName(method.getMethodName());

        String type = (String)graph.getClassTypes().get(method.getClassName());

        if (type != null)
            m.setPointcut(type);
        return m;
    }
}
