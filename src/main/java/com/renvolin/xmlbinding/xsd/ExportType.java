package com.renvolin.xmlbinding.xsd;

/**
 * Configures one export. Separate flags choose events, metrics and full metrics, while filters,
 * entity types, columns and output settings narrow what is written and where. Time frame and data
 * grain are kept as free strings and are not checked here.
 */
public interface ExportType {

    String getMetricDataGrain();

    void setMetricDataGrain( String value );

    String getTimeFrame();

    void setTimeFrame( String value );

    boolean isExportEvent();

    void setExportEvent( boolean value );

    FiltersType getFilters();

    void setFilters( FiltersType value );

    boolean isExportMetric();

    void setExportMetric( boolean value );

    EntityTypes getEntityTypes();

    void setEntityTypes( EntityTypes value );

    OutputType getOutput();

    void setOutput( OutputType value );

    boolean isExportFullMetric();

    void setExportFullMetric( boolean value );

    ColumnsType getColumns();

    void setColumns( ColumnsType value );
}
