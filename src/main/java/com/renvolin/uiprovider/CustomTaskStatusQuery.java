/*
 * Lists every task held by the TaskStatusManager singleton as one table row keyed by task ID, with
 * name, status, step, elapsed time and last update time as columns. It first runs the context
 * queries and returns null if they give no context. Otherwise it appends taskID to the caller's
 * keyIDs list and builds the rows from the manager's current task status list.
 */
package com.renvolin.uiprovider;

import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.service.TaskStatus;
import com.renvolin.service.TaskStatusManager;

import java.util.Iterator;
import java.util.List;

public class CustomTaskStatusQuery extends CustomPromotionStatusQuery {
    @Override
    public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey) {
        _context = executeContextQueries();
        if (_context == null) {
            return null;
        }

        // determine rows to show
        String[] aggregationKeys = {"taskID", };
        // The key and column name arrays set both the keyIDs entries and the ResultData headers,
        // so the cell indexes below must follow their order.
        for (int i = 0; i < aggregationKeys.length; i++) {
            keyIDs.add(aggregationKeys[i]);
        }

        // determine columns
        String[] colNames = {"taskName", "status", "step", "elapsedTime", "lastUpdateTime", };

        Cell[] templates = new Cell[colNames.length];
        for (int i = 0; i < templates.length; i++) {
            templates[i] = new SimpleCell();
        }
        ResultData resultData = new ResultData(aggregationKeys.length, templates);
        for (int i = 0; i < aggregationKeys.length; i++) {
            resultData.setKeyColumnName(i, aggregationKeys[i]);
        }
        for (int i = 0; i < colNames.length; i++) {
            resultData.setColumnName(i, colNames[i]);
        }

        List taskList = TaskStatusManager.getInstance().getAllTaskStatus();
        Iterator iter = taskList.iterator();
        while (iter.hasNext()) {
            TaskStatus taskStatus = (TaskStatus) iter.next();

            // columns in the row
            String[] rowKey = new String[aggregationKeys.length];
            // There is only one key column, so rowKey holds just the task ID.
            rowKey[0] = taskStatus.getTaskID();
            
            String taskName = taskStatus.getName();
            String status = taskStatus.getStatus();
            String step = taskStatus.getStep();
            long startTime = taskStatus.getStartTime();
            long lastUpdateTime = taskStatus.getLastUpdateTime();
            
            Cell[] cell = new Cell[colNames.length];
            // A null name, status or step becomes an empty string here, not "n/a".
            cell[0] = new SimpleCell(taskName != null? taskName : "");
            cell[1] = new SimpleCell(status != null? status : "");
            cell[2] = new SimpleCell(step != null? step : "");
            // Elapsed time is computed at query time in milliseconds from
            // System.currentTimeMillis: a start time 5000 ms before the query gives 5000, while
            // the last update time is stored raw rather than as an age.
            cell[3] = new SimpleCell(new Long(System.currentTimeMillis() - startTime));
            cell[4] = new SimpleCell(new Long(lastUpdateTime));
            resultData.addRow(rowKey, cell);
        }
        return resultData;
    }
}
