package com.privivio.littlecheckin;

/** The build's constants, as the Android build would generate them (build type "release"). */
public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0";
}
