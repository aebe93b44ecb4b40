/*
 * One class, p.Small, is compiled into a temporary folder before the tests, with a field and
 * method that make it refer to List, ArrayList and StringBuilder; the repository tests read it
 * back from that folder. The other tests check rule handling: method-name negation, loading rules
 * from a properties file written into the same folder, and an AgentSpec include rule with wildcard
 * callers.
 */
package com.renvolin.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renvolin.common.AgentSpec;
import com.renvolin.common.MetricControlList;
import com.renvolin.common.RuleProperty;
import com.renvolin.common.SpecRule;
import com.renvolin.util.Properties;
import com.renvolin.util.PropertyFile;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.tools.ToolProvider;

import org.aspectj.apache.bcel.classfile.JavaClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A ClassRepository on a folder finds a class compiled into it, and ClassDependency lists the
 * classes that class refers to; a class found nowhere is an IOException. The agent's rules: a key
 * misspelled in a rules file is skipped, a wildcard caller keeps the callee's method.
 */
public class ClassRepositoryTest {

    /**
     * Set once by the BeforeClass method; tests also write hook.properties into this folder.
     */
    private static File dir;

    @BeforeClass
    public static void compileSmallClass() throws Exception {
        PropertyFile.init(new HashMap()); // the rules read settings
        dir = Files.createTempDirectory("classrepo").toFile();
        File src = new File(dir, "Small.java");
        try (FileWriter w = new FileWriter(src)) {
            w.write("package p; public class Small {"
                    + " java.util.List l = new java.util.ArrayList();"
                    + " public String s() { return new StringBuilder().append(l.size()).toString(); } }");
        }
        // The compiler returns 0 on success; ToolProvider returns null when only a runtime without
        // a compiler is present, and this line then throws NullPointerException. --release 8
        // builds against the Java 8 API and class-file format.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
                "--release", "8", "-d", dir.getPath(), src.getPath()));
    }

    @Test
    public void listsTheClassesASmallClassRefersTo() throws Exception {
        ClassRepository repository = new ClassRepository(dir.getPath());
        JavaClass javaClass = repository.getJavaClass("p.Small");
        // Dependencies come from the constant pool, so they include the class itself and its
        // superclass Object; containsAll allows any further entries.
        List deps = Arrays.asList(ClassDependency.getClassDependencies(javaClass.getConstantPool()));
        assertEquals("p.Small", javaClass.getClassName());
        assertTrue(deps.toString(), deps.containsAll(Arrays.asList("p.Small", "java.lang.Object",
                "java.util.ArrayList", "java.util.List", "java.lang.StringBuilder")));
        repository.close();
    }

    @Test
    public void negatedMethodNameMatchesEveryOtherMethod() {
        // A leading ! inverts the name: every method but getLastModified matches, whatever its
        // descriptor.
        String[] names = {"!getLastModified"};
        assertTrue(new ClassMethod("p.MyServlet", "doGet", "()V").match(names));
        assertFalse(new ClassMethod("p.MyServlet", "getLastModified", "()J").match(names));
    }

    @Test
    public void misspelledInstrumenterOrTypeKeyIsSkippedOnLoad() throws Exception {
        File file = new File(dir, "hook.properties");
        Files.write(file.toPath(), ("JavaInstrumenter.hook.include.1 = shop.Cart#checkout\n"
                + "JavaInstrumentr.hook.include.2 = shop.Cart#clear\n"
                + "JavaInstrumenter.hook.inclde.3 = shop.Cart#total\n").getBytes());
        // Only the first line has both the JavaInstrumenter prefix and the include key spelled
        // right, so one rule remains, holding the text after the equals sign.
        List rules = RuleProperty.createRulePropertyList(new Properties(file.getPath()), true);
        assertEquals(1, rules.size());
        assertEquals("shop.Cart#checkout", ((RuleProperty) rules.get(0)).getPropRule());
    }

    @Test
    public void wildcardCallerRuleMatchesOnlyTheNamedCalleeMethod() {
        AgentSpec spec = new AgentSpec();
        spec.init(60);
        // Caller class and method are both *, the callee is shop.Cart checkout; a call from any
        // caller to checkout matches, a call to clear on the same class gives null.
        spec.addInclude(new SpecRule(new MetricControlList(), "*", "*", "shop.Cart", "checkout"));
        assertNotNull(spec.getRuleMatch("shop.Web", "shop.Web", "doGet", "shop.Cart", "shop.Cart", "checkout", -1));
        assertNull(spec.getRuleMatch("shop.Web", "shop.Web", "doGet", "shop.Cart", "shop.Cart", "clear", -1));
    }

    @Test(expected = IOException.class)
    public void classFoundNowhereIsAnIOException() throws Exception {
        // A class absent from the folder throws rather than returning null.
        new ClassRepository(dir.getPath()).getJavaClass("p.Missing");
    }
}
