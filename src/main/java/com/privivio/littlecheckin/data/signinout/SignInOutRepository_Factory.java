/*
 * Builds SignInOutRepository objects for dependency injection. get() pulls an AppDatabase from the
 * stored provider and passes it to newInstance, which calls the repository constructor, so every
 * get() call yields a new repository; create only wraps a provider in a factory.
 */
package com.privivio.littlecheckin.data.signinout;

import com.privivio.littlecheckin.data.database.AppDatabase;

import javax.inject.Provider;

public final class SignInOutRepository_Factory implements Provider<SignInOutRepository> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public SignInOutRepository_Factory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SignInOutRepository get() {
    return newInstance(appDatabaseProvider.get());
  }

  public static SignInOutRepository_Factory create(Provider<AppDatabase> appDatabaseProvider) {
    return new SignInOutRepository_Factory(appDatabaseProvider);
  }

  public static SignInOutRepository newInstance(AppDatabase appDatabase) {
    return new SignInOutRepository(appDatabase);
  }
}
