package com.renvolin.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.tools.ToolProvider;

import org.aspectj.apache.bcel.classfile.JavaClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A ClassRepository on a folder finds a class compiled into it, and ClassDependency lists the
 * classes that class refers to; a class found nowhere is an IOException.
 */
public class ClassRepositoryTest {

    private static File dir;

    @BeforeClass
    public static void compileSmallClass() throws Exception {
        dir = Files.createTempDirectory("classrepo").toFile();
        File src = new File(dir, "Small.java");
        try (FileWriter w = new FileWriter(src)) {
            w.write("package p; public class Small {"
                    + " java.util.List l = new java.util.ArrayList();"
                    + " public String s() { return new StringBuilder().append(l.size()).toString(); } }");
        }
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
                "--release", "8", "-d", dir.getPath(), src.getPath()));
    }

    @Test
    public void listsTheClassesASmallClassRefersTo() throws Exception {
        ClassRepository repository = new ClassRepository(dir.getPath());
        JavaClass javaClass = repository.getJavaClass("p.Small");
        List deps = Arrays.asList(ClassDependency.getClassDependencies(javaClass.getConstantPool()));
        assertEquals("p.Small", javaClass.getClassName());
        assertTrue(deps.toString(), deps.containsAll(Arrays.asList("p.Small", "java.lang.Object",
                "java.util.ArrayList", "java.util.List", "java.lang.StringBuilder")));
        repository.close();
    }

    @Test
    public void negatedMethodNameMatchesEveryOtherMethod() {
        String[] names = {"!getLastModified"};
        assertTrue(new ClassMethod("p.MyServlet", "doGet", "()V").match(names));
        assertFalse(new ClassMethod("p.MyServlet", "getLastModified", "()J").match(names));
    }

    @Test(expected = IOException.class)
    public void classFoundNowhereIsAnIOException() throws Exception {
        new ClassRepository(dir.getPath()).getJavaClass("p.Missing");
    }
}
