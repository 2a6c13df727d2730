package app.metric.query;

import entity.MetricContext;

import kotlin.jvm.functions.Function1;

import sqlite.SqlConnection;

public final class MetricFunction implements Function1 {
    public final int mode;
    public final MetricRepository repository;
    public final MetricContext context;

    public MetricFunction(MetricRepository metricRepository, MetricContext metricContext, int mode) {
        this.mode = mode;
        this.repository = metricRepository;
        this.context = metricContext;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        SqlConnection sqlConnection = (SqlConnection) obj;
        switch (mode) {
            case 0:
                return repository.contextInsertAdapter.insert(sqlConnection, context);
            default:
                return repository.contextWriter.write(sqlConnection, context);
        }
    }
}
