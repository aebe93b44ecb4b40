/*
 * Maps the names sum, mean, min and max to prototype aggregators built once at class load, and
 * hands out clones of them by name.
 */
package com.renvolin.datamanager;

import com.renvolin.dataprovider.AggregatedData;
import lombok.SneakyThrows;

import java.util.HashMap;
import java.util.Map;

//=============================================
public class AggregatorFactory {

    //=============================================
    private static Map _aggMap = new HashMap();

    //=============================================
    static {
        _aggMap.put("sum", new SumAggregator());
        _aggMap.put("mean", new MeanAggregator());
        _aggMap.put("min", new MinAggregator());
        _aggMap.put("max", new MaxAggregator());
    }


    //=============================================
    @SneakyThrows
    public static AggregatedData getInstance(String type) {
        // The lookup is an exact, case-sensitive key match, and a null or unknown name throws
        // IllegalArgumentException. @SneakyThrows lets a checked exception from clone() escape
        // without being declared.
        AggregatedData aggData = (AggregatedData)_aggMap.get(type);

        if (aggData == null)
            throw new IllegalArgumentException("unknown aggregator type: " + type);

        return ((AggregatedData)aggData.clone());
    }


    //=============================================
    private AggregatorFactory() {
    }
}
