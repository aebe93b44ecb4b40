/*
 * Keeps one ClassDependency per class name, so a class is loaded and scanned only on its first
 * add; later adds reuse that object and raise its reference count. The four-argument addClass also
 * links the new object under an already registered dependent, which builds the graph that
 * ClassDependency walks recursively. reset discards every entry.
 */
package com.renvolin.java;

import com.renvolin.util.Debug;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ClassDependencyRepository {
    private static final String LOG_TAG = "ClassDependencyRepository";
        
    /**
     * Keyed by class name as given to addClass.
     */
    Map _classes = new HashMap();
       
    public void reset() {
        _classes = new HashMap();
    }
    
    public ClassDependency getClassDependency(String className) {
        return (ClassDependency)_classes.get(className);
    }
    
    /**
     * A null dependentName adds newName as a root. Otherwise nothing happens, not even loading,
     * unless the dependent is already registered. A loading failure throws IOException before any
     * link is made.
     */
    void addClass(String dependentName, String newName, ClassDependencyRepository classDependencyRepository, ClassRepository classRepository) throws IOException {
        if (dependentName == null) {
            addClass(newName, classDependencyRepository, classRepository);
        } else {
            ClassDependency depClassDep = getClassDependency(dependentName);
            if (depClassDep != null) {
                ClassDependency newClassDep = addClass(newName, classDependencyRepository, classRepository);
                depClassDep.addClassDepdendency(newClassDep);
            }
        }
    }
    
    /**
     * The constructor runs before the put, so a load that throws leaves no entry behind. The count
     * is raised for new and existing entries alike, so a first add leaves it at one.
     */
    public ClassDependency addClass(String className, ClassDependencyRepository classDependencyRepository, ClassRepository classRepository) throws IOException {
        ClassDependency classDep = getClassDependency(className);
        if (classDep == null) {
            classDep = new ClassDependency(className, classDependencyRepository, classRepository);
            _classes.put(classDep.getClassName(), classDep);
        }
        classDep.incReferenceCount();
        return classDep;
    }
    
    public void dumpDependencyRecursive(String className) {
        Debug.info.msg(LOG_TAG, "dumpDependencyRecursive begin::");
        Debug.info.msg(LOG_TAG, "Dumping depedencies for class: " + className);
        // An unknown name prints only the begin and end messages.
        ClassDependency classDep = getClassDependency(className);
        if (classDep != null) {
            classDep.dumpRecursive();
        }
        Debug.info.msg(LOG_TAG, "dumpDependencyRecursive end::");
    }
}
