/*
 * Loads the key-value pairs of build.prop in the system root directory into a Properties object
 * once, at construction.
 */
package com.tencent.huanji.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Reads the system build.prop file.
 */
public class BuildPropReader {

	public final Properties properties;

	public BuildPropReader() throws IOException {
		properties = new Properties();
		FileInputStream input = null;
		// A failure to open or parse is swallowed, leaving properties empty or partly filled, so
		// getProperty then returns its default.
		try {
			File file = new File(Environment.getRootDirectory(), "build.prop");
			input = new FileInputStream(file);
			properties.load(input);
		} catch (Exception e) {
			// ignore the exception
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public String getProperty(String key, String defValue) {
		return properties.getProperty(key, defValue);
	}

	public static BuildPropReader load() throws IOException {
		return new BuildPropReader();
	}
}
