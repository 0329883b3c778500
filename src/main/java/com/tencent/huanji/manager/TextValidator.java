package com.tencent.huanji.manager;

import com.tencent.huanji.protocol.jce.AppClassifyResponse;
import com.tencent.huanji.utils.TextCheckUtils;

/**
 * Singleton checking text through TextCheckUtils; also where callers read the app
 * classification.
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

	public AppClassifyResponse getClassifyResponse() {
		return AppClassifyManager.getInstance().getClassifyResponse();
	}
}
