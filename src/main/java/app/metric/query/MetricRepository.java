package app.metric.query;

import app.continuation.EntityInsertAdapter;

import com.welredor.android.common.room.WelredorDb;

import database.AppDatabase;

public final class MetricRepository {
    public final AppDatabase database;
    public final EntityInsertAdapter metricInsertAdapter;
    public final EntityInsertAdapter contextInsertAdapter;
    public final MetricsEntityWriter metricWriter;
    public final MetricsEntityWriter contextWriter;

    public MetricRepository(WelredorDb welredorDb) {
        this.database = welredorDb;
        this.metricInsertAdapter = new EntityInsertAdapter(13);
        this.contextInsertAdapter = new EntityInsertAdapter(14);
        this.metricWriter = new MetricsEntityWriter(0);
        this.contextWriter = new MetricsEntityWriter(1);
    }
}
