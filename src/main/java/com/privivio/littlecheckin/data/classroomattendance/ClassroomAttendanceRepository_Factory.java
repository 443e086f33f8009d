/*
 * Builds ClassroomAttendanceRepository instances for dependency injection from four providers:
 * analytics, API, database and clock. Each call to get asks every provider for a value and passes
 * the four values to newInstance in the order the repository constructor expects. create is a
 * static shortcut for the constructor, and newInstance builds a repository from ready objects
 * without any providers.
 */
package com.privivio.littlecheckin.data.classroomattendance;

import com.privivio.littlecheckin.data.database.AppDatabase;
import com.privivio.littlecheckin.data.network.API;

import unnamed.AnalyticsTracker;
import javax.inject.Provider;
import unnamed.TrueTimeClock;

public final class ClassroomAttendanceRepository_Factory implements Provider {
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<API> apiProvider;
    private final Provider<AppDatabase> appDatabaseProvider;
    private final Provider<TrueTimeClock> trueTimeProvider;

    public ClassroomAttendanceRepository_Factory(Provider<AnalyticsTracker> analyticsProvider, Provider<API> apiProvider, Provider<AppDatabase> appDatabaseProvider, Provider<TrueTimeClock> trueTimeProvider) {
        this.analyticsProvider = analyticsProvider;
        this.apiProvider = apiProvider;
        this.appDatabaseProvider = appDatabaseProvider;
        this.trueTimeProvider = trueTimeProvider;
    }

    @Override
    public ClassroomAttendanceRepository get() {
        // This class caches nothing, so every get builds a new repository. Whether each dependency
        // is new or shared depends on the provider behind it.
        return newInstance(this.analyticsProvider.get(), this.apiProvider.get(), this.appDatabaseProvider.get(), this.trueTimeProvider.get());
    }

    public static ClassroomAttendanceRepository_Factory create(Provider<AnalyticsTracker> analyticsProvider, Provider<API> apiProvider, Provider<AppDatabase> appDatabaseProvider, Provider<TrueTimeClock> trueTimeProvider) {
        return new ClassroomAttendanceRepository_Factory(analyticsProvider, apiProvider, appDatabaseProvider, trueTimeProvider);
    }

    public static ClassroomAttendanceRepository newInstance(AnalyticsTracker analyticsTracker, API api, AppDatabase appDatabase, TrueTimeClock trueTimeClock) {
        return new ClassroomAttendanceRepository(analyticsTracker, api, appDatabase, trueTimeClock);
    }
}
