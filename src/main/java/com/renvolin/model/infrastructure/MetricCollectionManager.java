/*
 * Singleton that gets configuration-change events and can scan model metadata for metric bindings.
 * The containing model is set after construction via setContainingModel, and setupMetricCollection
 * reads it, so that call must come first. processConfigChange only logs which kind of event
 * arrived. setupMetricCollection walks the meta classes used as metrics, groups each source type's
 * MIP bindings by abstract type and logs the entity type that holds each one. test walks all
 * collection configuration metadata and logs target entity types and display names.
 */
package com.renvolin.model.infrastructure;

import com.renvolin.configuration.AbstractEMCConfigManager;
import com.renvolin.configuration.EMCMetaData;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.mcc.MCConfigManager;
import com.renvolin.mip.MIP;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.MetaSourceIF;
import com.renvolin.model.meta.Metadata;
import com.renvolin.model.meta.Repository;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.xmlbinding.xsd.MIPBindingType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MetricCollectionManager {

    private static final String LOG_TAG = "MetricCollectionManager";
    /**
     * Created lazily on the first getInstance call.
     */
    private static MetricCollectionManager _instance = null;

    private boolean _trace = false;

    private InfrastructureModel _containingModel = null;

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized MetricCollectionManager getInstance() {
        if (_instance == null)
            _instance = new MetricCollectionManager();

        return _instance;
    }

    private MetricCollectionManager () {
    }

    /**
     * Package-private; the model is read, not copied, by setupMetricCollection.
     */
    void setContainingModel (InfrastructureModel containingModel) {
        _containingModel = containingModel;
    }

    /**
     * Only eventID is inspected; the other arguments are not read, and an ID matching no case does
     * nothing.
     */
    public void processConfigChange(EMCMetaData mcc, String guid, ManagedEntity model, int eventID) {
        //handle each of the different events that can occur here
        switch (eventID) {
        case AbstractEMCConfigManager.EVENT_ENTITY_DISCOVERED:
            Log.info.msg (LOG_TAG, "processConfigChange event: EVENT_ENTITY_DISCOVERED");            
            break;

        case AbstractEMCConfigManager.EVENT_EMC_CREATED:
            Log.info.msg (LOG_TAG, "processConfigChange event: EVENT_EMC_CREATED");
            break;

        case AbstractEMCConfigManager.EVENT_EMC_UPDATED:
            Log.info.msg (LOG_TAG, "processConfigChange event: EVENT_EMC_UPDATED");
            break;

        case AbstractEMCConfigManager.EVENT_EMC_DELETED:
            Log.info.msg (LOG_TAG, "processConfigChange event: EVENT_EMC_DELETED");
            break;
        }
    }

    private void setupMetricCollection () {
        Metadata metadata = _containingModel.getModelManager().getMetadata();

        // Map of Maps of MIPBindingType keyed by abstractType keyed by source type
        Map mipBindingsByMIPSourceID = new HashMap();

        Iterator metaClassIter = metadata.getMetaClasses().entrySet().iterator();
        while (metaClassIter.hasNext()) {
            Map.Entry entry = (Map.Entry) metaClassIter.next();
            MetaClass metaClass = (MetaClass) entry.getValue();
            String metaClassName = metaClass.getName();
            MetaSourceIF source = metaClass.getSource();
            String usageSemantic = metaClass.getUsageSemantic();
            // Calling equals on the literal means a meta class with a null usage semantic is
            // skipped rather than throwing.
            if ("metric".equals (usageSemantic)) {
                String sourceName = source.getSourceName();
                String sourceType = source.getSourceType();
                String sourceID = source.getSourceID();
                // The MIP is looked up by source ID, but grouping is by source type, so bindings
                // are read only from the first MIP met for each source type.
                MIP mip = _containingModel.getModelManager().getMIP (sourceID);
                Map mipBindingsByAbstractType = (Map) mipBindingsByMIPSourceID.get (sourceType);
                if (mipBindingsByAbstractType == null) {
                    mipBindingsByAbstractType = new HashMap();
                    mipBindingsByMIPSourceID.put (sourceType, mipBindingsByAbstractType);

                    // Map each abstract type to its MIP binding
                    if (mip.getMIPConfig().getMIPBindings() != null &&
                        mip.getMIPConfig().getMIPBindings().getBinding() != null) {
                        Iterator bindingIter = mip.getMIPConfig().getMIPBindings().getBinding().iterator();
                        while (bindingIter.hasNext()) {
                            MIPBindingType mipBinding = (MIPBindingType) bindingIter.next();
                            String abstractType = mipBinding.getAbstractType();
                            String concreteType = mipBinding.getConcreteType();
                            String concreteID = mipBinding.getConcreteID();
                            // A later binding with the same abstract type replaces an earlier one.
                            mipBindingsByAbstractType.put (abstractType, mipBinding);
                            // A null result means no entity type declares this property type,
                            // which is logged as an error.
                            MetaClass containingMetaClass = Repository.getInstance().getEntityMetaClassForPropertyType (abstractType);
                            if (containingMetaClass != null) {
                                Debug.info.msg (LOG_TAG, "Type: " + abstractType + " concreteID: " + concreteID + 
                                                " ContainingEntity: " + containingMetaClass.getName() +
                                                " MIP: " + mip.getName());
                            }
                            else {
                                Log.err.msg (LOG_TAG, "No entity type for metric: " + abstractType);
                            }
                        }
                    }
                }
            }
        }
        Debug.info.msg (LOG_TAG, "XXX");
    }

    private void test() {
        List mccMetaData = null;

        // A null list skips the whole walk.
        mccMetaData = MCConfigManager.getInstance().getAllEMCMetaData();

        if (mccMetaData != null) {
            Iterator mccIter = mccMetaData.iterator();
            while (mccIter.hasNext()) {
                EMCMetaData mccMetaDataItem = (EMCMetaData) mccIter.next();
                String displayName = mccMetaDataItem.getDisplayName();
                String description = mccMetaDataItem.getDescription();
                Map configDataMap = mccMetaDataItem.getConfigDataMap();
                String guid = mccMetaDataItem.getGUID();
                
                Iterator selectionIter = mccMetaDataItem.getEntitySelections().iterator();
                while (selectionIter.hasNext()) {
                    EntitySelection ec = (EntitySelection) selectionIter.next();

                    String emcClassId = ec.getEntityType();

                    Set targetEntityTypes = ec.getTargetEntityTypes();
                    Iterator targetIter = targetEntityTypes.iterator();
                    while (targetIter.hasNext()) {
                        String targetEntityType = (String) targetIter.next();
                        Debug.info.msg (LOG_TAG, "Target EntityType: " + targetEntityType);
                    }
                    boolean isTargetChildren = ec.isTargetChildren();
                    Map filterMap = ec.getFilterMap();
                    // Logs the display name once per filter entry; the entry's key and value are
                    // read but not logged.
                    Iterator filterIter = filterMap.entrySet().iterator();
                    while (filterIter.hasNext()) {
                        Map.Entry entry = (Map.Entry) filterIter.next();
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        Debug.info.msg (LOG_TAG, "ClassID: " + displayName);
                    }
                }
            }
        }
    }
}
