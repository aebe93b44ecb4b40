package com.renvolin.uiprovider;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.model.MMController;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.PropertyDescriptor;
import com.renvolin.model.meta.Repository;
import com.renvolin.service.ArgumentList;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *	Get a list of all attributes and operations of an MBean
 */
public class CustomMBeanQuery extends CustomQuery {

	private static final String LOG_TAG = "UIProvider.CustomMBeanQuery";
	
	public static final String PARAMETER_QUERY_TYPE = "Query_Type";
	
	public static final String TYPE_ATTRIBUTES = "attributes";
	public static final String TYPE_OPERATIONS  = "operations";

	protected QueryResult executeCustomQuery() {
		return null;
	}

	public ResultData executeCustomQuery(List keyIDs, String contextKey) {
		// execute the context queries
		_context = executeContextQueries();
		if(_context == null) return null;
		Map parameters = _queryDef.getParameters();
		String queryType = (String) parameters.get(PARAMETER_QUERY_TYPE);
		
		ResultData resultData = null;
		
		// Get the property types for MBean name, attributes and operations
		String[] propNames = {
			"J2EE.JMX.MBean.Name",
			"J2EE.JMX.MBean.Attributes",
			"J2EE.JMX.MBean.Operations"
		};
		List properties = new ArrayList();
		for(int i=0; i<propNames.length; i++) {
			MetaClass prop = Repository.getInstance().createMetaClassForAbstractType(
						propNames[i], null);
			properties.add(prop);		
		}
		
		List contextKeyList = new ArrayList();
		// resolveContext fills contextKeyList and returns one context map per combination. The
		// first pass of the loop creates resultData and every pass adds its rows to it.
		List newContextList = resolveContext(contextKeyList);
		String[] contextKeys = (String[]) contextKeyList.toArray(new String[contextKeyList.size()]);
		
		Iterator iterL = newContextList.iterator();
		while(iterL.hasNext()) {
			Map newContext = (Map) iterL.next();
			
			//	Column names depend on the query type
			String[] columnNames = null;
			
			if( TYPE_ATTRIBUTES.equals(queryType) ) {
				columnNames = new String[] {"Name", "Type", "Value", "Readable", "Writable", "Description"};
			}
			else if( TYPE_OPERATIONS.equals(queryType) ) {
				columnNames = new String[] {"Name", "ReturnType", "Parameters", "Description"};
			}
			else 
				throw new IllegalArgumentException("Unknown Query Type: "+_queryDef.getName());
		
			// Create the template array for ResultData
			Cell[] templates = new Cell[columnNames.length];
			for(int i=0; i<templates.length; i++) 
				templates[i] = new SimpleCell();
			
			if(resultData == null)
				resultData = new ResultData(contextKeyList.size()+1, templates);
			
			// Set the key and column names
			resultData.setKeyColumnName(0, "SeqNo");
			// keyIDs gains "SeqNo" and the context keys once per context. With several contexts
			// the names therefore repeat.
			keyIDs.add("SeqNo");
			int k=1;
			Iterator iter = contextKeyList.iterator();
			while(iter.hasNext()) {
				String key = (String) iter.next();
				resultData.setKeyColumnName(k++, key);
				keyIDs.add(key);
			}

			for(int i=0; i<columnNames.length; i++)
				resultData.setColumnName(i, columnNames[i]);

			Set keySet = new HashSet();

			try {
				// Construct a ServiceData object
				ServiceData serviceData = new ServiceData("Model");
				ArgumentList argList = new ArgumentList();
				argList.setProperty("Command", "ManagedEntities.Properties");
				argList.setProperty("Model", "InfrastructureModel");
				argList.setProperty("InfrastructureID", 
					ConfigurationManager.getInstance().getDefaultInfrastructureName());
				serviceData.setArgumentList(argList);
		
				// Prepare the QueryRequestResponse input argument
				QueryRequestResponse queryReqResp = new QueryRequestResponse();
				queryReqResp.setPropertyTypes(properties);
				queryReqResp.setQueryContext(newContext);
				if(contextKeys != null)
					queryReqResp.setContextKeys(contextKeys);
				else if(contextKey != null)
					queryReqResp.setContextKey(contextKey);
				serviceData.addInputData(queryReqResp);
		
				try {
					// Execute the service
					MMController.getInstance().getClientServiceRef().execute(serviceData);
				}
				catch(Exception ex) {
					Log.recordException(ex, LOG_TAG);
					// The exception is rethrown after logging and is caught again below. On
					// failure the partly filled result is still returned.
					throw ex;
				}
		
				Map resultMap = queryReqResp.getResultMap();
				int nRows = resultMap.size();
				Iterator iterJ = resultMap.entrySet().iterator();
				int seqNo = 0;
				for(int i=0; i<nRows; i++) {
					Map.Entry entry = (Map.Entry) iterJ.next();
					List keyList = (List) entry.getKey();
					
					String[] currentKey = new String[keyList.size()+1];
					for(int j=0; j<currentKey.length-1; j++) 
						currentKey[j+1] = (String) keyList.get(j);
					
					// keySet holds String arrays, which compare by identity. A freshly built key
					// is never contained in it, so this check never skips an entry.
					if(!keySet.contains(currentKey)) {
						keySet.add(currentKey);
						
						PropertyDescriptor propDesc = (PropertyDescriptor) entry.getValue();
		
						if(propDesc != null) {
							// Get attribute list and operation lists
							Map propertyMap = propDesc.getPropertyMap();
							Map attributes = (Map) propertyMap.get(properties.get(1));
							Map operations = (Map) propertyMap.get(properties.get(2));
							
							// Iterate depending on the query Type
							Iterator iter1 = 
								( TYPE_ATTRIBUTES.equals(queryType) ? attributes.values().iterator() : operations.values().iterator() );
							while(iter1.hasNext()) {
								Map attributeMap = (Map) iter1.next();
		
								// Keys ID is a combination of the seq No and context key
								String[] keys = currentKey.clone();
								// The sequence number makes each attribute or operation a distinct
								// row under the same context key. Slot 0 of currentKey is reserved
								// for it.
								keys[0] = String.valueOf(seqNo++);
				
								// Get the bucket corresponding to the key ID. Create if not present
								Cell[] cells = resultData.getRowData(keys);
								if(cells == null)
									cells = resultData.addBucket(keys);
									
								for(int j=0; j<columnNames.length; j++) {
									String columnValue = getPropertyValue(attributeMap, columnNames[j]);
									cells[j].setString(columnValue);
									cells[j].setToolTipValue(null);	// in case it was set in previous iteration 
									// The last column, Description, also becomes the tooltip of
									// the first (Name) cell when it is non-empty.
									if(j == columnNames.length - 1 && columnValue != null && columnValue.length() > 0) 
										cells[0].setToolTipValue(columnValue);
								}
							}
						}
						else {
							// Keys ID is a combination of the seq No and context key
							String[] keys = currentKey.clone();
							keys[0] = String.valueOf(seqNo++);
							
							Cell[] cells = resultData.getRowData(keys);
							if(cells == null)
								cells = resultData.addBucket(keys);
	
							for(int j=0; j<columnNames.length; j++) {
								cells[j].setString("");
								cells[j].setToolTipValue(null);	// in case it was set earlier
							}
						}
					}
				}
			}
			catch(ServiceExecutionException be) {
				Log.recordException(be, LOG_TAG);
			}
			catch(Exception e) {
				Log.recordException(e, LOG_TAG);
			}
		}		//	Loop over all contexts
		return resultData;			
	}

	private String getPropertyValue(Map propMap, String propName) {
		Object value = propMap.get(propName);
		if(value != null) {
			// Any object array is rendered in brackets, for example "[a, b]". Null gives "".
			if(value instanceof Object[]) {
				StringBuffer buf = new StringBuffer();
				buf.append("[");
				Object[] s = (Object[]) value;
				for(int i=0; i<s.length; i++) {
					if(i>0) buf.append(", ");
					buf.append(s[i]);
				}
				buf.append("]");
				return buf.toString();
			}
			return value.toString();
		}
		return "";
	}
	
}
