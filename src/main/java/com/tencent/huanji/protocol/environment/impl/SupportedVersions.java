/*
 * Answers feature checks by membership in a fixed set of three numbers.
 */
package com.tencent.huanji.protocol.environment.impl;

import com.tencent.huanji.protocol.environment.FeatureGate;

import java.util.ArrayList;

/**
 * @Description: 表示哪些版本被开启了.
 * 
 */
public class SupportedVersions implements FeatureGate {

	public int[] supportedVersions = new int[] {
        2006, 
        3,
        31
        };

	public ArrayList<Integer> versions = new ArrayList<Integer>();

	public SupportedVersions() {
		// Copies the array into the list once; isFeatureEnabled reads only the list, so later
		// edits to the array have no effect.
		for (int version : supportedVersions) {
			this.versions.add(version);
		}
	}

	@Override
	public boolean isFeatureEnabled(int feature) {
		return versions.contains(feature);
	}

}
