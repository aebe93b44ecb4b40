/*
 * Command-line tool that runs one maintenance command on the metric tables: resetting raw-tier
 * table metas, or aggregating, with or without purging, over a time range. Arguments are read by
 * position into a start time, an end time and a tier. Each command then runs the property and
 * data-manager setup, switches off AggregationManager.AGGREGATION_ON, and passes the work to the
 * AggregationManager owned by the metric TableManager. The process ends through System.exit(0)
 * unless an exception escapes main first.
 */
package com.renvolin.datamanager;

import com.renvolin.util.PropertyFile;

import java.text.SimpleDateFormat;

public class AggregationUtil {

    public static void main(String[] args) 
        throws Exception {

        if (args.length == 0) {
            printUsage();
        }
        else {
            // Each time argument must match MM/dd/yy HH:mm:ss as one argument, so the space inside
            // it must be quoted on the command line. A value that does not match throws
            // ParseException out of main before any setup runs.
            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
            // The defaults cover 0 to Long.MAX_VALUE and tier -1, which aggregateAndPurge treats
            // as every tier. Each extra argument overrides one default, so a start time can be
            // given without an end time.
            long startTime = 0;
            long endTime = Long.MAX_VALUE;
            int tier = -1;


            if (args.length > 1) {
                startTime = df.parse(args[1]).getTime();
            }
            if (args.length > 2) {
                endTime = df.parse(args[2]).getTime();
            }
            if (args.length > 3) {
                tier = Integer.parseInt(args[3]);
            }


            // resetmetas uses only the time range, so a tier argument is parsed and then ignored.
            // An unrecognised command does nothing and still exits with status 0.
            if (args[0].equals("resetmetas")) {
                PropertyFile.init();
                DataManager.init();
                AggregationManager.AGGREGATION_ON = false;

                TableManager tm = TableManager.getInstance(MetricTableDescriptor.getInstance());
                AggregationManager aggMan = tm.getAggregationManager();
                aggMan.resetMetas(tm, startTime, endTime);
            }
            else if (args[0].equals("aggregate")) {
                PropertyFile.init();
                DataManager.init();
                AggregationManager.AGGREGATION_ON = false;

                TableManager tm = TableManager.getInstance(MetricTableDescriptor.getInstance());
                AggregationManager aggMan = tm.getAggregationManager();
                aggMan.checkTierIntegrity();

                long rowProcessed = 0;
                // Repeats until aggregateAndPurge reports an error (-1) or nothing left to do
                // (Long.MIN_VALUE).
                while (rowProcessed != -1 && rowProcessed != Long.MIN_VALUE) {
                    rowProcessed = aggregateAndPurge(aggMan, startTime, endTime, tier, false);
                }
            }
            else if (args[0].equals("aggregatepurge")) {
                PropertyFile.init();
                DataManager.init();
                AggregationManager.AGGREGATION_ON = false;

                TableManager tm = TableManager.getInstance(MetricTableDescriptor.getInstance());
                AggregationManager aggMan = tm.getAggregationManager();
                aggMan.checkTierIntegrity();

                // A single pass with purging enabled runs before the loop, which then only
                // aggregates until it returns -1 or Long.MIN_VALUE.
                aggregateAndPurge(aggMan, startTime, endTime, tier, true);
                long rowProcessed = 0;
                while (rowProcessed != -1 && rowProcessed != Long.MIN_VALUE) {
                    rowProcessed = aggregateAndPurge(aggMan, startTime, endTime, tier, false);
                }
            }
        }

        System.exit(0);
    }


    /**
     * One pass over the given time range, on every tier or only on the one given (tier >= 0).
     */
    private static long aggregateAndPurge(AggregationManager aggMan, long startTime, long endTime, int tier, boolean purge) {
        // Any negative tier, not just the default -1, selects the overload without a tier. The
        // constant true and the purge flag are passed to both overloads alike.
        return tier < 0 ? aggMan.aggregateAndPurge(startTime, endTime, true, purge)
            : aggMan.aggregateAndPurge(startTime, endTime, tier, true, purge);
    }

    /**
     * Printed only when there are no arguments. main then still exits with status 0, so the exit
     * code cannot tell usage output from a completed command.
     */
    public static void printUsage() {
        System.out.println("Syntax: java "+AggregationUtil.class.getName()+" <command> <arguments ...>");

        System.out.println("Available commands:");
        System.out.println("\tresetmetas [<start time> <end time>]");
        System.out.println("\t- reset the table metas of the raw tier tables between <start time> and <end time> (if <start time> and <end time> is omitted, will reset all metas");
        System.out.println("\t*** WARNING: will delete aggregated tier tables ***");
        System.out.println("\n\taggregate [<start time> <end time> [ <tier> ]]");
        System.out.println("\t- do aggregation the table metas of the raw tier tables between <start time> and <end time> (if <start time> and <end time> is omitted, will reset all metas");
        System.out.println("\n\taggregatepurge [<start time> <end time> [ <tier> ]]");
        System.out.println("\t- a variation of \"aggregate\" command and will do purging along the way");
        System.out.println("\nExample:");
        System.out.println("\nExample:");
        System.out.println("\nExample:");
    }

}
