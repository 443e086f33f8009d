/*
 * Supplies PrivacyPolicyRepository instances from three providers: analytics, API and database.
 * Each get pulls one value from each provider and passes them to newInstance in the order the
 * repository constructor takes. create is a static wrapper around the constructor.
 */
package com.privivio.littlecheckin.data.privacypolicy;

import com.privivio.littlecheckin.data.database.AppDatabase;
import com.privivio.littlecheckin.data.network.API;

import unnamed.AnalyticsTracker;
import javax.inject.Provider;

public final class PrivacyPolicyRepository_Factory implements Provider {
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<API> apiProvider;
    private final Provider<AppDatabase> appDatabaseProvider;

    public PrivacyPolicyRepository_Factory(Provider<AnalyticsTracker> analyticsProvider, Provider<API> apiProvider, Provider<AppDatabase> appDatabaseProvider) {
        this.analyticsProvider = analyticsProvider;
        this.apiProvider = apiProvider;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public PrivacyPolicyRepository get() {
        // Each call builds a new repository. Whether the analytics, API and database objects are
        // shared depends on their providers.
        return newInstance(this.analyticsProvider.get(), this.apiProvider.get(), this.appDatabaseProvider.get());
    }

    public static PrivacyPolicyRepository_Factory create(Provider<AnalyticsTracker> analyticsProvider, Provider<API> apiProvider, Provider<AppDatabase> appDatabaseProvider) {
        return new PrivacyPolicyRepository_Factory(analyticsProvider, apiProvider, appDatabaseProvider);
    }

    public static PrivacyPolicyRepository newInstance(AnalyticsTracker analyticsTracker, API api, AppDatabase appDatabase) {
        return new PrivacyPolicyRepository(analyticsTracker, api, appDatabase);
    }
}
