/*
 * Loads ASM ClassNode trees by dotted class name from a ClassPathRepository. A lookup first checks
 * _classCache, then skips names recorded in _missingCache, and only then opens the class stream,
 * parses it and closes it. Names whose class file cannot be found on the classpath are remembered
 * in _missingCache, so later lookups of them return null without searching again.
 */
package com.renvolin.codeanalysis.asm;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

public class AsmClassRepository
{
    private ClassPathRepository _repo;
    
    private Map _classCache = new HashMap();
    
    private Set _missingCache = new HashSet();
    
    public AsmClassRepository(String classPath)
    {
        _repo = new ClassPathRepository(classPath);
    }
    
    public ClassNode getClassNode(String className)
    {
        ClassNode cn = (ClassNode)_classCache.get(className);
        
        // A null name returns null, which ends the superclass walk in
        // CallGraphGenerator.findMethodNode when superName is null.
        if (cn == null && className != null)
        {
            if (!_missingCache.contains(className))
            {
                InputStream is = _repo.getInputStream(className);
                
                if (is != null)
                {
                    try
                    {
                        ClassReader reader = new ClassReader(is);
                        cn = new ClassNode();
                        // Flags 0 ask ClassReader to skip nothing, so method code, frames and
                        // debug data are all read into the node.
                        reader.accept(cn,0);
                    }
                    catch (IOException e)
                    {                        
                    }
                    finally
                    {
                        try
                        {
                            is.close();
                        }
                        catch (IOException e)
                        {
                        }
                    }
                }
                else
                    _missingCache.add(className);
            }
        }
        return cn;
    }

    public void clear()
    {
        // Prints both counts and then empties the class map; the missing set is kept.
        System.out.println("AsmClassRepository: Found " + _classCache.size() + " missing: " + _missingCache.size());
        _classCache.clear();
    }
}
