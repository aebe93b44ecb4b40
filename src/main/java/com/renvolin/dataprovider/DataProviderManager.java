/*
 * Keeps a single lazily created instance; creating it registers a client service named
 * DataProvider with the ClientServiceRegistry. That service handles the Query.DataSet.Chart
 * command: for each ChartQueryRequestData in the service input it builds a ChartMetadataSet with
 * the request's rendering ID and generated sample series that depend on the requested dataset
 * type, then appends the set to the output. Category, Pie and Interval values are random, while XY
 * values follow a fixed ramp whose length is the request's slot count. Other commands produce no
 * output.
 */
package com.renvolin.dataprovider;

import com.renvolin.admin.ChartMetadataSet;
import com.renvolin.service.ClientService;
import com.renvolin.service.ClientServiceRegistry;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ValueObject;

import java.util.Iterator;
import java.util.List;

/**
 * The DataProviderManager registers a client service that answers chart queries with sample datasets.
 */
public class DataProviderManager
{
    private static DataProviderManager _instance;

    /**
     * Static and assigned only in init, so it is set once the first getInstance call returns.
     */
    private static ClientServiceRegistry _clientServiceRegistry;

    private DataProviderManager()
    {
    }

    /**
     * Synchronized so that concurrent first calls create and register only one service; later
     * calls just return the instance.
     */
    public static synchronized DataProviderManager getInstance()
    {
        if(_instance == null)
        {
            _instance = new DataProviderManager();
            _instance.init();
        }
        return _instance;
    }

    private void init()
    {
        // get the registry
        _clientServiceRegistry = ClientServiceRegistry.getInstance();
        
	    // register the DPMClientService instance as a capability provider
	    _clientServiceRegistry.registerClientServices(
	    new DPMClientService("DataProvider"));
    }

    /**
     * Inner, non-static class, so each instance is tied to a DataProviderManager; it is created
     * only in init.
     */
    public class DPMClientService extends ClientService
    {

        DPMClientService(String name)
        {
            super(name);
        }

        /**
         * @see com.renvolin.service.ClientService#execute(ServiceData)
         */
        @Override
        public void execute(ServiceData serviceData)
        throws ServiceExecutionException
        {
            ValueObject argumentList = serviceData.getArgumentList();

            // A missing Command property makes this throw NullPointerException; any other command
            // leaves the output untouched.
            String command = argumentList.getProperty("Command");
            if(command.equals("Query.DataSet.Chart"))
            {
                List queryReqs = serviceData.getInputData();

                for (Iterator iter = queryReqs.iterator(); iter.hasNext();)
                {
                    // Every input element must be a ChartQueryRequestData, or the cast throws
                    // ClassCastException.
                    ChartQueryRequestData cqrd = (ChartQueryRequestData)iter.next();
                    cqrd.getSmartTime();
                    cqrd.getEndTime();
                    // Only the slot count is used below, where it sets the length of each XY
                    // series.
                    int nSlots = cqrd.getNSlots();
                    cqrd.getMetaObjects();
                    cqrd.getManagedEntities();
                    String chartDatasetType = cqrd.getChartDataSetType();

                    // output dataset
                    ChartMetadataSet chartDataset = new ChartMetadataSet();
                    chartDataset.setRenderingID(cqrd.getRenderingID());

                    // A null dataset type throws here; an unmatched type still yields a dataset
                    // that holds only the rendering ID, and it is added to the output.
                    if(chartDatasetType.equals("Category"))
                    {
                        chartDataset.setDatasetType("Category");
                        // categories: subdivide value axis
                        String[] categories = new String[] {"mon","tue","wed","thu","fri","sat","sun"};
                        // values to be displayed
                        String[] seriesNames = new String[] {"CreateAccount","EditAccount","Logon","AccountStatus"};
                        double[][] values = new double[seriesNames.length][];
                        for(int series = 0; series < seriesNames.length; series++)
                        {
                            // Each series is a random walk that starts in 1000..1999 and moves by
                            // a truncated step in -99..99 for each category, e.g. start 1500 with
                            // a raw step of -37.8 gives 1463.
                            int lastY = (int)(Math.random() * 1000.0 + 1000.0);
                            values[series] = new double[categories.length];
                            for(int i=0; i<categories.length; i++)
                            {
                                int y = lastY + (int)(Math.random() * 200.0 - 100.0);
                                lastY = y;
                                values[series][i] = y;
                            }
                        }
                        chartDataset.setSeriesNames(seriesNames);
                        chartDataset.setCategories(categories);
                        chartDataset.setValues(values);
                    }
                    else if(chartDatasetType.equals("XY"))
                    {
                        chartDataset.setDatasetType("XY");
                        String[] seriesNames = new String[] {"Dataset A","Dataset B"};
                        // values to be displayed
                        double[][] values = new double[seriesNames.length][];
                        for(int i = 0; i < seriesNames.length; i++)
                        {
                            // Deterministic: series i starts at 2i and each slot adds 0.45, so
                            // series 1 reads 2.45, 2.90, 3.35 and so on; nSlots of 0 gives empty
                            // rows, and a negative count throws NegativeArraySizeException.
                            double last = i * 2;
                            values[i] = new double[nSlots];
                            for(int j=0; j<nSlots; j++)
                            {
                                double y = last + 0.45;
                                values[i][j] = y;
                                last = y;
                            }
                        }
                        chartDataset.setSeriesNames(seriesNames);
                        chartDataset.setValues(values);
                    }
                    else if(chartDatasetType.equals("Pie"))
                    {
                        chartDataset.setDatasetType("Pie");
                        String[] categories = new String[] {"apples","pies","bananas","oranges"};

                        // A pie has a single row of values, one random integer in 1..10 per
                        // category.
                        double[][] values = new double[1][];
                        values[0] = new double[categories.length];

                        for(int i=0; i<categories.length; i++)
                        {
                            int y = (int)(Math.random() * 10.0 + 1.0);
                            values[0][i] = y;
                        }

                        chartDataset.setCategories(categories);
                        chartDataset.setValues(values);
                    }
                    else if(chartDatasetType.equals("Interval"))
                    {
                        chartDataset.setDatasetType("Interval");
                        // categories: subdivide value axis
                        String[] categories = new String[] {"apples","pies","bananas","oranges"};
                        // values to be displayed
                        String[] seriesNames = new String[] {"Peter","Helga","Franz","Olga"};
                        // Values are boxed Integers, and each end is its start plus 0..9, so no
                        // interval is inverted; e.g. start 4 with a raw offset of 7.3 ends at 11.
                        Integer[][] startValues = new Integer[seriesNames.length][categories.length];
                        Integer[][] endValues = new Integer[seriesNames.length][categories.length];

                        for(int series = 0; series < seriesNames.length; series++)
                        {
                            for( int i=0; i<categories.length; i++)
                            {
                                int y = (int)(Math.random() * 10.0 + 1.0);
                                startValues[series][i] = new Integer(y);
                                endValues[series][i] = new Integer(y+(int)(Math.random() * 10.0));
                            }
                        }

                        chartDataset.setCategories(categories);
                        chartDataset.setSeriesNames(seriesNames);
                        chartDataset.setStartValues(startValues);
                        chartDataset.setEndValues(endValues);
                    }

                    // One dataset is appended per request, in input order.
                    serviceData.addOutputData(chartDataset);
                }
            }
        }
    }
}
