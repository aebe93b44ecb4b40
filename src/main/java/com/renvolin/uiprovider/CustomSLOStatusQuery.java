/*
 * Produces a per-entity variant of the promotion status table for one dashboard configuration,
 * chosen by the guid in the context's QUERY_CONTEXT map. It reuses the parent's hasMetric,
 * hasMatchSLO, querySLOStatus, queryAvailabilityStatus and getMaxRows. Each entity's property map
 * serves as the query context.
 */
package com.renvolin.uiprovider;

import com.renvolin.configuration.DashboardConfigManager;
import com.renvolin.configuration.EMCMetaData;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.model.meta.ManagedEntity;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CustomSLOStatusQuery extends CustomPromotionStatusQuery {
	public final static String AGGREGATION_KEY = "Aggregation_Key";

	@Override
	@SuppressWarnings("unchecked")	
	public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey) {
		_context = executeContextQueries();
		if ( _context == null ) return null;
		// SequenceNo takes guid's place as the first key and holds the row's position in the
		// table.
		String[] aggregationKeys = {"SequenceNo", "entityTypeID", "displayNameID"};
		for (int i=0; i<aggregationKeys.length; i++) keyIDs.add(aggregationKeys[i]);
	
		Cell[] templates = new Cell[4];
		for (int i=0; i<templates.length; i++) templates[i] = new SimpleCell();
		ResultData resultData = new ResultData(aggregationKeys.length, templates);
		for ( int i=0; i<aggregationKeys.length; i++ ) resultData.setKeyColumnName(i, aggregationKeys[i]);
		java.lang.String[] semantic = {
				"performance",
                "error",
				"load",
				"availability"
		};
		for ( int i=0; i<semantic.length; i++ ) resultData.setColumnName(i, semantic[i]);

		String guid = null;
		Map queryContext = (Map)_context.get("QUERY_CONTEXT");
		if ( queryContext != null ) guid = (String)queryContext.get("guid");
		// A missing guid, an unknown configuration or a null entity list each return the table
		// with column names but no rows.
		if ( guid == null) return resultData;
		
		EMCMetaData emcMetaData = DashboardConfigManager.getInstance().getEMCMetaData(guid);
		if ( emcMetaData == null ) return resultData;
		EntitySelection es = (EntitySelection) emcMetaData.getEntitySelections().get(0);
		Map entityFilter = es.getFilterMap();
		String entityType = es.getEntityType();			
				
		List meList = UIProviderManager.getInstance().queryEntitiesByCompositeKeys(entityType, entityFilter);
		if ( meList == null ) return resultData;
		int rowIndex = 0;
		int maxRows = getMaxRows();
		// Entities without metrics are skipped and not counted, so at most getMaxRows rows are
		// added. Example: if the third entity lacks metrics, the first two get sequence numbers 0
		// and 1, and the fourth gets 2.
		for (Iterator iter = meList.iterator(); iter.hasNext() && rowIndex<maxRows; ) {
			ManagedEntity me = (ManagedEntity) iter.next();
			if (!hasMetric(me)) continue;

			int[] status = new int[4];
			for (int j=0; j<3; j++) {
				if (hasMatchSLO(me.getPropertyMap(), semantic[j])) {
					status[j] = querySLOStatus(me.getPropertyMap(), semantic[j]);					
				} else {
					status[j] = CellTableSLOEventStatusEvaluator.STATUS_NA;
				}
			}
			status[3] = queryAvailabilityStatus(me.getPropertyMap());
			String[] rowKey = new String[aggregationKeys.length];
			rowKey[0] = String.valueOf(rowIndex);
			rowKey[1] = me.getIDProperty("entityTypeID");
			rowKey[2] = MEUtil.getDisplayLabel(me);
			Cell[] cell = new Cell[4];
			for (int j=0; j<cell.length; j++) {
				cell[j] = new SimpleCell(getStatusString(status[j]));
				cell[j].setToolTipValue(CellTableSLOEventStatusEvaluator.getStatusTooltip(status[j]));
			}
			resultData.addRow(rowKey, cell);
			// Each row carries its entity's property map, so callers can recover the entity behind
			// a row.
			resultData.setRowContext(rowKey, me.getPropertyMap());
			rowIndex++;
		}
		return resultData;
	}	
}
