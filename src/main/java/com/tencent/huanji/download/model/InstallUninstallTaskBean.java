/*
 * Serializable record of one install or uninstall task: package, app name, version, file path,
 * timestamp, icon, extra data and flags for notification, visibility, silent mode and
 * confirmation. Three constructors fill different subsets of fields, and the rest keep their
 * defaults.
 */
package com.tencent.huanji.download.model;

import java.io.Serializable;

public class InstallUninstallTaskBean implements Serializable {
	public int taskType ;
	public int taskId ;
	public String packageName ;
	public String appName ;
	/**
	 * Starts at -1; only the nine-argument constructor and the one taking taskId, appName,
	 * versionCode and filePath set another value.
	 */
	public int versionCode = -1;
	public String filePath ;
	public long timeStamp ;
	
	
	public String description ;
	public boolean showNotification = true;
	public boolean isVisible = true;
	public String iconUrl ;
	public String extraData;
	
	public boolean isSilent=false;
	
	public boolean needConfirm=true;
	

	public InstallUninstallTaskBean(){
		this.versionCode = -1;
	}


	public InstallUninstallTaskBean(int taskType, int taskId, String packageName, String appName, int versionCode, String filePath, String iconUrl, String extraData, long timeStamp)
    {
      this.taskType = taskType;
      this.taskId = taskId;
      this.packageName = packageName;
      this.appName = appName;
      this.versionCode = versionCode;
      this.filePath = filePath;
      this.iconUrl = iconUrl;
      this.extraData = extraData;
      this.timeStamp = timeStamp;
    }

	/**
	 * Leaves packageName null and versionCode at -1.
	 */
	public InstallUninstallTaskBean(int taskType, int taskId, String appName, String filePath)
    {
      this.taskType = taskType;
      this.taskId = taskId;
      this.appName = appName;
	      this.filePath = filePath;
    }
	
	/**
	 * taskType stays 0 because this constructor does not set it.
	 */
	public InstallUninstallTaskBean(int taskId, String appName, int versionCode, String filePath)
    {
      this.taskId = taskId;
      this.appName = appName;
      this.filePath = filePath;
      this.versionCode = versionCode;
      
    }
}
