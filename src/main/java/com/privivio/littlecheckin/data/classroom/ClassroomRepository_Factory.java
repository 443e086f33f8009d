/*
 * Creates ClassroomRepository objects for javax.inject. It keeps four providers, and on each get()
 * pulls one value from each provider. Those values go to the ClassroomRepository constructor in
 * the order analytics, api, appDatabase, context. get() builds a new repository on every call,
 * while whether the four arguments are shared instances depends on the providers.
 */
package com.privivio.littlecheckin.data.classroom;

import android.content.Context;

import com.privivio.littlecheckin.data.database.AppDatabase;
import com.privivio.littlecheckin.data.network.API;

import unnamed.AnalyticsTracker;

import javax.inject.Provider;

public final class ClassroomRepository_Factory implements Provider<ClassroomRepository> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<API> apiProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Context> contextProvider;

  public ClassroomRepository_Factory(Provider<AnalyticsTracker> analyticsProvider,
      Provider<API> apiProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<Context> contextProvider) {
    this.analyticsProvider = analyticsProvider;
    this.apiProvider = apiProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClassroomRepository get() {
    // The four providers are asked in argument order. If any provider throws, no repository is
    // built.
    return newInstance(analyticsProvider.get(), apiProvider.get(), appDatabaseProvider.get(), contextProvider.get());
  }

  public static ClassroomRepository_Factory create(Provider<AnalyticsTracker> analyticsProvider,
      Provider<API> apiProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<Context> contextProvider) {
    return new ClassroomRepository_Factory(analyticsProvider, apiProvider, appDatabaseProvider, contextProvider);
  }

  /**
   * Builds a repository from already-obtained values, without going through any provider.
   */
  public static ClassroomRepository newInstance(AnalyticsTracker analytics, API api,
      AppDatabase appDatabase, Context context) {
    return new ClassroomRepository(analytics, api, appDatabase, context);
  }
}
