/*
 * Tests JAXBDataTreeHandler by running it over XML documents that are either copied from classpath
 * resources under /xmlbinding/ or written as inline strings into a per-test temporary folder, then
 * checking the bound object tree through the generated getters. Each handler is an empty anonymous
 * subclass bound to one file, so load, getRoot and store all act on that file. Several tests load,
 * store and load again, so the file that store writes must itself pass the next load. PropertyFile
 * is initialised once with an empty map before any test, and the archive index test reads its file
 * through ArchiveFileIndexFactory instead of a handler.
 */
package com.renvolin.xpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;

import com.renvolin.model.ArchiveFileIndexFactory;
import com.renvolin.util.PropertyFile;
import com.renvolin.xmlbinding.xsd.ArchiveFileIndex;
import com.renvolin.xmlbinding.xsd.ComponentModelManagerType;
import com.renvolin.xmlbinding.xsd.CompositeEntry;
import com.renvolin.xmlbinding.xsd.EdgeRuleType;
import com.renvolin.xmlbinding.xsd.Entry;
import com.renvolin.xmlbinding.xsd.EntityActionType;
import com.renvolin.xmlbinding.xsd.EntityMatchConfigType;
import com.renvolin.xmlbinding.xsd.EntityMatchConfigsType;
import com.renvolin.xmlbinding.xsd.EntityRuleType;
import com.renvolin.xmlbinding.xsd.EntitySelectionType;
import com.renvolin.xmlbinding.xsd.EntityType;
import com.renvolin.xmlbinding.xsd.FlowModelSchemaType;
import com.renvolin.xmlbinding.xsd.FlowNodeSchemaType;
import com.renvolin.xmlbinding.xsd.MIPDescriptorType;
import com.renvolin.xmlbinding.xsd.MIPEntityKeyType;
import com.renvolin.xmlbinding.xsd.MIPEntityType;
import com.renvolin.xmlbinding.xsd.ModelDescriptor;
import com.renvolin.xmlbinding.xsd.ModelSchema;
import com.renvolin.xmlbinding.xsd.ModelingRules;
import com.renvolin.xmlbinding.xsd.PredicateType;
import com.renvolin.xmlbinding.xsd.RegexType;
import com.renvolin.xmlbinding.xsd.RelatedEntityType;
import com.renvolin.xmlbinding.xsd.TypesType;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Loads, validates and stores back one small file of each kind the manager reads at start, and
 * refuses an invalid one (an infrastructure without its required enabled attribute); reads other
 * documents with their optional parts left out, with whitespace in their string elements and with
 * each kind of type first.
 */
public class JAXBDataTreeHandlerTest {

  /**
   * JUnit makes a fresh folder before each test and deletes it afterwards, so files from one test
   * never reach another; within one test a repeated name such as modelschema.xml overwrites the
   * earlier file.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Runs once before any test in the class, giving PropertyFile an empty raw map, so every test
   * sees the same empty settings.
   */
  @BeforeClass
  public static void settings() throws Exception {
    PropertyFile.init(new HashMap());
  }

  /**
   * Copies the resource /xmlbinding/<name> into the temporary folder under the same name and binds
   * the handler to that copy, so store overwrites the copy and never the resource; a missing
   * resource gives a null stream, which Files.copy refuses with a NullPointerException.
   */
  private JAXBDataTreeHandler handler(String name) throws Exception {
    File f = new File(tmp.getRoot(), name);
    try (InputStream in = getClass().getResourceAsStream("/xmlbinding/" + name)) {
      // REPLACE_EXISTING lets the same name be copied twice in one test; without it Files.copy
      // throws FileAlreadyExistsException when the target exists.
      Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
    // The empty braces make an anonymous subclass that overrides nothing, so all behaviour checked
    // here is JAXBDataTreeHandler's own.
    return new JAXBDataTreeHandler(f) {};
  }

  /**
   * Files.write with no options creates the file or truncates an existing one, so rewriting a name
   * replaces its whole content; the markup is encoded as UTF-8 bytes.
   */
  private File write(String name, String xml) throws Exception {
    File f = new File(tmp.getRoot(), name);
    Files.write(f.toPath(), xml.getBytes(StandardCharsets.UTF_8));
    return f;
  }

  /**
   * Writes, loads once with no store, and returns the root as Object; the caller casts it to the
   * type it expects, and a wrong cast fails with ClassCastException rather than an assertion.
   */
  private Object load(String name, String xml) throws Exception {
    JAXBDataTreeHandler h = new JAXBDataTreeHandler(write(name, xml)) {};
    h.load();
    return h.getRoot();
  }

  @Test
  public void loadsValidatesAndStoresEachStartFile() throws Exception {
    // Ten resources, each expected to load and validate as shipped.
    String[] names = {"AccessControl.xml", "configschema.xml", "configuration.xml",
      "description.xml", "dbschema.xml", "dbconfig.xml", "sloschema.xml", "analysis.xml",
      "operation.xml", "license.xml"};
    // Each file gets its own handler; the name is passed as the assertion message because the loop
    // stops at the first failure and would otherwise not say which file broke.
    for (String name : names) {
      JAXBDataTreeHandler h = handler(name);
      h.load();
      Object first = h.getRoot();
      assertNotNull(name, first);
      h.store();
      h.load();   // the stored file must load and validate again
      // Only the class of the reloaded root is compared, not its content: e.g. loading
      // AccessControl.xml, storing and reloading must yield a root of the same class as the first
      // load.
      assertEquals(name, first.getClass(), h.getRoot().getClass());
    }
  }

  @Test
  public void refusesInvalidFile() throws Exception {
    // Passes only when load throws DataTreeException; fail runs only if load returns normally, and
    // any other exception type escapes and reports the test as an error.
    try {
      handler("invalid.xml").load();
      fail("invalid file accepted");
    } catch (DataTreeException expected) {
    }
  }

  @Test
  public void loadsArchiveIndexWithFileLayout() throws Exception {
    // The Directory entry holds a File with size and lastmodified, while the Archive entry holds a
    // File with only a path, so both the full and the minimal file form are read.
    File f = write("app_web.war.xml", "<ArchiveFileIndex xmlns='http://www.renvolin.com/ns/archivefileindex' name='web.war'>\n"
        + "  <Components/><ClassPaths/><Targets/>\n"
        + "  <FileLayout path='/'>\n"
        + "    <Directory path='/apps/classes'><File path='a/B.class' size='12' lastmodified='34'/></Directory>\n"
        + "    <Archive path='/apps/lib/c.jar'><File path='c/D.class'/></Archive>\n"
        + "  </FileLayout>\n"
        + "</ArchiveFileIndex>\n");
    ArchiveFileIndex index = ArchiveFileIndexFactory.getInstance().loadArchiveFileIndex(f.getPath());
    // Directory and Archive both bind to CompositeEntry, and the file lists are raw, hence the
    // casts on each get(0).
    CompositeEntry dir = (CompositeEntry) index.getFileLayout().getDirectory().get(0);
    Entry file = (Entry) dir.getFile().get(0);
    assertEquals("/apps/classes", dir.getPath());
    assertEquals("a/B.class", file.getPath());
    assertEquals(12, file.getSize());
    CompositeEntry jar = (CompositeEntry) index.getFileLayout().getArchive().get(0);
    assertEquals("c/D.class", ((Entry) jar.getFile().get(0)).getPath());
  }

  @Test
  public void loadsRulesWithQueriesAndEmptyRules() throws Exception {
    // The first entityRule mixes four kinds of child, the second has no children at all, and the
    // edgeRule's dest carries only a name attribute.
    File f = write("rules.xml", "<modelingRules xmlns='http://www.renvolin.com/ns/rule' verbose='false'>\n"
        + "  <entityRule name='servlets'>\n"
        + "    <entityQuery context='app'><name>Servlet</name></entityQuery>\n"
        + "    <conjunctiveQuery><name>both</name></conjunctiveQuery>\n"
        + "    <urlQuery><urlKey>/x</urlKey></urlQuery>\n"
        + "    <applyEntityRule name='other'/>\n"
        + "  </entityRule>\n"
        + "  <entityRule name='none'/>\n"
        + "  <edgeRule name='calls'><source><return>s</return></source><dest name='d'/></edgeRule>\n"
        + "</modelingRules>\n");
    JAXBDataTreeHandler h = new JAXBDataTreeHandler(f) {};
    h.load();
    h.store();
    h.load();
    // Entity and edge rules share one list in document order, so indices 0, 1 and 2 are servlets,
    // none and calls, even after the store and reload.
    List rules = ((ModelingRules) h.getRoot()).getEntityRuleOrEdgeRule();
    assertEquals(3, rules.size());
    // Four counts entityQuery, conjunctiveQuery, urlQuery and applyEntityRule, which all land in
    // one mixed list.
    assertEquals(4, ((EntityRuleType) rules.get(0)).getEntityQueryOrConditionalOrConjunctiveQuery().size());
    assertEquals("none", ((EntityRuleType) rules.get(1)).getName());
    // An attribute-only dest must yield an empty, non-null list; a null list would throw here
    // instead of comparing sizes.
    assertEquals(0, ((EdgeRuleType) rules.get(2)).getDest().getEntityQueryOrConditionalOrConjunctiveQuery().size());
  }

  @Test
  public void loadsElementsWithTheirOptionalContentLeftOut() throws Exception {
    // Three selections: T1 with only a type, T2 adding targetChildren, and T3 adding a filter
    // whose predicate has a key but no value.
    EntityMatchConfigsType configs = (EntityMatchConfigsType) load("custommetric.xml",
        "<e:entityMatchConfigs xmlns:e='http://www.renvolin.com/ns/emc' xmlns:c='http://www.renvolin.com/ns/common'>"
      + "<entityMatchConfig guid='g1'><displayName>D</displayName>"
      + "<entitySelection><c:entityType>T1</c:entityType></entitySelection>"
      + "<entitySelection><c:entityType>T2</c:entityType><c:targetChildren>true</c:targetChildren></entitySelection>"
      + "<entitySelection><c:entityType>T3</c:entityType><c:filter><c:key>k</c:key></c:filter></entitySelection>"
      + "<configData/></entityMatchConfig></e:entityMatchConfigs>");
    List es = ((EntityMatchConfigType) configs.getEntityMatchConfig().get(0)).getEntitySelection();
    assertEquals(3, es.size());
    assertEquals("T1", ((EntitySelectionType) es.get(0)).getEntityType());
    // The text true in targetChildren must bind to a true boolean.
    assertTrue(((EntitySelectionType) es.get(1)).isTargetChildren());
    PredicateType filter = (PredicateType) ((EntitySelectionType) es.get(2)).getFilter().get(0);
    assertEquals("k", filter.getKey());
    // A predicate with no value element yields a non-null, empty value.
    assertTrue(filter.getValue().isEmpty());

    // The MIP entity has empty mipEntityKeys, entityKeyValues and properties elements, checking
    // that empty containers still bind.
    MIPDescriptorType mip = (MIPDescriptorType) load("javamip.xml",
        "<n:mipDescriptor xmlns:n='http://www.renvolin.com/ns/mip' name='M'>"
      + "<displayName>D</displayName><description>d</description><factory>F</factory><mipEntities>"
      + "<mipEntity name='e1'><mipEntityKeys/><key>K</key><concreteID>C</concreteID>"
      + "<entityKeyValues/><properties/></mipEntity></mipEntities></n:mipDescriptor>");
    MIPEntityType e = (MIPEntityType) mip.getMipEntities().getMipEntity().get(0);
    assertEquals("K", e.getKey());
    // An empty mipEntityKeys element gives a container object with an empty list, not null.
    assertTrue(e.getMipEntityKeys().getMipEntityKey().isEmpty());
    assertNotNull(e.getEntityKeyValues());
    assertNotNull(e.getProperties());

    // The only relatedEntity carries a managedEntityRef and no contextKey.
    ModelSchema schema = (ModelSchema) load("modelschema.xml",
      "<modelSchema xmlns=\"http://www.renvolin.com/ns/modelschema\"><version>1.0</version>"
      + "<types/><metaKeys/><recursiveChildKeys/><contextKeyDefs/><managedEntities>"
      + "<managedEntity name=\"M\"><key>k</key><properties/><relatedEntities>"
      + "<relatedEntity><managedEntityRef>R</managedEntityRef></relatedEntity>"
      + "</relatedEntities></managedEntity></managedEntities><flowModelSchemas/><events/></modelSchema>");
    EntityType entity = (EntityType) schema.getManagedEntities().getManagedEntity().get(0);
    RelatedEntityType related = (RelatedEntityType) entity.getRelatedEntities().getRelatedEntity().get(0);
    assertEquals("R", related.getManagedEntityRef());
    // With no contextKey elements the list exists and has size 0.
    assertEquals(0, related.getContextKey().size());
  }

  @Test
  public void keepsWhitespaceOfStringElements() throws Exception {
    // Leading and trailing spaces, a double space, a newline and a tab; the exact equality checks
    // below fail if any element trims or collapses whitespace.
    String text = " Flow  Node\n\tA ";
    // The same text goes into five elements of one model schema: the recursive, metric and related
    // entity references, the flow graph and the flow node typeID.
    ModelSchema schema = (ModelSchema) load("modelschema.xml",
      "<modelSchema xmlns=\"http://www.renvolin.com/ns/modelschema\"><version>1.0</version>"
      + "<types/><metaKeys/><recursiveChildKeys/><contextKeyDefs/><managedEntities>"
      + "<managedEntity name=\"M\"><key>k</key><properties/>"
      + "<recursiveEntities><managedEntityRef>" + text + "</managedEntityRef></recursiveEntities>"
      + "<metricEntities><managedEntityRef>" + text + "</managedEntityRef></metricEntities>"
      + "<relatedEntities><relatedEntity><managedEntityRef>" + text + "</managedEntityRef>"
      + "<contextKey>k</contextKey></relatedEntity></relatedEntities>"
      + "</managedEntity></managedEntities><flowModelSchemas><flowModelSchema name=\"F\">"
      + "<graph>" + text + "</graph><flowNodeSchemas><flowNodeSchema><displayName>N</displayName>"
      + "<description>d</description><typeID>" + text + "</typeID>"
      + "<predecessorNodes/><successorNodes/></flowNodeSchema></flowNodeSchemas>"
      + "</flowModelSchema></flowModelSchemas><events/></modelSchema>");
    EntityType entity = (EntityType) schema.getManagedEntities().getManagedEntity().get(0);
    assertEquals(text, entity.getRecursiveEntities().getManagedEntityRef().get(0));
    assertEquals(text, entity.getMetricEntities().getManagedEntityRef().get(0));
    assertEquals(text, ((RelatedEntityType) entity.getRelatedEntities().getRelatedEntity().get(0)).getManagedEntityRef());
    FlowModelSchemaType flow = (FlowModelSchemaType) schema.getFlowModelSchemas().getFlowModelSchema().get(0);
    assertEquals(text, flow.getGraph());
    assertEquals(text, ((FlowNodeSchemaType) flow.getFlowNodeSchemas().getFlowNodeSchema().get(0)).getTypeID());

    // Repeats the check for the exportedEntity and event elements of a model descriptor.
    ModelDescriptor model = (ModelDescriptor) load("model.xml",
      "<modelDescriptor xmlns=\"http://www.renvolin.com/ns/model\" name=\"D\">"
      + "<displayName>D</displayName><description>d</description><factory>f</factory>"
      + "<componentModelManagers><componentModelManager name=\"C\"><factory>f</factory>"
      + "<exportedEntities><exportedEntity>" + text + "</exportedEntity></exportedEntities>"
      + "<entityActions><entityAction><event>" + text + "</event></entityAction></entityActions>"
      + "<componentModels/></componentModelManager></componentModelManagers></modelDescriptor>");
    ComponentModelManagerType manager = (ComponentModelManagerType)
      model.getComponentModelManagers().getComponentModelManager().get(0);
    assertEquals(text, manager.getExportedEntities().getExportedEntity().get(0));
    assertEquals(text, ((EntityActionType) manager.getEntityActions().getEntityAction().get(0)).getEvent());

    // In both pattern and replacement the spaces are significant, so trimming would change the
    // regex; neither string holds < or &, so both are placed raw into the markup.
    String pattern = "^  (\\w+) $";
    String replace = " $1  x ";
    MIPDescriptorType mip = (MIPDescriptorType) load("javamip.xml",
      "<n:mipDescriptor xmlns:n='http://www.renvolin.com/ns/mip' name='M'>"
      + "<displayName>D</displayName><description>d</description><factory>F</factory><mipEntities>"
      + "<mipEntity name='e1'><mipEntityKeys><mipEntityKey><entityKey>k</entityKey>"
      + "<modifier><pattern>" + pattern + "</pattern><replace>" + replace + "</replace></modifier>"
      + "</mipEntityKey></mipEntityKeys><key>K</key><concreteID>C</concreteID><properties/>"
      + "</mipEntity></mipEntities></n:mipDescriptor>");
    MIPEntityType mipEntity = (MIPEntityType) mip.getMipEntities().getMipEntity().get(0);
    RegexType modifier = ((MIPEntityKeyType) mipEntity.getMipEntityKeys().getMipEntityKey().get(0)).getModifier();
    assertEquals(pattern, modifier.getPattern());
    assertEquals(replace, modifier.getReplace());
  }

  /**
   * Wraps the given types fragment into a minimal model schema whose other sections are empty and
   * returns only the bound types element.
   */
  private TypesType types(String types) throws Exception {
    ModelSchema schema = (ModelSchema) load("modelschema.xml",
      "<modelSchema xmlns=\"http://www.renvolin.com/ns/modelschema\"><version>1.0</version>"
      + types + "<metaKeys/><recursiveChildKeys/><contextKeyDefs/><managedEntities/>"
      + "<flowModelSchemas/><events/></modelSchema>");
    return schema.getTypes();
  }

  @Test
  public void readsTypesStartingWithAnyKindOfType() throws Exception {
    // Derived type first, with domain D1; the next two calls put a composite type and a relation
    // type first, so each kind is read when it opens the element.
    TypesType t = types("<types domain=\"D1\"><derivedType name=\"Dv\"><derivationFunction>f</derivationFunction>"
      + "</derivedType></types>");
    assertEquals("D1", t.getDomain());
    assertEquals(1, t.getDerivedType().size());
    t = types("<types domain=\"D2\"><compositeType name=\"Cp\"><usageSemantic>u</usageSemantic>"
      + "<aggregationMethod>a</aggregationMethod><valueSemantic>v</valueSemantic><storageType>s</storageType>"
      + "<displayNameIDKey>k</displayNameIDKey><displayNameIDAbstractType>t</displayNameIDAbstractType>"
      + "<matchPattern><matchEntry><abstractTypeRef>a</abstractTypeRef><contextKey>c</contextKey></matchEntry>"
      + "</matchPattern></compositeType></types>");
    assertEquals(1, t.getCompositeType().size());
    t = types("<types domain=\"D3\"><relationType name=\"Rl\"><directionSemantic>d</directionSemantic>"
      + "<relationSemantic>r</relationSemantic><targetEntity><targetEntityType>e</targetEntityType><relationKeys>"
      + "<relationKey><source>s</source><destination>d</destination></relationKey></relationKeys></targetEntity>"
      + "</relationType></types>");
    assertEquals(1, t.getRelationType().size());
    // Without the domain attribute the derived type must still be read; only its count is
    // asserted, not the domain value.
    t = types("<types><derivedType name=\"Dv\"><derivationFunction>f</derivationFunction>"
      + "</derivedType></types>");
    assertEquals(1, t.getDerivedType().size());
  }
}
