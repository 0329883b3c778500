/*
 * One row of a classified card list, marking whether it is the card title or the bottom item,
 * which classification and position it has, and which app it shows.
 */
package com.tencent.huanji.download.model;

public class ClassifyCardModel implements Cloneable {
	public boolean isCardTitle = false;
	public boolean isBottomPos = false;
	public int classifyId = 0;
	public int indexOfClassifyId = 0;
	public String classifyTitle = "";
	public SimpleAppModel appModel = null;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * Shallow copy, so the clone shares the same appModel object; the catch branch leaves the
	 * result null.
	 */
	public ClassifyCardModel copy(){
		ClassifyCardModel clone = null;
		try {
			clone = (ClassifyCardModel) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return clone;
	}

	@Override
	public String toString() {
		// The package name stays empty when no app model is attached.
		String pkgName = "";
		if (this.appModel != null) {
			pkgName = this.appModel.packageName;
		}
		return "ClassifyCardModel :[classifyId : " + this.classifyId
				+ ", classifyTitle : " + this.classifyTitle + ", isCardTitle : "
				+ this.isCardTitle + ", pkgName : " + pkgName
				+ ", indexOfClassifyId : " + this.indexOfClassifyId
				+ ", isBottomPos : " + this.isBottomPos + "]";
	}
}
