package com.renvolin.datamanager;

import com.renvolin.dataexport.EventExportManager;
import com.renvolin.dataexport.ExportWork;
import com.renvolin.dataexport.FileDataWriter;
import com.renvolin.dataexport.MetricExportManager;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.util.FileUtil;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.StringToTime;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class AggregationExporter {
    private static final String LOG_TAG = "AggregationManager";

    private static final MetricExportManager METRIC_EXPORT_MANAGER = new MetricExportManager();
    private static final EventExportManager EVENT_EXPORT_MANAGER = new EventExportManager();

    // Time to keep the exported files,
    // older files are deleted. Default is to keep files
    // forever
    private static final long EXPORT_FILE_PURGE_TIME = new StringToTime(PropertyFile.getString("AggregationManager.ExportFilePurgeTime", "0s")).getElapsed();

    private static HashMap _exportDataWriters;

    private final ExportWork _exportConfig;

    // A new exporter is made for every window, so a failure is kept here until close of the
    // table's export.
    private static boolean _exportFailed;

    public AggregationExporter(ExportWork exportConfig) {
        _exportConfig = exportConfig;
    }

    public void export(TableMeta targetMeta, long startTime, long endTime, ResultData rd) {
        try {
            String subName = getName(targetMeta);

            // Chained configuration. Adding a metric manager and event
            // manager with their own prefix.
            FileDataWriter fileWriter = (FileDataWriter) _exportConfig.getWriter();
            // Output goes to a "<name>.tmp" subdirectory. close strips the suffix once the export
            // has finished.
            fileWriter.setSubDir(subName + ".tmp");
            _exportConfig.getWriter().setAppend(true);
            _exportConfig.getWriter().setPrefix("metric_");

            // Export metrics
            METRIC_EXPORT_MANAGER.exportAggregatedMetrics(rd, _exportConfig);
            // Closing here ends the metric file before the writer prefix changes to the event
            // file.
            _exportConfig.getWriter().close(); 
            
            // Export events
            _exportConfig.getWriter().setPrefix("event_");
            // The window length is passed as endTime - startTime. The meaning of 1000L is not
            // visible in this code.
            EVENT_EXPORT_MANAGER.export(_exportConfig, startTime, endTime, (endTime - startTime), 1000L);

            // Close file
            _exportConfig.getWriter().close();
            
        } catch (Throwable e) {
            _exportFailed = true;
            Log.info.msg(LOG_TAG,"Error while doing export");
            Log.err.recordException(e, LOG_TAG);
        }
    }

    public void close(TableMeta _targetMeta) {
        String name = getName(_targetMeta);

        try {
            FileDataWriter fileWriter = (FileDataWriter) _exportConfig.getWriter();
            fileWriter.close();

            // Remove the ".tmp" extension on all fully exported directories
            Log.info.msg(LOG_TAG,"Done with export of " + name);
            String outputDir = fileWriter.getOutputDirectory();
            File f = new File(outputDir);
            // This assumes the output directory ends in the four-character ".tmp" suffix. The
            // rename result is ignored.
            if (!_exportFailed) {
                f.renameTo(new File(outputDir.substring(0, outputDir.length() - 4)));
            }
            _exportFailed = false;

            // purge old files if export is setup to do so
            if (EXPORT_FILE_PURGE_TIME != 0) {
                FileUtil.deleteFileOlderThan(fileWriter.getOutDir(), EXPORT_FILE_PURGE_TIME);
            }
        } catch (IOException e) {
            Log.err.recordException(e, "Unable to close export " + name);
        }
    }

    public String getName(final TableMeta meta) {
        // This uses the last two underscore-separated parts of the table name; for example,
        // "agg_metric_hour_1" gives "hour_1". A name with no underscore throws
        // ArrayIndexOutOfBoundsException.
        String[] nameparts = meta.getName().split("_");
        int n = nameparts.length;
        return nameparts[n - 2] + "_" + nameparts[n - 1];
    }

}
