/*
 * Builds a dependency graph of one J2EE application inside the J2EEDependencyRepository held in
 * _model, combining deployment-descriptor data, resource references, EJB interface-to-bean
 * mappings, Struts wiring and, when the CallAnalysis property is on, a method call graph per
 * module. analyzeDependency is the public entry point and fixes the order of the steps: descriptor
 * vertices first, then deployment and resource edges, then implementation edges for inherited
 * methods, then the EJB and Struts logical model of each module, and last the call-graph edges of
 * each module. Later steps find the vertices that earlier steps created by matching ID maps with
 * keys such as moduleID, componentID, classID, methodID and entityTypeID, so the order of the
 * calls matters. An exception during analysis is recorded, the repository's recorder is cleared
 * and the run is aborted instead of committed.
 */
package com.renvolin.model;

import com.renvolin.codeanalysis.J2EEAspect;
import com.renvolin.codeanalysis.MethodCallGraph;
import com.renvolin.codeanalysis.MethodEdge;
import com.renvolin.java.ClassRepository;
import com.renvolin.java.Instrumentable;
import com.renvolin.java.InstrumentableMethod;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.util.ClassMethod;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.SimpleMapPredicate;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.aspectj.apache.bcel.classfile.JavaClass;
import org.aspectj.apache.bcel.classfile.Method;

/**
 * Instances carry only the application descriptor and the repository given at construction, and
 * every analysis step writes its vertices and edges into that one repository.
 */
public class ArchitectureModelBuilder {
    private final static String LOG_TAG = "ArchitectureModelBuilder";
    /**
     * Read once when the class is loaded and defaulting to true; when false, only the call-graph
     * phase is skipped, and every descriptor, resource, EJB and Struts vertex and edge is still
     * built.
     */
    private static boolean callAnalysis = PropertyFile.getBoolean(
            "ArchitectureModelBuilder.CallAnalysis", true);

    /**
     * Application descriptor used to map a module name to its J2EEModule record, to find the
     * component that owns a class, and to supply the application name for non-instrumentable
     * method vertices.
     */
    private J2EEApplicationDescriptor _desc;

    /**
     * Target of every createVertex, checkAndCreateVertex and addEdge call in this class; its
     * recorder is started at the beginning of analyzeDependency and set to null when the analysis
     * fails.
     */
    private J2EEDependencyRepository _model;

    /**
     * Both arguments are stored as given; nothing is analyzed until analyzeDependency is called.
     */
    public ArchitectureModelBuilder(J2EEApplicationDescriptor desc,
            J2EEDependencyRepository repo) {
        _desc = desc;
        _model = repo;
    }

    /**
     * Both the analysis context and the repository recorder are rooted at the parent directory of
     * the deployment's model meta directory under the name Arch. The same repository receives the
     * output of every step, so a second call adds to the graph built by the first.
     */
    public void analyzeDependency(InfrastructureModel infraModel,
            J2EEContainerDescriptionIF containerDesc, J2EEDeploymentDescriptionIF desc) {
        AnalysisContext analysisContext = new AnalysisContext(new File(desc
                .getModelMetaDir()).getParent(), "Arch");
        AC.setAnalysisContext(analysisContext);
        // An IOException while starting the context or the recorder is only logged, so the
        // analysis below still runs.
        try {
            AC.start();

            _model.startRecorder(new File(desc.getModelMetaDir()).getParent(),
                    "Arch", 10, false);
        } catch (IOException e) {
            Log.err.recordException(e, LOG_TAG);
        }
        long tstart = System.currentTimeMillis();
        try {
            // analyze

            log(true, "Start analysis of application " + desc.getName());
            // Runs first because the resource, implementation and Struts steps below look up and
            // attach edges to the vertices created here.
            _createVerticesFromDescription(desc);

            // Deployment edges between components and to infrastructure resources are added before
            // any method-level modeling.
            _createResourceDependencyModel(infraModel, desc);
            // Walks the vertex set as it stands at this point, so it sees descriptor and resource
            // vertices but not the EJB method vertices that the module loop below creates.
            _createMethodImplEdges();
            MethodCallGraph cg = null;
            // First pass over the modules builds only the logical model; module types are compared
            // by exact string, and modules of any other type get no logical model.
            Iterator mIt = desc.getModules().values().iterator();
            while (mIt.hasNext()) {
                long start = System.currentTimeMillis();

                J2EEModuleDescriptionIF m = (J2EEModuleDescriptionIF) mIt.next();
                if ("J2EE.ModuleDescription.EJB".equals(m.getType())) {
                    _createEJBLogicalModel(infraModel, m);
                } else if ("J2EE.ModuleDescription.WebApp".equals(m.getType())) {
                    _createWebAppLogicalModel(m);
                }
            }
            // Second pass is kept separate so that the EJB and Struts vertices of every module
            // exist before any call graph is resolved against the repository.
            mIt = desc.getModules().values().iterator();
            while (mIt.hasNext()) {
                long start = System.currentTimeMillis();

                J2EEModuleDescriptionIF m = (J2EEModuleDescriptionIF) mIt.next();
                log(false, "Start architecture analysis of module "
                        + m.getName() + " in "
                        + ((System.currentTimeMillis() - start) / 1000.)
                        + "s");
                // The module's instrumentable targets are inserted at the front of the class path
                // so they come before the module's full class paths; allCP is a new list, so the
                // module's own list is left unchanged.
                List todos = m.getInstrumentableTargets();
                List allCP = new ArrayList(m.getFullClassPaths());
                allCP.addAll(0, todos);
                J2EEApplicationDescriptor.J2EEModule appModule = _desc
                        .getModule(m.getName());
                // Collects, over all components of the module, the class names a component holds
                // that the module-level class set does not, which are the classes that belong to a
                // component only.
                Iterator it = appModule.componentCache.values().iterator();
                Set instrumentables = new HashSet();
                while (it.hasNext()) {
                    J2EEApplicationDescriptor.J2EEComponent com = (J2EEApplicationDescriptor.J2EEComponent) it
                            .next();
                    // The key set is copied into a new HashSet before removeAll, so the
                    // component's own class map is not changed; for example component classes {A,
                    // B} and module classes {B} contribute only A.
                    Set classes = new HashSet(com.classes.keySet());
                    classes.removeAll(appModule.classes);
                    instrumentables.addAll(classes);
                }
                // The module is prepared with the same merged class path that the call-graph
                // generator receives below.
                m.prepareForArchitectureAnalysis(allCP);
                // cg is replaced for every module and handed to _analyzeModule straight away, so
                // each module's edges are resolved against that module's name only.
                if (callAnalysis) {
                    // The generator gets a single-element list holding J2EEAspect.JAR plus the
                    // merged class path, then processes the module's targets together with the
                    // component-only classes found above.
                    ArchiveCallGraphGenerator gen = new ArchiveCallGraphGenerator(
                            Collections.singletonList(J2EEAspect.JAR), allCP);
                    cg = gen.process(m, todos, instrumentables);
                    _analyzeModule(m.getName(), cg, false);
                }
                log(false, "Completed architecture analysis of module "
                        + m.getName() + " in "
                        + ((System.currentTimeMillis() - start) / 1000.)
                        + "s");
            }
            // The integer division here reports whole seconds, while the per-module messages
            // divide by 1000. and keep fractions.
            log(true, "Completed architecture analysis of application "
                    + desc.getName()
                    + " in "
                    + ((System.currentTimeMillis() - tstart) / 1000) + "s");
            // Reached only when every step above finished without throwing; any exception skips
            // the commit and goes to the abort path.
            AC.commit(true);
        } catch (Exception e) {
            AC.recorder().recordException(e, LOG_TAG);
            Log.err.recordException(e, LOG_TAG);
            _model.setRecorder(null);
            AC.abort();
        }
    }

    /**
     * Maps every edge of the method call graph onto repository vertices and adds one
     * J2EEDependencyEdge of the edge's own type for each resolved source and target pair. Both
     * ends are first looked up with the five-argument lookup across the whole module; then one of
     * three cases applies: the source resolved, only the target resolved, or neither. Call-graph
     * vertices that belong to no edge get a lookup at the end.
     */
    private void _analyzeModule(String moduleName, MethodCallGraph cg,
            boolean forceModule) {
        Iterator it = cg.edgeSet().iterator();
        Set processed = new HashSet();
        while (it.hasNext()) {
            MethodEdge me = (MethodEdge) it.next();
            // Implementation edges are handled apart from calls: an unresolved target of an
            // implementation edge gets a new non-instrumentable method vertex instead of a second
            // lookup.
            boolean isImpl = me.getType().equals(
                    J2EEDependencyRepository.JAVA_IMPL_EDGE);

            ClassMethod src = (ClassMethod) me.getSource();
            ClassMethod tgt = (ClassMethod) me.getTarget();

            // Records every endpoint of every edge, so the closing loop visits only methods that
            // take part in no edge.
            processed.add(src);
            processed.add(tgt);

            // resolve possible vertices for src and tgt
            List sVs = _model.getBestMatchVerticesForClassMethod(moduleName,
                    null, src.getClassName(), src.getMethodName(), true);
            List tVs = _model.getBestMatchVerticesForClassMethod(moduleName,
                    null, tgt.getClassName(), tgt.getMethodName(), true);
            // Case one: the source has at least one vertex, and each source vertex is linked to
            // every target vertex.
            if (sVs.size() > 0) {

                Iterator sIt = sVs.iterator();
                while (sIt.hasNext()) {
                    J2EEDependencyVertex s = (J2EEDependencyVertex) sIt.next();
                    // API type of the target class taken from the call graph's class-type map; it
                    // is null when the map has no entry for that class.
                    String api = (String) cg.getClassTypes().get(
                            tgt.getClassName());
                    // tVs is reassigned only while it is empty, so once one source yields targets
                    // every later source reuses them, and the fallback lookup is scoped to the
                    // component of the first source that found any.
                    if (tVs.size() == 0) {
                        if (isImpl) {
                            tVs = _model.createNonInstrumentableMethod(_desc
                                    .getName(), tgt.getClassName(), tgt
                                    .getMethodName(), api);
                        } else {
                            tVs = _model
                                    .getBestMatchVerticesForClassMethod(
                                            moduleName, s.getComponentId(), tgt
                                                    .getClassName(), tgt
                                                    .getMethodName(), api,
                                            false, true);
                        }
                    }
                    Iterator tIt = tVs.iterator();
                    while (tIt.hasNext()) {
                        J2EEDependencyVertex t = (J2EEDependencyVertex) tIt
                                .next();
                        J2EEDependencyEdge edge = new J2EEDependencyEdge(s, t,
                                me.getType());
                        // A source with a null class, module or component ID cannot be compared
                        // with the target, so its edge is added without the same-class check
                        // below.
                        if (s.getClassName() == null || s.getModuleId() == null
                                || s.getComponentId() == null) {
                            log(false,
                                    "Warning: potential ambiguity in source method "
                                            + s + ". Model it anyway");
                            _model.addEdge(edge);
                        } else if (s.getClassName().equals(t.getClassName())
                                && (!s.getModuleId().equals(t.getModuleId())
                                        || !s.getComponentId().equals(
                                                t.getComponentId()))) {
                            // An edge between two vertices of the same class name that lie in
                            // different modules or components is dropped; for example class X in
                            // component C1 linked to X in component C2 is skipped.
                            log(false,
                                    "Warning: expecting same for module for classes, "
                                            + edge + " in module " + moduleName
                                            + ", skipped");
                        } else {
                            _model.addEdge(edge);
                        }
                    }
                }
            } else if (tVs.size() > 0) {

                // Case two: only the target resolved, so the source is looked up again inside each
                // target's component, using the source class's API type from the call graph.
                Iterator tIt = tVs.iterator();
                while (tIt.hasNext()) {
                    J2EEDependencyVertex t = (J2EEDependencyVertex) tIt.next();
                    String api = (String) cg.getClassTypes().get(
                            src.getClassName());
                    sVs = _model.getBestMatchVerticesForClassMethod(moduleName,
                            t.getComponentId(), src.getClassName(), src
                                    .getMethodName(), api, false, true);
                    Iterator sIt = sVs.iterator();
                    while (sIt.hasNext()) {
                        J2EEDependencyVertex s = (J2EEDependencyVertex) sIt
                                .next();
                        J2EEDependencyEdge edge = new J2EEDependencyEdge(s, t,
                                me.getType());
                        // The same-class rule of case one applies here too: same class name across
                        // modules or components means no edge.
                        if (s.getClassName().equals(t.getClassName())
                                && (!s.getModuleId().equals(t.getModuleId())
                                        || !s.getComponentId().equals(
                                                t.getComponentId()))) {
                            log(false,
                                    "Warning: expecting same for module for classes, "
                                            + edge + " in module " + moduleName
                                            + ", skipped");
                        } else {
                            _model.addEdge(edge);

                        }
                    }
                }

            } else {

                // Case three: neither end resolved, so the source is looked up across the module
                // with its API type, and each source found then drives the target lookup.
                String api = (String) cg.getClassTypes().get(src.getClassName());
                // try to find a match
                sVs = _model.getBestMatchVerticesForClassMethod(moduleName,
                        null, src.getClassName(), src.getMethodName(), api,
                        false, true);
                Iterator sIt = sVs.iterator();
                while (sIt.hasNext()) {
                    J2EEDependencyVertex s = (J2EEDependencyVertex) sIt.next();
                    // api is reused and now holds the target class's type, which is what the
                    // target creation or lookup below needs.
                    api = (String) cg.getClassTypes().get(tgt.getClassName());
                    // An implementation target becomes a new non-instrumentable method of the
                    // application; a call target is looked up in the source vertex's own module
                    // and component rather than in moduleName.
                    if (isImpl) {
                        tVs = _model.createNonInstrumentableMethod(_desc
                                .getName(), tgt.getClassName(),
                                tgt.getMethodName(), api);
                    } else
                        tVs = _model.getBestMatchVerticesForClassMethod(s
                                .getModuleId(), s.getComponentId(), tgt
                                .getClassName(), tgt.getMethodName(), api,
                                false, true);

                    Iterator tIt = tVs.iterator();
                    while (tIt.hasNext()) {
                        J2EEDependencyVertex t = (J2EEDependencyVertex) tIt.next();
                        J2EEDependencyEdge edge = new J2EEDependencyEdge(s, t,
                                me.getType());
                        // Same-class edges across modules or components are skipped in this case
                        // as well.
                        if (s.getClassName().equals(t.getClassName())
                                && (!s.getModuleId().equals(t.getModuleId())
                                        || !s.getComponentId().equals(
                                                t.getComponentId()))) {
                            log(false,
                                    "Warning: expecting same for module for classes, "
                                            + edge + " in module " + moduleName
                                            + ", skipped");
                        } else {
                            _model.addEdge(edge);

                        }

                    }

                }
            }
        }
        // Call-graph vertices that appeared in no edge are looked up with their API type; the
        // returned list is not used here.
        it = cg.vertexSet().iterator();
        while (it.hasNext()) {
            ClassMethod cm = (ClassMethod) it.next();

            if (!processed.contains(cm)) {
                String api = (String) cg.getClassTypes().get(cm.getClassName());
                _model.getBestMatchVerticesForClassMethod(moduleName,
                        null, cm.getClassName(), cm.getMethodName(), api, false,
                        true);
            }
        }
    }

    /**
     * Creates the containment tree from the deployment description, giving each vertex its
     * parent's name: application, then module, then component, then instrumentable class, then
     * instrumentable method. Afterwards every contained managed entity gets a vertex under the
     * parent name the repository derives from its property map.
     */
    private void _createVerticesFromDescription(J2EEDeploymentDescriptionIF desc) {
        // The application vertex is the root, created with a null parent name.
        J2EEDependencyVertex v = _model.createVertex(desc
                .getManagedEntity().getPropertyMap(), null);
        Iterator it = desc.getModules().values().iterator();
        while (it.hasNext()) {
            J2EEModuleDescriptionIF mDesc = (J2EEModuleDescriptionIF) it.next();
            J2EEDependencyVertex currentMod = _model.createVertex(
                    mDesc.getManagedEntity().getPropertyMap(), v.getName());
            Iterator iCom = mDesc.getComponents().iterator();
            while (iCom.hasNext()) {
                J2EEComponentIF cDesc = (J2EEComponentIF) iCom.next();
                J2EEDependencyVertex currentCom = _model.createVertex(
                        cDesc.getManagedEntity().getPropertyMap(),
                        currentMod.getName());
                Iterator comClasses = cDesc.getInstrumentables().iterator();
                while (comClasses.hasNext()) {
                    Instrumentable instr = (Instrumentable) comClasses.next();
                    // Each class vertex is a child of its component vertex, and its method
                    // vertices below take the class vertex's name as parent.
                    J2EEDependencyVertex curClass = _model.createVertex(instr
                            .getManagedEntity().getPropertyMap(), currentCom
                            .getName());
                    Iterator instrMets = instr.getInstrumentableMethods()
                            .iterator();
                    while (instrMets.hasNext()) {
                        InstrumentableMethod instrMet = (InstrumentableMethod) instrMets
                                .next();
                        _model.createVertex(instrMet.getManagedEntity()
                                .getPropertyMap(), curClass.getName());
                    }
                }
            }
        }
        // Only ManagedEntityWrapper objects are modeled; any other object is reported through the
        // recorder and skipped.
        Iterator objects = desc.getContainedManagedEntities().iterator();
        while (objects.hasNext()) {
            Object obj = objects.next();
            if (obj instanceof ManagedEntityWrapper) {
                ManagedEntity me = ((ManagedEntityWrapper) obj)
                        .getManagedEntity();
                String parentName = _model.getParentVertexName(me
                        .getPropertyMap(), false);
                J2EEDependencyVertex vertex = _model.createVertex(me
                        .getPropertyMap(), parentName);
                // A dependency vertex also gets a DEPLOYMENT edge from the vertex of its owning
                // component; when the module or component named in the vertex's IDs is not in the
                // description, no edge is added.
                if (vertex.getJ2EEType().equals("J2EE.Component.Dependency")) {
                    // link the dependency with its component, looked up in the
                    // deployment descriptor
                    J2EEModuleDescriptionIF moduleDesc = desc
                            .getModuleByName(vertex.getModuleId());
                    if (moduleDesc != null) {
                        J2EEComponentIF c = moduleDesc
                                .getComponentByName(vertex.getComponentId());
                        if (c != null) {
                            // The component vertex is obtained through checkAndCreateVertex with
                            // the component's property map, and the edge runs from component to
                            // dependency.
                            J2EEDependencyVertex comVertex = _model
                                    .checkAndCreateVertex(c.getManagedEntity()
                                            .getPropertyMap(), null);
                            J2EEDependencyEdge edge = new J2EEDependencyEdge(
                                    comVertex, vertex, "DEPLOYMENT");

                            _model.addEdge(edge);
                        }

                    }
                }
            } else
                AC.recorder()
                        .msg(
                                LOG_TAG,
                                "Expecting ManagedEntityWrapper in J2EEDeploymentDescription.getContainedManagedEntities(), found "
                                        + obj);
        }
    }

    /**
     * Adds DEPLOYMENT edges for each module in two passes. The first follows each component jar's
     * dependencies: to the resolving component when there is one, otherwise to a vertex for the
     * dependency itself, which is then tied to a matching infrastructure resource. The second
     * turns each resolved consumer resource dependency of the module into an edge between
     * class-level vertices.
     */
    private void _createResourceDependencyModel(
            InfrastructureModel infraModel, J2EEDeploymentDescriptionIF desc) {
        Iterator mIt = desc.getModules().values().iterator();
        while (mIt.hasNext()) {
            J2EEModuleDescriptionIF module = (J2EEModuleDescriptionIF) mIt
                    .next();
            Iterator cIt = module.getComponents().iterator();
            while (cIt.hasNext()) {
                J2EEComponentIF c = (J2EEComponentIF) cIt.next();
                Iterator depIt = c.getJar().getDependencies().iterator();
                while (depIt.hasNext()) {
                    J2EEComponentDependencyIF dep = (J2EEComponentDependencyIF) depIt
                            .next();
                    J2EEComponentIF depCom = dep.getResolvingComponent();
                    // A dependency that resolves to another component in the application becomes a
                    // direct component-to-component DEPLOYMENT edge, with no resource lookup.
                    if (depCom != null) {
                        J2EEDependencyVertex comSource = _model
                                .checkAndCreateVertex(c.getManagedEntity()
                                        .getPropertyMap(), null);
                        J2EEDependencyVertex comDest = _model
                                .checkAndCreateVertex(depCom.getManagedEntity()
                                        .getPropertyMap(), null);
                        J2EEDependencyEdge comEdge = new J2EEDependencyEdge(
                                comSource, comDest, "DEPLOYMENT");
                        _model.addEdge(comEdge);
                    } else {
                        J2EEDependencyVertex comSource = _model
                                .checkAndCreateVertex(c.getManagedEntity()
                                        .getPropertyMap(), null);
                        // work on a copy of the dependency's property map
                        Map depMap = new HashMap(dep.getManagedEntity()
                                .getPropertyMap());
                        // The copied map is used both for the dependency vertex and for the
                        // resource lookup below.
                        J2EEDependencyVertex comDest = _model
                                .checkAndCreateVertex(depMap, null);
                        J2EEDependencyEdge comEdge = new J2EEDependencyEdge(
                                comSource, comDest, "DEPLOYMENT");
                        _model.addEdge(comEdge);
                        // now connect to the logical instance
                        ManagedEntity resourceEntity = resolveResourceByDependency(
                                infraModel, depMap);
                        if (resourceEntity != null) {
                            J2EEDependencyVertex resource = _model
                                    .checkAndCreateVertex(resourceEntity
                                            .getPropertyMap(), null);
                            // The edge runs from the infrastructure resource to the dependency
                            // vertex, the reverse direction of the component-to-dependency edge
                            // above.
                            J2EEDependencyEdge edge = new J2EEDependencyEdge(
                                    resource, comDest,
                                    "LOGICAL_IMPL");
                            _model.addEdge(edge);
                        }
                    }
                }
            }
            // appModule can be null when the application descriptor has no module of this name;
            // the consumer dependencies below are then skipped by the null check.
            J2EEApplicationDescriptor.J2EEModule appModule = _desc
                    .getModule(module.getName());

            Map rDeps = module.getAllConsumerResourceDependencies();
            Iterator depIt = rDeps.values().iterator();
            while (depIt.hasNext()) {
                J2EEWebAppResourceDependencyIF dep = (J2EEWebAppResourceDependencyIF) depIt
                        .next();
                // Only dependencies with a resolving resource description are modeled; unresolved
                // ones produce no vertex or edge.
                if (dep.getResolvingResourceDescription() != null) {
                    J2EEWebAppResourceDescriptionIF elem = dep
                            .getDependentResourceDescription();
                    J2EEWebAppResourceDescriptionIF dest = dep
                            .getResolvingResourceDescription();
                    if (elem != null && dest != null && appModule != null) {
                        // Each end is matched to the component that owns its class in this module;
                        // when none is found the component ID becomes "n/a".
                        J2EEApplicationDescriptor.J2EEComponent srcCom = _desc
                                .getComponentOfClass(appModule.id, elem
                                        .getClassName());
                        J2EEApplicationDescriptor.J2EEComponent destCom = _desc
                                .getComponentOfClass(appModule.id, dest
                                        .getClassName());
                        String srcComId = srcCom == null ? "n/a"
                                : srcCom.id;
                        String destComId = destCom == null ? "n/a"
                                : destCom.id;
                        // The vertex type is the type recorded for the class in its component's
                        // class map, defaulting to NON_INSTRUMENTABLE; for example a class absent
                        // from srcCom.classes, or a missing srcCom, yields NON_INSTRUMENTABLE.
                        String srcType = null;
                        if (srcCom != null)
                            srcType = (String) srcCom.classes.get(elem
                                    .getClassName());
                        if (srcType == null)
                            srcType = "NON_INSTRUMENTABLE";
                        String destType = null;
                        if (destCom != null)
                            destType = (String) destCom.classes.get(dest
                                    .getClassName());
                        if (destType == null)
                            destType = "NON_INSTRUMENTABLE";
                        // An end without a class name is identified by its relative name instead.
                        String srcId = elem.getClassName();
                        if (srcId == null)
                            srcId = elem.getRelativeName();
                        String destId = dest.getClassName();
                        if (destId == null)
                            destId = dest.getRelativeName();

                        // The identifier fills both the class argument and the last argument of
                        // createIDMap, with a null method argument, so these vertices are
                        // class-level rather than method-level.
                        J2EEDependencyVertex comSource = _model.checkAndCreateVertex(
                                _model.createIDMap(srcType, module
                                        .getName(), srcComId, srcId, null,
                                        srcId), null);

                        J2EEDependencyVertex comDest = _model.checkAndCreateVertex(
                                _model.createIDMap(destType, module
                                        .getName(), destComId, destId, null,
                                        destId), null);

                        J2EEDependencyEdge comEdge = new J2EEDependencyEdge(
                                comSource, comDest, "DEPLOYMENT");
                        _model.addEdge(comEdge);
                        
                    }
                }
            }
        }
    }

    protected ManagedEntity resolveResourceByDependency(
            InfrastructureModel infraModel, Map depMap) {
        // map the type

        String refType = (String) depMap.get("referenceTypeID");
        String entityType = null;
        if (refType.equals("javax.sql.DataSource")) {
            entityType = "J2EE.JDBC.TxDataSource";
        } else if (refType.equals("javax.jms.Queue")) {
            entityType = "J2EE.JMS.Destination";
        } else if (refType.equals("javax.jms.Topic"))
            entityType = "J2EE.JMS.Topic";
        else if (refType.equals("javax.mail.Session"))
            entityType = "J2EE.Mail.Session";
        
        // referenceJNDINameID is preferred, with referenceID used only when the former is absent.
        String refId = (String) depMap.get("referenceJNDINameID");
        if(refId == null) refId = (String) depMap.get("referenceID");
            

        String resourceId = (String) depMap.get("resourceID");
        return resolveResource(infraModel, entityType, refId, resourceId);
    }

    private ManagedEntity resolveResource(InfrastructureModel infraModel,
            String entityType, String refId, String resourceId) {
        ManagedEntity resource = null;
        if (refId.startsWith("http://")) {
            ManagedEntity me = infraModel.getEntityForURL(refId);
            // Only entities whose entityTypeID is the servlet-mapping type are followed; any other
            // entity at the URL leaves the result null.
            if (me != null
                    && "J2EE.Jar.WebApp.ServletMapping".equals(
                            me.getIDProperty("entityTypeID"))) {
                // servlet mapping: resolve the jws/jpd/jpf container behind it
                String serviceID = me.getIDProperty("serviceID");
                if (serviceID != null) {
                    String containerType = null;
                    // The serviceID suffix chooses the container type, for example a serviceID
                    // ending in "jpd" gives the .JPD container type; any other suffix is logged
                    // and yields null.
                    if (serviceID.endsWith("jws"))
                        containerType = "BEA.Control.Container.JWS";
                    else if (serviceID.endsWith("jpd"))
                        containerType = "BEA.Control.Container.JPD";
                    else if (serviceID.endsWith("jpf"))
                        containerType = "BEA.Control.Container.JPF";
                    if (containerType != null) {
                        // The container is matched on the mapping's resource, domain and
                        // application IDs plus its serviceID and the chosen type.
                        Map idMap = new HashMap();
                        idMap.put("resourceID", me.getIDProperty("resourceID"));
                        idMap.put("domainID", me.getIDProperty("domainID"));
                        idMap.put("applicationID", me
                                .getIDProperty("applicationID"));
                        idMap.put("serviceID", serviceID);
                        idMap.put("entityTypeID", containerType);
                        Map entities = infraModel.getManagedEntityByIDMap(
                                containerType, idMap, null);
                        // When several containers match, the first one returned by the map's
                        // iterator is used; no ambiguity check is made on this path.
                        if (entities.size() > 0)
                            resource = (ManagedEntity) entities.values()
                                    .iterator().next();
                        else {
                            log(false, "Expecting jws/jpd/jpf entity with attrs "
                                    + idMap);
                        }
                    } else
                        log(false,
                                "Expecting jws/jpd/jpf type mapping in "
                                        + me.getPropertyMap());
                }
            }
        } else if (entityType != null) {
            // tryResource is set only for the transactional data source type and allows one more
            // lookup under a second data-source entity type when the first finds nothing.
            boolean tryResource = false;
            Map match = new HashMap();
            match.put("resourceID", resourceId);
            // Data sources are matched on dataSourceID while the JMS destination, JMS topic and
            // mail session types are all matched on elementID; any other non-null type returns
            // null before a lookup is made.
            if (entityType.equals("J2EE.JDBC.TxDataSource")) {
                match.put("dataSourceID", refId);
                tryResource = true;
            } else if (entityType.equals("J2EE.JMS.Destination")) {
                match.put("elementID", refId);
            } else if (entityType.equals("J2EE.JMS.Topic"))
                match.put("elementID", refId);
            else if (entityType.equals("J2EE.Mail.Session"))
                match.put("elementID", refId);
            else
                return null;
            
            Map entities = infraModel.getManagedEntityByIDMap(entityType,
                    match, null);
            if (entities.size() == 0 && tryResource) {
                // try IBM.J2EE.JDBC.DataSource
                entities = infraModel.getManagedEntityByIDMap(
                        "IBM.J2EE.JDBC.DataSource", match, null);
            }
            // Exactly one match is required; for two or more the reference is logged as ambiguous
            // and null is returned.
            if (entities.size() == 1)
                resource = (ManagedEntity) entities.values().iterator().next();
            else if (entities.size() > 1)
                log(false, "Ambiguous reference for " + entityType
                        + match.toString());
            else
                log(false, "Unable to find referenced resource " + refId + ":"
                        + entityType);
        }
        return resource;
    }

    /**
     * Adds JAVA_IMPL_EDGE edges for inheritance using two rules. A class vertex with a
     * superClassID and no methodID receives a copy of each method vertex of its superclass in the
     * same module and component, with an edge from the copy to the inherited method. A method
     * vertex whose declaringClassID differs from its classID is linked to the single matching
     * method of the declaring class.
     */
    private void _createMethodImplEdges() {
        // Iterates over a snapshot of the vertex set, so the method vertices created inside the
        // loop are not visited themselves.
        Iterator it = new ArrayList(_model.getVertexSet()).iterator();
        while (it.hasNext()) {
            J2EEDependencyVertex v = (J2EEDependencyVertex) it.next();
            Map map = v.getIDMap();
            String superClassId = (String)map.get("superClassID");
            String method = (String) map.get("methodID");
            if (superClassId != null && method == null) {
                // a subclass: give it the methods of its superclass
                String classId = (String) map.get("classID");
                String compId = (String) map.get("componentID");
                String moduleId = (String) map.get("moduleID");
                // The query keeps the subclass's module and component, so a superclass in another
                // component is not matched.
                Map querMap = new HashMap();
                querMap.put("classID", superClassId);
                querMap.put("componentID", compId);
                querMap.put("moduleID", moduleId);
                List resList = _model
                        .findVerticesByPredicate(new SimpleMapPredicate(
                                querMap));
                Iterator rIt = resList.iterator();
                while (rIt.hasNext()) {
                    J2EEDependencyVertex rv = (J2EEDependencyVertex) rIt.next();
                    String meth = (String) rv.getIDMap().get("methodID");
                    // Only method vertices of the superclass are copied; the superclass's own
                    // class vertex is skipped because it has no methodID.
                    if (meth != null) {
                        // The copy keeps every ID of the inherited method, entityTypeID and
                        // methodID included, and changes only classID; for example B extending A
                        // turns vertex A.foo into B.foo under B, with an edge from B.foo to A.foo.
                        Map methMap = new HashMap(rv.getIDMap());
                        methMap.put("classID",classId);
                        J2EEDependencyVertex implMeth = _model.createVertex(methMap, v.getName());
                        
                        J2EEDependencyEdge edge = new J2EEDependencyEdge(implMeth,
                                rv, J2EEDependencyRepository.JAVA_IMPL_EDGE);
                        _model.addEdge(edge);
                    }
                }
            }
            String declaringClass = (String) map.get("declaringClassID");
            String className = (String) map.get("classID");
            // Applies to method vertices only; a vertex whose declaring class equals its own class
            // is not inherited and gets no edge.
            if (declaringClass != null && !declaringClass.equals(className)
                    && method != null) {
                // found an inherited impl link
                // find the baseMethod
                String moduleId = (String) map.get("moduleID");
                String compId = (String) map.get("componentID");

                Map querMap = new HashMap();
                List declaringMethods = _model.getBestMatchVerticesForClassMethod(
                        moduleId, compId, declaringClass, method, true);
                // Zero or several candidates produce only a warning and no edge.
                if (declaringMethods.size() == 1) {
                    J2EEDependencyVertex declaringMethod = (J2EEDependencyVertex) declaringMethods
                            .get(0);
                    J2EEDependencyEdge edge = new J2EEDependencyEdge(v, declaringMethod,
                            J2EEDependencyRepository.JAVA_IMPL_EDGE);
                    _model.addEdge(edge);

                } else {
                    log(false, "Warning: expecting exactly one declaring method "
                            + moduleId
                            + ":"
                            + compId
                            + ":"
                            + declaringClass
                            + ":"
                            + method
                            + " for "
                            + v.getName() + ", found " + declaringMethods);
                }

            }
        }
    }

    /**
     * Builds the logical EJB model of one module. A message-driven bean is linked from its
     * configured destination to its onMessage method and on to the JMS destination resource. Any
     * other bean has its remote, local, local-home and home interfaces linked to bean methods, and
     * then its own methods, its superclasses' methods and its generated classes are modeled.
     */
    private void _createEJBLogicalModel(InfrastructureModel infraModel,
            J2EEModuleDescriptionIF moduleDesc) {
        Iterator comIt = moduleDesc.getComponents().iterator();
        while (comIt.hasNext()) {
            J2EEComponentIF com = (J2EEComponentIF) comIt.next();
            J2EEEjbIF ejb = (J2EEEjbIF) com.getJar();
            // Message-driven beans are recognised by exact component type; they get no interface
            // or class-repository modeling.
            if (com.getType().equals("J2EE.Component.EJB.MessageDriven")) {
                // create the dependency on the configured message destination
                ManagedEntity me = com.getManagedEntity();
                if (me != null) {
                    String destination = (String) me.getPropertyMap().get(
                            "destinationJndiNameID");
                    if (destination != null) {

                        // The onMessage vertex is built from module, component and bean class IDs,
                        // with a last argument of the form bean class plus ".onMessage()", for
                        // example com.x.Bean.onMessage().
                        J2EEDependencyVertex methodVertex = _model
                                .createVertex(_model.createIDMap(
                                        "J2EE.Component.EJB.Instrumentable.Method",
                                        moduleDesc.getName(), com.getName(), ejb
                                                .getEjbClass(), "onMessage", ejb
                                                .getEjbClass()
                                                + ".onMessage()"), null);
                        Map comEntity = com.getManagedEntity().getPropertyMap();
                        // The dependency vertex reuses the component's resourceID, moduleID and
                        // componentID and takes the destination JNDI name as referenceID, the same
                        // keys a J2EE.Component.Dependency entity carries.
                        Map idMap = new HashMap();
                        idMap
                                .put("entityTypeID",
                                        "J2EE.Component.Dependency");
                        idMap.put("resourceID", comEntity.get("resourceID"));
                        idMap.put("moduleID", comEntity.get("moduleID"));
                        idMap.put("componentID", comEntity.get("componentID"));
                        idMap.put("referenceID", destination);
                        J2EEDependencyVertex destVertex = _model
                                .checkAndCreateVertex(idMap, null);
                        // The CALL edge runs from the destination dependency to onMessage, the
                        // direction in which messages arrive.
                        J2EEDependencyEdge edge = new J2EEDependencyEdge(
                                destVertex, methodVertex,
                                J2EEDependencyRepository.CALL_EDGE);
                        _model.addEdge(edge);
                        // resolve the actual resource from the managed
                        // env
                        ManagedEntity resourceEntity = resolveResource(
                                infraModel, "J2EE.JMS.Destination", destination,
                                (String) comEntity.get("resourceID"));
                        if (resourceEntity != null) {
                            J2EEDependencyVertex resource = _model
                                    .checkAndCreateVertex(resourceEntity
                                            .getPropertyMap(), null);
                            edge = new J2EEDependencyEdge(
                                    resource,
                                    destVertex,
                                    "LOGICAL_IMPL");
                            _model.addEdge(edge);
                        }

                    }
                }
            } else {
                // The class repository is closed in the finally block, so it is released even when
                // modeling throws.
                ClassRepository repository = ejb.createClassRepository();
                try {
                    // A bean without a bean class is given no logical model.
                    if (ejb.getEjbClass() != null) {

                        // Remote and local interfaces are each mapped to the bean class; a null or
                        // empty interface name is skipped.
                        if (ejb.getRemote() != null && ejb.getRemote().length() > 0)
                            modelEjbImpl(moduleDesc.getName(), com.getName(), ejb
                                    .getEjbClass(), ejb.getRemote(), repository);
                        if (ejb.getLocal() != null && ejb.getLocal().length() > 0)
                            modelEjbImpl(moduleDesc.getName(), com.getName(), ejb
                                    .getEjbClass(), ejb.getLocal(), repository);
                        // Home interfaces map to bean methods with an "ejb" prefix, so create maps
                        // to ejbCreate; a stub class, when present, maps to the home under
                        // unchanged method names.
                        if (ejb.getLocalHome() != null && ejb.getLocalHome().length() > 0) {
                            modelHomeImpl(moduleDesc.getName(), com.getName(), ejb
                                    .getEjbClass(), ejb.getLocalHome(), repository,
                                    "ejb");
                            if (ejb.getLocalHomeStub() != null)
                                modelHomeImpl(moduleDesc.getName(), com.getName(),
                                        ejb.getLocalHomeStub(), ejb.getLocalHome(),
                                        repository, null);
                        }
                        if (ejb.getHome() != null && ejb.getHome().length() > 0) {
                            modelHomeImpl(moduleDesc.getName(), com.getName(), ejb
                                    .getEjbClass(), ejb.getHome(), repository, "ejb");
                            if (ejb.getHomeStub() != null)
                                modelHomeImpl(moduleDesc.getName(), com.getName(), ejb
                                        .getHomeStub(), ejb.getHome(), repository,
                                        null);
                        }

                        // model the methods of the bean class and its superclasses
                        modelEjbMethods(moduleDesc.getName(), com.getName(), ejb
                                .getEjbClass(), repository);
                        Iterator it = ejb.getEjbSuperclasses().iterator();
                        while (it.hasNext()) {
                            Instrumentable instr = (Instrumentable) it.next();
                            modelEjbMethods(moduleDesc.getName(), com.getName(),
                                    instr.getClassName(), repository);
                        }
                        it = ejb.getGeneratedClasses().iterator();
                        while (it.hasNext()) {
                            String generated = (String) it.next();
                            modelGeneratedEjb(moduleDesc.getName(), com.getName(),
                                    generated, ejb.getEjbClass(), repository);
                        }
                    }
                } finally {
                    repository.close();
                }
            }
        }
    }

    /**
     * For each method declared by the interface, creates an interface method vertex under an
     * interface class vertex and a bean method vertex of the same name, and adds a LOGICAL_IMPL
     * edge from bean method to interface method. If the interface cannot be loaded or any step
     * throws, the failure is logged and the remaining methods are not modeled.
     */
    private void modelEjbImpl(String moduleName, String compName,
            String ejbClass, String intf, ClassRepository repository) {
        try {
            JavaClass bean = repository.getJavaClass(intf);
            Map classMap = new HashMap();
            classMap.put("moduleID", moduleName);
            classMap.put("componentID", compName);
            classMap.put("ejbClassID", ejbClass);
            // The interface class vertex carries both the interface as classID and the bean as
            // ejbClassID, and is typed EJB_NON_INSTRUMENTABLE.
            classMap.put("classID", intf);
            classMap.put("entityTypeID", "EJB_NON_INSTRUMENTABLE");
            J2EEDependencyVertex classVertex = _model.checkAndCreateVertex(
                    classMap, null);
            // Each declared method is handled by name only, so overloaded methods produce
            // identical ID maps.
            Method[] ms = bean.getMethods();
            for (int i = 0; i < ms.length; i++) {
                // create the base interface method vertex
                Map methodMap = new HashMap(classMap);
                String mName = ms[i].getName();
                methodMap.put("methodID", mName);
                methodMap.put("entityTypeID",
                        "EJB_NON_INSTRUMENTABLE_METHOD");

                J2EEDependencyVertex methodVertex = _model.createVertex(
                        methodMap, classVertex.getName());
                // resolve ejb class method and push the edge
                methodMap = new HashMap(classMap);
                methodMap.remove("ejbClassID");
                methodMap.remove("entityTypeID");
                methodMap.put("classID", ejbClass);
                methodMap.put("methodID", mName);

                J2EEDependencyVertex ejbMethod = _model.checkAndCreateVertex(
                        methodMap, "EJB_NON_INSTRUMENTABLE_METHOD");
                J2EEDependencyEdge edge = new J2EEDependencyEdge(ejbMethod,
                        methodVertex,
                        "LOGICAL_IMPL");
                _model.addEdge(edge);
                log(false, "Modeling interface class logical edge " + edge);

            }
        } catch (Exception e) {
            log(false, "Cannot modeling logical methods from ejb interface to bean : "
                    + e.getMessage() + ". Just model the create method");
        }
    }

    /**
     * Links each bean method to a method of the same name on a generated class. A vertex for the
     * generated class is created first, then every vertex matching the bean's module, component
     * and class is copied onto the generated class with a LOGICAL_IMPL edge from the copy to the
     * bean method. An exception is logged and ends the modeling of this generated class.
     */
    private void modelGeneratedEjb(String moduleName, String compName,
            String generated, String ejbClass, ClassRepository repository) {
        try {
            JavaClass bean = repository.getJavaClass(ejbClass);
            Map classMap = new HashMap();
            classMap.put("moduleID", moduleName);
            classMap.put("componentID", compName);
            classMap.put("classID", ejbClass);
            Map generatedClassMap = new HashMap(classMap);
            // vertex for the generated class
            generatedClassMap.put("classID", generated);
            J2EEDependencyVertex generatedClassVertex = _model
                    .checkAndCreateVertex(generatedClassMap,
                            "EJB_NON_INSTRUMENTABLE");
            // then all ejb implementation methods
            classMap.put("methodID", "$");
            List l = _model.findVerticesByPredicate(new SimpleMapPredicate(
                    classMap));
            for (int i = 0; i < l.size(); i++) {
                J2EEDependencyVertex ejbM = (J2EEDependencyVertex) l.get(i);
                // create the inherited method vertex on the generated class
                Map methodMap = new HashMap(ejbM.getIDMap());
                methodMap.put("classID", generated);
                methodMap
                        .put("entityTypeID", "EJB_NON_INSTRUMENTABLE_METHOD");

                J2EEDependencyVertex methodVertex = _model
                        .checkAndCreateVertex(methodMap, null);

                J2EEDependencyEdge edge = new J2EEDependencyEdge(methodVertex,
                        ejbM, "LOGICAL_IMPL");
                _model.addEdge(edge);
                log(false, "Modeling generated class logical edge " + edge);

            }
        } catch (Exception e) {
            log(false, "Cannot modeling logical methods from ejb interface to bean : "
                    + e.getMessage() + ". Just model the create method");
        }
    }

    /**
     * Creates one class vertex for the bean class and one method vertex per method declared in it,
     * both through checkAndCreateVertex with a non-instrumentable type. The class vertex holds the
     * class both as classID and as ejbClassID, and each method map extends it with methodID.
     * Nothing is created when the class cannot be loaded; the exception is only logged.
     */
    private void modelEjbMethods(String moduleName, String compName,
            String ejbClass, ClassRepository repository) {
        try {
            JavaClass bean = repository.getJavaClass(ejbClass);
            Map classMap = new HashMap();
            classMap.put("moduleID", moduleName);
            classMap.put("componentID", compName);
            classMap.put("ejbClassID", ejbClass);
            classMap.put("classID", ejbClass);
            J2EEDependencyVertex classVertex = _model.checkAndCreateVertex(
                    classMap, "EJB_NON_INSTRUMENTABLE");
            Method[] ms = bean.getMethods();
            for (int i = 0; i < ms.length; i++) {
                // create the bean method vertex
                Map methodMap = new HashMap(classMap);
                String mName = ms[i].getName();
                methodMap.put("methodID", mName);

                J2EEDependencyVertex methodVertex = _model
                        .checkAndCreateVertex(methodMap,
                                "EJB_NON_INSTRUMENTABLE_METHOD");
            }
        } catch (Exception e) {
            log(false, "Cannot modeling logical methods from ejb interface to bean : "
                    + e.getMessage() + ". Just model the create method");
        }
    }

    /**
     * Maps each method of a home class to a method of ejbClass and adds a LOGICAL_IMPL edge from
     * the ejbClass method to the home method, with both vertices typed
     * J2EE.Component.EJB.Instrumentable.Method. With a prefix, the target name is the prefix
     * followed by the method name with its first letter upper-cased; with a null prefix, the name
     * is unchanged.
     */
    private void modelHomeImpl(String moduleName, String compName,
            String ejbClass, String homeClass, ClassRepository repository,
            String prefix) {
        try {
            JavaClass javaClass = repository.getJavaClass(homeClass);
            Method[] ms = javaClass.getMethods();
            for (int i = 0; i < ms.length; i++) {
                Map methodMap = new HashMap();
                String mName = ms[i].getName();
                methodMap.put("moduleID", moduleName);
                methodMap.put("componentID", compName);
                methodMap.put("classID", homeClass);
                methodMap.put("methodID", mName);
                methodMap.put("entityTypeID",
                        "J2EE.Component.EJB.Instrumentable.Method");
                // The home method vertex is created first so that its ID map can be copied for the
                // ejbClass side, changing only classID and methodID.
                J2EEDependencyVertex i_method = _model.checkAndCreateVertex(
                        methodMap, null);
                methodMap = new HashMap(methodMap);
                methodMap.put("classID", ejbClass);
                // For example prefix "ejb" turns create into ejbCreate and findByKey into
                // ejbFindByKey, while a stub call passes prefix null so create on the stub maps to
                // create on the home.
                mName = prefix != null ? prefix
                        + Character.toUpperCase(mName.charAt(0))
                        + mName.substring(1) : mName;
                methodMap.put("methodID", mName);
                J2EEDependencyVertex ejbMethod = _model.checkAndCreateVertex(
                        methodMap, null);
                J2EEDependencyEdge edge = new J2EEDependencyEdge(ejbMethod,
                        i_method,
                        "LOGICAL_IMPL");
                _model.addEdge(edge);
                log(false, "Modeling logical edge " + edge);

            }
        } catch (Exception e) {
            // When the home class cannot be loaded or a step throws, a single ejbCreate to create
            // edge is modeled instead; edges added before the failure remain in the repository
            // alongside it.
            log(false, "Cannot modeling logical methods from ejb home to bean : "
                    + e.getMessage() + ". Just model the create method");

            Map methodMap = new HashMap();
            methodMap.put("moduleID", moduleName);
            methodMap.put("componentID", compName);
            methodMap.put("classID", ejbClass);
            methodMap.put("methodID", "ejbCreate");
            methodMap.put("entityTypeID",
                    "J2EE.Component.EJB.Instrumentable.Method");
            J2EEDependencyVertex ejbMethod = _model.checkAndCreateVertex(
                    methodMap, null);

            // The fallback copies the ejbCreate map and changes only classID and methodID, so both
            // ends share module, component and type.
            methodMap = new HashMap(methodMap);
            methodMap.put("classID", homeClass);
            methodMap.put("methodID", "create");
            J2EEDependencyVertex i_method = _model.checkAndCreateVertex(
                    methodMap, null);
            J2EEDependencyEdge edge = new J2EEDependencyEdge(ejbMethod,
                    i_method,
                    "LOGICAL_IMPL");
            _model.addEdge(edge);

        }
    }

    /**
     * Each ActionServlet vertex of the module marks a component whose process method gets a CALL
     * edge to every Struts action method vertex of that component named execute.
     */
    private void _createWebAppLogicalModel(
            J2EEModuleDescriptionIF moduleDesc) {
        // link the process method of every struts ActionServlet in this module
        // to the execute methods of the struts actions in the same component
        Map idMap = new HashMap();
        idMap.put("moduleID", moduleDesc.getName());
        idMap.put("entityTypeID", "J2EE.Component.WebApp.Servlet.Instrumentable");
        idMap.put("classID", "org.apache.struts.action.ActionServlet");
        // Only servlet vertices of the instrumentable servlet type whose class is ActionServlet
        // are matched, and only within this module.
        List vs = _model.findVerticesByPredicate( new SimpleMapPredicate(idMap));
        Set actionSet = new HashSet();
        actionSet.add("execute");
        Iterator it = vs.iterator();
        while(it.hasNext()) {
            J2EEDependencyVertex vertex = (J2EEDependencyVertex)it.next();
            // now need actionservlet method
            Map jMap = new HashMap();
            jMap.put("moduleID", moduleDesc.getName());
            jMap.put("componentID", vertex.getIDMap().get("componentID"));
            jMap.put("classID", "org.apache.struts.action.ActionServlet");
            jMap.put("methodID", "process");
            // The process vertex is obtained per component through checkAndCreateVertex with the
            // non-instrumentable method type.
            J2EEDependencyVertex jMapV = _model.checkAndCreateVertex(jMap, "NON_INSTRUMENTABLE_METHOD");
            Map mMap = new HashMap();
            mMap.put("moduleID", moduleDesc.getName());
            mMap.put("componentID", vertex.getIDMap().get("componentID"));
            // methodID is given as a Set holding "execute" rather than as a String, and
            // SimpleMapPredicate receives that set as the value to match.
            mMap.put("methodID", actionSet);
            mMap.put("entityTypeID", "Apache.Struts.Action.Instrumentable.Method");
        
            // The search is limited to the same module and component as the servlet, so actions in
            // other components get no edge from this servlet.
            List l = _model.findVerticesByPredicate(new SimpleMapPredicate(mMap));
            Iterator mIt = l.iterator();
            
            while(mIt.hasNext()) {
                J2EEDependencyVertex impl = (J2EEDependencyVertex)mIt.next();
                J2EEDependencyEdge edge = new J2EEDependencyEdge( jMapV, impl, J2EEDependencyRepository.CALL_EDGE);
                _model.addEdge(edge);
            }
        }
        
    }
    /**
     * Writes to the analysis recorder and, when toManagerLog is true, to the info log as well;
     * when AC.ac() returns null nothing is written to either.
     */
    private void log(boolean toManagerLog, String msg) {
        if (AC.ac() != null) {
            AC.recorder().msg(LOG_TAG, msg);
            if (toManagerLog)
                Log.info.msg(LOG_TAG, msg);
        }
    }
}
