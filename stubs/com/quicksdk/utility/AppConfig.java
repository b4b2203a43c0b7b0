/*
 * Stand-in for the host framework's app config: the app's settings, read from quicksdk.properties
 * on the class path. A system property of the same name stands before a setting.
 */
package com.quicksdk.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppConfig {
	private static final AppConfig INSTANCE = new AppConfig();
	private final Properties settings = new Properties();

	private AppConfig() {
		try (InputStream in = AppConfig.class.getResourceAsStream("/quicksdk.properties")) {
			settings.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("quicksdk.properties can't be read", e);
		}
	}

	public static AppConfig getInstance() {
		return INSTANCE;
	}

	public String getConfigValue(String key) {
		return System.getProperty(key, settings.getProperty(key));
	}

	public String getChannelType() {
		return getConfigValue("channel_type");
	}

	public String getProductCode() {
		return getConfigValue("product_code");
	}
}
