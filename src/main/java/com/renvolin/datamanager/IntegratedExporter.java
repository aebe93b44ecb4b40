/*
 * Writes a tier's data as metric and event files, one output directory per time range, but only
 * while the clock is inside a daily interval. export starts on the day of the first queryable
 * table and splits each day's window into ranges of exportRange. Each range's tables are checked
 * against aggregation and earlier exports. A range that passes is written into a ".tmp" directory
 * through the shared export managers, and that directory is then renamed. A successful range moves
 * the exportTill mark of its tables through the AggregationManager's table manager, which lets
 * later calls skip finished work. Failures are counted per subdirectory in a static counter that
 * all instances share.
 */
package com.renvolin.datamanager;

import com.renvolin.dataexport.EventExportManager;
import com.renvolin.dataexport.ExportWork;
import com.renvolin.dataexport.FileDataWriter;
import com.renvolin.dataexport.MetricExportManager;
import com.renvolin.util.Counter;
import com.renvolin.util.FileUtil;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.StringToTime;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Exports the data of a tier as metric and event files, working together with
 * aggregation so that ranges still being aggregated are not exported.
 */
public class IntegratedExporter {
	private static final String LOG_TAG = "AggregationManager";
	
	private static final MetricExportManager METRIC_EXPORT_MANAGER = new MetricExportManager();
	private static final EventExportManager EVENT_EXPORT_MANAGER = new EventExportManager();
	/**
	 * Shared formatter for subdirectory names: two-digit year, month and day, an underscore, then
	 * the hour and minute of the range start.
	 */
	private static final DateFormat df = new SimpleDateFormat("yyMMdd_HHmm", Locale.getDefault());
	/** Export files older than this elapsed time are purged.
	 * Default is 0, which means never purge. */
	private static final long EXPORT_FILE_PURGE_TIME = new StringToTime(
			PropertyFile.getString("AggregationManager.ExportFilePurgeTime", "0s")).getElapsed();

	private static HashMap _exportDataWriters;
	/** Counts failed exports per output directory so that a failing
	 * export is not retried endlessly. */
	private static Counter _exportErrorCounter = new Counter();

	/**
	 * Holds the writer, which export and close cast to FileDataWriter, and is passed to both
	 * export managers.
	 */
	private ExportWork _exportConfig;
	private AggregationManager _aggMan;
	
	public IntegratedExporter(AggregationManager aggMan, ExportWork exportConfig) {
		_aggMan = aggMan;
		_exportConfig = exportConfig;
	}

	private long calculateDurationHours(long startHour, long endHour) {
		if (endHour < startHour) {
			return endHour - startHour;
		} else {
			return 24 - (startHour - endHour);
		}
	}
	
	/**
	 * @param startHour
	 * @param endHour
	 * @param time
	 * @return true if the hour of the given time lies in the interval
	 * [startHour, endHour); equal hours mean the whole day
	 */
	private boolean isInInterval(int startHour, int endHour, long time) {
		// Works on the hour of day in the default time zone. With startHour 22 and endHour 6 the
		// interval wraps midnight: hours 23 and 5 are inside, hour 6 is not.
		GregorianCalendar cal =  
			new GregorianCalendar(TimeZone.getDefault());
		cal.setTime(new Date(time));
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		if (endHour == startHour) {
			return true; 
		} else if (endHour > startHour) {
			return (hour >= startHour && hour < endHour);
		} else {
			return (hour >= startHour || hour < endHour);
		}
	}

	/**
	 * Exports the tier data in ranges of exportRange, while the current time
	 * is within the interval hours.
	 * @return true if some export was done
	 */
	public boolean export(Tier tier, int startHour, int endHour, 
			int intervalStartHour, int intervalEndHour, long exportRange, 
			long exportUnitInterval, long exportUnitDelay) {
		// Any Throwable raised during the pass is logged and turns into a false result.
		try {
			GregorianCalendar cal = 
				new GregorianCalendar(TimeZone.getDefault());
			FileDataWriter fileWriter = (FileDataWriter) _exportConfig.getWriter();
			
			// Appending lets the metric and event exports of one range write into the same
			// directory.
			fileWriter.setAppend(true);
			String exportDir = fileWriter.getOutDir();
			long intervalHours = calculateDurationHours(intervalStartHour, intervalEndHour);
			long intervalMillis = intervalHours * 3600*1000;
			// The interval is checked here before any work and again after each range, so a long
			// pass stops soon after the interval closes.
			if (!isInInterval(intervalStartHour, intervalEndHour, System.currentTimeMillis())) {
				return false;
			}
			// Purging runs at most once per call, and only when the output root already exists.
			if (EXPORT_FILE_PURGE_TIME != 0) {
				if (new File(exportDir).exists()) {
					FileUtil.deleteFileOlderThan(exportDir, EXPORT_FILE_PURGE_TIME);
				}
			}
			long startEndHours;
			// Hours of the daily export window: startHour 22 and endHour 2 give 24 - 20 = 4, and
			// equal hours give a full 24.
			if (endHour <= startHour) {
				startEndHours = 24 - (startHour - endHour);
			} else {
				startEndHours = endHour - startHour;
			}
			List metas = tier.getQueryableMetasDuring(0, Long.MAX_VALUE);
			if (metas.size() == 0)
				return false;
			// The first queryable meta's start time only picks the first day; its hour is replaced
			// by startHour, so ranges line up with the window start rather than with the data.
			long nextExportStartTime = ((TableMeta) metas.iterator().next()).getStartTime();
			cal.setTime(new Date(nextExportStartTime));
			cal.set(Calendar.HOUR_OF_DAY, startHour); //move to export start hour
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			nextExportStartTime = cal.getTimeInMillis();
			boolean someExportDone = false; 
			long endBound = System.currentTimeMillis();
			// Days advance in fixed 24-hour steps from that aligned start until the current time.
			for (long dayStartTime = nextExportStartTime; dayStartTime < endBound; dayStartTime += 1000 * 3600 * 24) {
				long nextDay = dayStartTime + 1000 * 3600 * 24;
				long windowEnd = dayStartTime + startEndHours * 3600 * 1000;
				// A range is taken only while it starts before both the next day and the window
				// end, and ends before now. With a 4-hour window starting at 22:00 and a 1-hour
				// range, the ranges tried start at 22:00, 23:00, 00:00 and 01:00.
				for (long startTime = dayStartTime; startTime < nextDay && startTime < windowEnd && startTime + exportRange < endBound; startTime += exportRange) {
					long endTime = startTime + exportRange;
					
					// we should not export a range that an aggregation process is 
					// still aggregating.

					// populate metas
					metas = tier.getMetasDuring(startTime, endTime-1);
					
					// A range is exported only if it has at least one meta with exportTill above
					// zero and none of those metas is still aggregating up to endTime. None may
					// already be exported up to endTime-1, and no queryable meta may be at a
					// different grain.
					boolean canExport = true;
					if (metas.size() == 0) {
						canExport = false;
					} else {
						boolean hasNewTable = false;
						for (Iterator it = metas.iterator(); it.hasNext(); ) {
							TableMeta meta = (TableMeta) it.next();
							// metas without any export yet are skipped
							long exportTill = meta.getExportTill(); 
							if (exportTill > 0) {
								hasNewTable = true;
								if (meta.isAggregating() && 
										(meta.getAggregateTill() <= endTime)) {
									canExport = false;
									break;
								}
								// A range from 22:00 has endTime 23:00; a meta exported up to
								// 22:59:59.999 (endTime-1) or later already covers it, so the
								// range is skipped.
								if (exportTill >= endTime-1) {
									canExport = false;
									break;
								}
							} else {
								continue;
							}
						}
						// If the table manager returns any queryable meta for this range at a
						// grain other than the tier's, the range waits.
						List metas2 = _aggMan.getTableManager().getQueryableMetas(
								startTime, 
								endTime - 1, /*exclusive*/ 
								tier.getGrainMillis());
						for (Iterator it = metas2.iterator(); it.hasNext(); ) {
							QueryMeta meta = (QueryMeta) it.next();
							if (meta.getGrainMillis() != tier.getGrainMillis()) {
								canExport = false;
								break;
							}
						}
						canExport = hasNewTable && canExport;
					}
					if (canExport) {
						df.setTimeZone(TimeZone.getDefault());
						
						String subDir = df.format(new Date(startTime));
						fileWriter.setSubDir(subDir);
						// An existing final directory marks the range as done, and after three
						// counted failures the range is no longer attempted.
						if (!new File(fileWriter.getOutputDirectory()).exists() &&
								_exportErrorCounter.getCount(subDir) < 3 &&
								metas.size() > 0) {
							try {
								Log.info.msg(LOG_TAG,
										"Working on export of ",
										new Date(startTime).toString(), 
										" to ", 
										new Date(endTime).toString(), 
										" output=", 
										fileWriter.getOutputDirectory());
								long exportStart = System.currentTimeMillis();

								fileWriter.setSubDir(
										subDir + ".tmp");

								// a leftover .tmp directory comes from an interrupted
								// export; start again from a clean directory
								if (new File(fileWriter.getOutputDirectory()).exists()) {
									FileUtil.deleteRecursive(fileWriter.getOutputDirectory());
								}

								// Metric and event files share one directory and are told apart by
								// these prefixes, which are set before each export call.
								_exportConfig.getWriter().setAppend(true);
								_exportConfig.getWriter().setPrefix("metric_");
								METRIC_EXPORT_MANAGER.export(_exportConfig,
										startTime, 
										endTime,
										exportUnitInterval,
										exportUnitDelay);
								_exportConfig.getWriter().setPrefix("event_");
								// Events are exported as one interval spanning the whole range.
								EVENT_EXPORT_MANAGER.export(_exportConfig,
										startTime,
										endTime,
										endTime - startTime,//interval
										1000);

								// The writer is closed before the rename, so the files are
								// complete before the directory loses its ".tmp" suffix.
								fileWriter.close();

								Log.info.msg(LOG_TAG,
										"Done with export of " +
										fileWriter.getOutputDirectory(),
										" in ", String.valueOf((System.currentTimeMillis() - exportStart) / 1000));
								// drop the ".tmp" suffix of the finished output directory
								String outputDir = fileWriter.getOutputDirectory();
								File f = new File(outputDir);
								// Removing the last four characters turns "X.tmp" into "X", the
								// directory name tested before a range is started.
								f.renameTo(new File(outputDir.substring(0, outputDir.length()-4)));
								someExportDone = true;
								// record how far each meta has been exported
								for (Iterator it = metas.iterator(); it.hasNext(); ) {
									TableMeta meta = (TableMeta) it.next();
									// oldMap is captured before setExportTill changes the meta,
									// and both are handed to updateMeta.
									Map oldMap = meta.toMap();
									// exportTill is capped at the meta's end time, so a table
									// ending inside the range is marked only up to its own end.
									meta.setExportTill(Math.min(meta.getEndTime(), endTime - 1));
									_aggMan.getTableManager().updateMeta(oldMap, meta);
								}
							} catch (Throwable th) {
								Log.info.msg(LOG_TAG, "Error while doing export");
								Log.info.recordException(th, LOG_TAG);
								// after repeated failures this range is skipped
								_exportErrorCounter.count(subDir);
							} finally {
								Log.info.msg(LOG_TAG,
										"Done with export of ",
										new Date(startTime).toString(), " to ",
										new Date(endTime).toString());
							}
						}
					}
					// stop once the current time leaves the export interval
					if (!isInInterval(intervalStartHour, intervalEndHour, System.currentTimeMillis())) {
						break;
					}
				}
			}
			if (!someExportDone) {
				Log.info.msg(LOG_TAG, "Found nothing to export. Pass control to aggregation.");
			}
			return someExportDone;
		} catch (Throwable th) {
			Log.info.msg(LOG_TAG, "Error while doing export");
			Log.info.recordException(th, LOG_TAG);
			return false;
		}
	}
	
	/**
	 * Flushes the current writer and drops the last four characters of its output directory, which
	 * assumes the ".tmp" name that export uses. Old files under the output root are purged when a
	 * purge time is set, and IOException is logged, not thrown.
	 */
	public void close(TableMeta _targetMeta) {
		String name = getName(_targetMeta);
		try {
			FileDataWriter fileWriter = (FileDataWriter) _exportConfig.getWriter();
			fileWriter.flush();
			Log.info.msg(LOG_TAG,
					"Done with export of " +
					name);
			String outputDir = fileWriter.getOutputDirectory();
			File f = new File(outputDir);
			f.renameTo(new File(outputDir.substring(0, outputDir.length()-4)));
			if (EXPORT_FILE_PURGE_TIME != 0) {
				FileUtil.deleteFileOlderThan(fileWriter.getOutDir(), EXPORT_FILE_PURGE_TIME);
			}
		} catch (IOException e) {
			Log.err.recordException(e,
					"Unable to close export " + name);
		}
	}
	
	/**
	 * Returns the last two underscore-separated parts of the meta name, so "a_b_c" gives "b_c"; a
	 * name with no underscore throws ArrayIndexOutOfBoundsException.
	 */
	public String getName(TableMeta meta) {
		String[] nameparts = meta.getName().split("_");
		int n = nameparts.length;
		return nameparts[n - 2] + "_" + nameparts[n-1];
	}
}
