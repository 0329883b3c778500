/*
 * Backs up the installed apps whose package names are in entryNames. init looks those names up
 * among the installed user apps and updated system apps, and each composeOneEntity call handles
 * the app at appIndex and then moves past it. Normally the app's APK file is collected. When
 * Global.isSecondPass is set, a serialized UserAppInfo holding the label, package, size and PNG
 * icon is written to a cache .obj file, and that file is collected in its place. getFiles and
 * getAppNames return the collected files and display names in matching order.
 */
package com.tencent.huanji.datatransfer.modules;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.Global;
import com.tencent.huanji.protocol.jce.UserAppInfo;
import com.tencent.huanji.utils.JceUtils;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.StorageUtils;
import com.tencent.huanji.utils.TraceLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

//应用备份组合器
public class AppBackupComposer extends Composer
{
	private List<ApplicationInfo> appInfos = null;
	private int appIndex = 0;
	private ArrayList<File> apkFiles;
	private ArrayList<String> apkNames;
	private String tempDirName = "secondpassapp";

	public AppBackupComposer(Context context)
	{
		super(context);
	}

	@Override
	public final boolean init()
	{
		boolean initSuccess = false;

		// With no entry names init returns false and appInfos is left as it was, but the file and
		// name lists are still replaced.
		if (entryNames != null)
		{
			List<ApplicationInfo> allApps = getInstalledApps(context);
			// Installed apps are keyed by package name, so each selected name needs one lookup.
			// Names with no installed match are skipped, the result keeps the order of entryNames,
			// and a duplicated name adds the same app twice.
			HashMap<String, ApplicationInfo> map = new HashMap<String, ApplicationInfo>();
			if (allApps != null)
			{
				Iterator<ApplicationInfo> iterator = allApps.iterator();
				while (iterator.hasNext())
				{
					ApplicationInfo applicationInfo = iterator.next();
					map.put(applicationInfo.packageName, applicationInfo);
				}
			}
			appInfos = new ArrayList<ApplicationInfo>();
			for (int index = 0; index < entryNames.size(); index++)
			{
				ApplicationInfo applicationInfo = map.get(entryNames.get(index));
				if (applicationInfo != null)
				{
					appInfos.add(applicationInfo);
				}
			}
			appIndex = 0;
			initSuccess = true;
		}
		// New lists on each init keep a previous run's files out, while callers holding the old
		// lists still see the old contents.
		apkFiles = new ArrayList<File>();
		apkNames = new ArrayList<String>();
		TraceLog.debug(
				"DataTransfer/AppBackupComposer",
				(new StringBuilder("init():")).append(initSuccess).toString());
		return initSuccess;
	}

	@Override
	public final void onStart()
	{
		super.onStart();
		// backupPath must be set before this runs when there are apps, because the directory is
		// built from it.
		if (getCount() > 0)
		{
			File targetDir = new File(backupPath);
			if (!targetDir.exists())
			{
				targetDir.mkdirs();
			}
		}
	}

	@Override
	public final boolean isAfterLast()
	{
		// A null list counts as finished, so a composer whose init failed ends immediately.
		boolean isAfterLast = true;
		if (appInfos != null && appIndex < appInfos.size())
		{
			isAfterLast = false;
		}
		TraceLog.debug(
				"DataTransfer/AppBackupComposer",
				(new StringBuilder("isAfterLast():")).append(isAfterLast)
						.toString());
		return isAfterLast;
	}

	@Override
	public final int getCount()
	{
		int count;
		if (appInfos == null || appInfos.size() <= 0)
		{
			count = 0;
		} else
		{
			count = appInfos.size();
		}
		TraceLog.debug("DataTransfer/AppBackupComposer", (new StringBuilder("getCount():"))
				.append(count).toString());
		return count;
	}

	@Override
	public String getFilePath()
	{
		return backupPath;
	}

	@Override
	public final int getModuleType()
	{
		// Module type for apps; call records use 1024.
		return 16;
	}

	@Override
	public final boolean composeOneEntity()
	{
		// Calls made past the end still return true, and composeNext counts them as successes.
		if (appInfos == null || appIndex >= appInfos.size())
		{
			return true;
		}
		Bitmap bitmap = null;
		ApplicationInfo applicationInfo = appInfos.get(appIndex);
		String srcPath = applicationInfo.publicSourceDir;
		CharSequence appLabel = applicationInfo.loadLabel(context.getPackageManager());
		String name = appLabel == null ? null : appLabel.toString();
		// If the label is empty, the package name is used as the display name.
		if (TextUtils.isEmpty(name))
		{
			name = applicationInfo.packageName;
		}
		// Apps without a public source path are skipped but still report success.
		if (TextUtils.isEmpty(srcPath))
		{
			appIndex++;
			return true;
		}
		File tmpFile;
		// A secondary path: an info file is written here instead of collecting the APK.
		if (Global.isSecondPass)
		{
			// 将应用信息写成磁盘上的obj文件
			PackageManager pm = AstApp.getInstance().getBaseContext()
					.getPackageManager();
			CharSequence label = null;
			if (pm != null)
			{
				label = pm.getApplicationLabel(applicationInfo);
			}
			UserAppInfo masterobject = new UserAppInfo();
			// versionName holds the label from the base context's PackageManager, or the package
			// name when that manager is unavailable.
			masterobject.versionName = label == null ? applicationInfo.packageName
					: label.toString();
			masterobject.packageName = applicationInfo.packageName;
			masterobject.apkSize = (int) StorageUtils.getFileSize(srcPath);
			Drawable drawable = applicationInfo.loadIcon(context
					.getPackageManager());
			BitmapDrawable bdrawable = null;
			// Only bitmap-backed icons are encoded; with other drawable types signature is left
			// unset.
			if (drawable instanceof BitmapDrawable)
			{
				bdrawable = (BitmapDrawable) applicationInfo
						.loadIcon(context.getPackageManager());
			}
			if (bdrawable != null)
			{
				bitmap = bdrawable.getBitmap();
			}
			if (bitmap != null)
			{
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				// PNG is lossless, so the quality argument 0 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 0, bytes);
				byte byteBuffer[] = bytes.toByteArray();
				masterobject.signature = byteBuffer;
			}
			// This path needs a LAN backup with apps selected, the only case in which getCacheFile
			// returns a file.
			String objFilePath = getCacheFile(masterobject.packageName)
					.getAbsolutePath();
			StorageUtils.writeFile(JceUtils.toBytes(masterobject), objFilePath);
			tmpFile = new File(objFilePath);
		} else
		{
			tmpFile = new File(srcPath);
		}
		// A file is recorded only if it exists, and its name is added with it, so both lists stay
		// the same length and aligned.
		if (tmpFile.exists())
		{
			apkFiles.add(tmpFile);
			apkNames.add(name);
		}
		appIndex++;
		return true;
	}

	private File getCacheFile(String pkgName)
	{
		File objFile = null;
		// Returns null unless this is a LAN backup with at least one app. Otherwise the file is
		// backupPath/secondpassapp/<package>.obj.
		if (BackupType.LAN == backupType && getCount() > 0)
		{
			File tempPkgDir = new File((new StringBuilder(
					String.valueOf(backupPath))).append(File.separator).append(
							tempDirName).toString());
			if (!tempPkgDir.exists())
				tempPkgDir.mkdirs();
			objFile = new File((new StringBuilder(
					String.valueOf(tempPkgDir.getAbsolutePath()))).append(
							File.separator).append(pkgName).append(".obj")
							.toString());
			// An existing file is reused. If creating it fails the error is logged and the path is
			// still returned.
			if (!objFile.exists())
			{
				try
				{
					objFile.createNewFile();
				} catch (Exception e)
				{
					LogUtil.error(
							"mjh",
							(new StringBuilder(
									"AppBackupComposer创建秒传文件失败. path:")).append(
									objFile.getAbsolutePath()).toString());
				}
			}
		}
		return objFile;
	}

	public static List<ApplicationInfo> getInstalledApps(Context context)
	{
		List<ApplicationInfo> allApps = null;
		try
		{
			if (context != null)
			{
				PackageManager pm = context.getPackageManager();
				// Flags 0 asks for the basic application info only.
				List<ApplicationInfo> rawApps = pm.getInstalledApplications(0);
				allApps = new ArrayList<ApplicationInfo>();
				Iterator<ApplicationInfo> iterator = rawApps.iterator();
				while (iterator.hasNext())
				{
					ApplicationInfo pi = iterator.next();
					// Non-system apps are always kept. System apps are kept only if they have been
					// updated and their package does not start with com.google.android; for
					// example, an updated preinstalled app outside that prefix is kept.
					if ((pi.flags & ApplicationInfo.FLAG_SYSTEM) <= 0)
					{
						allApps.add(pi);
					} else
					{
						int flagUpdated = pi.flags
								& ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
						if (flagUpdated != 0
								&& !pi.packageName.startsWith("com.google.android"))
						{
							allApps.add(pi);
						}
					}
				}
			}
		} catch (Exception exception)
		{
			// After an exception the caller gets the list built so far, or null if no list existed
			// yet; init treats null as no installed apps.
			exception.printStackTrace();
		}
		return allApps;
	}

	@Override
	public final void onEnd()
	{
		// super.onEnd runs before the list is cleared, so it still logs the full getCount, which
		// becomes 0 afterwards.
		super.onEnd();
		if (appInfos != null)
		{
			appInfos.clear();
		}
		TraceLog.debug("DataTransfer/AppBackupComposer", "onEnd()");
	}

	@Override
	public ArrayList<File> getFiles()
	{
		return apkFiles;
	}

	public ArrayList<String> getAppNames()
	{
		return apkNames;
	}
}
