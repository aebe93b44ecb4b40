package com.renvolin.analytics.impl;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class DBMetricDataReader
{
    /** Name of the data file */
    private String dataFileName;
    /** Managed entities array */
    private TruncManagedEntity[] managedEntities;
    /** Array list of managed entities */
    private ArrayList manEntitiesList;
    /** Array list of metric data */
    private ArrayList metricDataList;
    /** Array list of Visit Count metric data */
    private ArrayList vCntList;
    /** Name of metric to be read */
    private String metricName;
    /** Entry points vector */
    private ArrayList entryPoints;

    /**        Constructor  **/
    public DBMetricDataReader(String _dataFileName, String _mName)
    {
        //  Copy data file name
         this.dataFileName = new String (_dataFileName); 
         //  Copy metric name
         this.metricName = new String (_mName);
    }
    /** Accessor for the managed entities ArrayList of Obj  */
    public ArrayList getManagedEntities()
    {
        return manEntitiesList;
    }
    /** Accessor for the metric data   ArrayList of Obj  */
    public ArrayList gtetMetricData()
    {
        return metricDataList;
    }
    /** Accessor for the visit count data  ArrayList of Obj  */
    public ArrayList getVcntData()
    {
        return vCntList;
    }
    /** Accessor for the entry points of the execution graph  ArrayList of Obj  */
    public ArrayList getEntryPoints()
    {
        return entryPoints;
    }

    /**  Extract Data from file 
    //  This method performes the following steps:
    //      1) reads metric names and corresponding metric IDs;
    //      2) reads metric data (sum value, count value, timestamp etc.) for the specified
    //	     metric and for the visit count metric;
    //      3)  reads managed entities
    //      4) keeps only the managed entities that have matching metric data  */
    public void extractData(String delim) throws Exception
    {
        long startTime = System.currentTimeMillis();
        FileReader inDataFileReader = new FileReader(dataFileName);
        BufferedReader inDataBuffer = new BufferedReader(inDataFileReader);
        //  meID=0:instanceClassID=1:methodID=2:ref_TS=3:metricAbstractID=4:metricAbstractName=5
        String curData;
        String[] data_indicators =
                {"***** config_ids *****", "***** metrics *****",
                         "***** managed_entities *****"};
        //  me_id=0:element_id=1:element_name=2
        String[] data_fields =
                {"element_id,element_name",
                         "meID,instanceClassID,methodID,refTS,metricAbstractID,sample_sum,sample_count",
                         "me_id,callerClassID,callerMethodID,instanceClassID,methodID,entryPointID,entryPointTypeID,ref_ts"};

        //  Read metric names and corresponding metric IDs
        //  Vector of corresponding abstract metric IDs 
        ArrayList vcIDList = new ArrayList();
        ArrayList metricIDList = new ArrayList();
        // The first section maps IDs to metric names by line suffix; a line ending in both names
        // goes into both lists.
        while ((curData = inDataBuffer.readLine()) != null)
        {
            if (curData.equals(data_indicators[1]))
                break;
            if (curData.length() == 0)
                continue;
            String[] dataParts = curData.split(delim);
            // The match is a suffix test on the raw line, so any metric whose name ends with
            // "VisitCount" is also treated as a visit count.
            if (curData.endsWith("VisitCount"))
                vcIDList.add(new Double(dataParts[0].trim()));
            if (curData.endsWith(metricName))
                metricIDList.add(new Double(dataParts[0].trim()));
        }

        //	Read metric data for the specified metric 
        metricDataList = new ArrayList();
        vCntList = new ArrayList();
        while ((curData = inDataBuffer.readLine()) != null)
        {
            if (curData.equals(data_indicators[2]))
                break;
            if (curData.startsWith("*****") || curData.startsWith("meID")
                    || curData.startsWith("n=")
                    || curData.startsWith("sql=")
                    || curData.length() == 0)
                continue;
            String[] dataParts = curData.split(delim);
            if (curData.length() == 0
                    || dataParts[1].length() == 0
                    || dataParts[2].length() == 0)
                continue;
            // The fifth field is the abstract metric ID, compared as a Double against the IDs read
            // above.
            Double curMetricID = new Double(dataParts[4]);
            MetricData curMetricData =
                    new MetricData(curData.trim(), delim);
            {
                int curMEID = curMetricData.getmeID();
                if (vcIDList.contains(curMetricID))
                    vCntList.add(new MetricData(curMetricData));
                if (metricIDList.contains(curMetricID))
                    metricDataList.add(curMetricData);
            }
        }
        long endTime = System.currentTimeMillis();
        long elTime = (endTime - startTime) / 1000;
        System.out.println("Extract Data Time = " + elTime);
        startTime = endTime;
        //        Delete rows with common meIDs in the metric data and visit
        //        count data, adding their regular and visit count data respectively
        metricDataList = compressMetricData(metricDataList);
        vCntList = compressMetricData(vCntList);
        endTime = System.currentTimeMillis();
        elTime = (endTime - startTime) / 1000;
        System.out.println("Compress Data Time = " + elTime);
        //  Remove the data that has no match in the metric and visit count
        //  arrays
        ArrayList[] clearData = clearMetrcicData(metricDataList, vCntList);
        metricDataList = clearData[0];
        vCntList = clearData[1];
        //        Read managed entities
        manEntitiesList = new ArrayList();
        //        Read the remaining managed entities block
        while ((curData = inDataBuffer.readLine()) != null)
        {
            // The header line and section markers are skipped; fields 1 to 4 must be non-empty for
            // the row to be kept.
            if (curData.startsWith("*****") || curData.startsWith("me_id")
                    || curData.length() == 0)
                continue;
            String[] dataParts = curData.split(delim);
            boolean flag =
                    dataParts[1].length() == 0
                    || dataParts[2].length() == 0
                    || dataParts[3].length() == 0
                    || dataParts[4].length() == 0;
            if (flag)
                continue;
            TruncManagedEntity curManEnt =
                    new TruncManagedEntity(curData.trim(), delim);
            //  Fix the case of Root values with "n/a" methodID value
            if (dataParts[1].equals("n/a"))
            {
                curManEnt.setCallerMethodID("cgRoot");
                curManEnt.setcallerClassID("cgRoot");
            }
            manEntitiesList.add(curManEnt);
        }
        //  Delete Managed Entities entries for which we don't have matching metric data 
        manEntitiesList = clearManagedEntities(manEntitiesList, clearData[0]);
        inDataFileReader.close();
    }

    /**   This method removes managed entities that have no corresponding data in mData     */
    protected ArrayList clearManagedEntities(ArrayList trManEnt, ArrayList mData)
    {
        ArrayList clearManEnt = new ArrayList();
        /*  Iterate through the managed entities  */
        Iterator itManEnt = trManEnt.iterator();
        while (itManEnt.hasNext())
        {
            MetricData curNodeData = new MetricData();
            TruncManagedEntity curManEnt = (TruncManagedEntity) itManEnt.next();
            curNodeData.setInstClassID(curManEnt.getInstanceClassID());
            curNodeData.setMethodID(curManEnt.getMethodID());
            curNodeData.setmeID(curManEnt.getmeID());
            // The check depends on MetricData.equals comparing just the fields set on the probe.
            if (mData.contains(curNodeData))
                clearManEnt.add(curManEnt);
        }
        return clearManEnt;
    }

    /**
     * This method finds the intersection of the metric data and visit count data, and truncates
     * both data arrays
     */protected ArrayList[] clearMetrcicData(ArrayList metricData, ArrayList vcData)
    {
        ArrayList[] clearData = new ArrayList[2];
        /*  Iterate through the metric data array  */
        Iterator itM = metricData.iterator();
        while (itM.hasNext())
        {
            MetricData curMData = (MetricData) itM.next();
            boolean fDiff = false;
            Iterator itV = vcData.iterator();
            while (itV.hasNext())
                if (itV.next().equals(curMData))
                    fDiff = true;
            if (!fDiff)
                itM.remove();
        }
        Iterator itV = vcData.iterator();
        while (itV.hasNext())
        {
            MetricData curVCData = (MetricData) itV.next();
            boolean fDiff = false;
            Iterator itM1 = metricData.iterator();
            while (itM1.hasNext())
                if (itM1.next().equals(curVCData))
                    fDiff = true;
            if (!fDiff)
                itV.remove();
        }
        clearData[0] = metricData;
        clearData[1] = vcData;
        return clearData;
    }

    /**
     * Compress the array by adding data for the nodes with the same meID.
     * Entries that have already been merged are marked with meID -1 */
    protected ArrayList compressMetricData(ArrayList rawMetricData)
    {
        int indStart = 0;
        int nData = rawMetricData.size();
        MetricData[] inData = new MetricData[nData];
        inData = (MetricData[]) rawMetricData.toArray(inData);
        // The sort must group equal meIDs next to each other, because merging only walks
        // consecutive entries.
        Arrays.sort(inData);
        ArrayList compressedData = new ArrayList();
        int k = 0;
        for (k = 0; k < nData; k++)
        {
            int curMEID = inData[k].getmeID();
            // Entries already merged carry meID -1 and are skipped, so meIDs that are negative in
            // the input are dropped as well.
            if (curMEID < 0)
                continue;
            MetricData curData = new MetricData(inData[k]);
            // The sums are zeroed because updateData then adds in every entry of the group,
            // including the first one.
            curData.setsampleSum(0);
            curData.setsampleCount(0);
            int j = k;
            int nextMEID = curMEID;
            while (curMEID == nextMEID)
            {
                MetricData nextData = inData[j];
                curData.updateData(nextData);
                // The meID is overwritten in the caller's objects, so the input list is altered as
                // a side effect.
                inData[j].setmeID(-1);
                j++;
                if (j >= nData)
                    break;
                nextMEID = inData[j].getmeID();
            }
            curData.setmeID(curMEID); /*  Restore the value of meID  */
            compressedData.add(curData);
        }
        return compressedData;
    }
}
