/*
 * Request that carries one InstalledAppItem and two InstalledAppItem lists at JCE tags 0 to 2, all
 * required when reading, plus an optional reserve string at tag 3. Three static prototypes, built
 * when the class loads, give readFrom the struct and element types it needs. Equality covers all
 * four fields, cloning is shallow, and the display methods render every field as text.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RecomClassifyCardRequest extends JceStruct implements
		Cloneable {
	public InstalledAppItem curApp;
	public ArrayList<InstalledAppItem> downloadedAppList;
	public ArrayList<InstalledAppItem> downloadingAppList;
	public String reserve;
	static InstalledAppItem cache_curApp;
	static ArrayList<InstalledAppItem> cache_downloadedAppList;
	static ArrayList<InstalledAppItem> cache_downloadingAppList;

	public RecomClassifyCardRequest() {
		this.curApp = null;

		this.downloadedAppList = null;

		this.downloadingAppList = null;

		this.reserve = "";
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof RecomClassifyCardRequest)) {
			return false;
		}

		RecomClassifyCardRequest t = (RecomClassifyCardRequest) obj;
		return ((((JceUtil.equals(this.curApp, t.curApp)) && (JceUtil.equals(
				this.downloadedAppList, t.downloadedAppList)))
				&& (JceUtil.equals(this.downloadingAppList,
						t.downloadingAppList)) && (JceUtil.equals(this.reserve,
				t.reserve))));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		// The clone shares curApp and both lists with the original, so copy them explicitly if the
		// copy must be changed independently.
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// The first three fields are written without null checks, in line with readFrom requiring
		// tags 0 to 2; only reserve is skipped when null.
		_os.write(this.curApp, 0);

		_os.write(this.downloadedAppList, 1);

		_os.write(this.downloadingAppList, 2);
		if (null != this.reserve)
			_os.write(this.reserve, 3);
	}

	public void readFrom(JceInputStream _is) {
		// These are required reads, so decoding a stream that lacks tag 0, 1 or 2 fails, while
		// reserve at tag 3 may be absent.
		this.curApp = ((InstalledAppItem) _is.read(cache_curApp, 0, true));
		this.downloadedAppList = ((ArrayList) (ArrayList) _is.read(
				cache_downloadedAppList, 1, true));
		this.downloadingAppList = ((ArrayList) (ArrayList) _is.read(
				cache_downloadingAppList, 2, true));

		this.reserve = _is.readString(3, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.curApp, "curApp");
		_ds.display(this.downloadedAppList, "downloadedAppList");
		_ds.display(this.downloadingAppList, "downloadingAppList");
		_ds.display(this.reserve, "reserve");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.curApp, true);
		_ds.displaySimple(this.downloadedAppList, true);
		_ds.displaySimple(this.downloadingAppList, true);
		_ds.displaySimple(this.reserve, false);
	}

	static {
		cache_curApp = new InstalledAppItem();
		// Each prototype list holds a single InstalledAppItem, which is how the stream learns the
		// element type of tags 1 and 2.
		cache_downloadedAppList = new ArrayList();

		InstalledAppItem downloadedItem = new InstalledAppItem();

		cache_downloadedAppList.add(downloadedItem);

		cache_downloadingAppList = new ArrayList();

		InstalledAppItem downloadingItem = new InstalledAppItem();

		cache_downloadingAppList.add(downloadingItem);
	}
}
