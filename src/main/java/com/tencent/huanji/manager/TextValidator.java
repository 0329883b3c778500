package com.tencent.huanji.manager;

import com.tencent.huanji.utils.TextCheckUtils;

/**
 * Singleton checking text through TextCheckUtils.
 */
public class TextValidator extends BaseValidator {
	private static TextValidator instance = null;

	public static synchronized TextValidator getInstance() {
		if (instance == null) {
			instance = new TextValidator();
		}

		return instance;
	}

	private TextValidator() {
		super();
	}

	public boolean isValid(String text) {
		return TextCheckUtils.isValid(text);
	}
}
