/*
 * Carries a request listing apps to check for updates, plus optional ignore and auto-download
 * lists, location, terminal and client-status sub-structures, a string, flags, a timestamp and a
 * sequence number, encoded as tagged fields 0 to 11. writeTo emits the tags in ascending order and
 * readFrom reads them back in the same order, so any new field needs the same tag number in both
 * methods. Only tag 0, the update list, is read as required; every other tag is optional. The
 * static default fields are decoding templates shared by all instances and built lazily on the
 * first read.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetAppUpdateRequest extends JceStruct {
	/**
	 * Template for tag 0, built once in readFrom as a one-element list so the reader knows which
	 * element type to decode; writeTo never uses it.
	 */
	static volatile ArrayList<AppInfoForUpdate> defaultAppUpdateList;
	public ArrayList<AppInfoForUpdate> appList = null;
	public byte type = 0;
	static volatile ArrayList<AppInfoForIgnore> defaultIgnoreList;
	public ArrayList<AppInfoForIgnore> ignoreList = null;
	public byte mode = 0;
	static volatile ArrayList<AutoDownloadInfo> defaultAutoDownloadList;
	public ArrayList<AutoDownloadInfo> autoDownloadList = null;
	static LbsData defaultLbsData;
	public LbsData lbsData = null;
	public String extra = "";
	public short flags = 0;
	static TerminalExtra defaultTerminalExtra;
	public TerminalExtra terminalExtra = null;
	static ClientStatus defaultClientStatus;
	public ClientStatus clientStatus = null;
	public long timestamp = 0;
	public int sequence = 0;

	/**
	 * Object and string fields other than appList are skipped when null, so a null field leaves
	 * its tag out of the stream, while primitives are always written, even at their zero default.
	 */
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.appList, 0);
		jceOutputStream.write(this.type, 1);
		if (this.ignoreList != null) {
			jceOutputStream.write(this.ignoreList, 2);
		}

		jceOutputStream.write(this.mode, 3);
		if (this.autoDownloadList != null) {
			jceOutputStream.write(this.autoDownloadList, 4);
		}

		if (this.lbsData != null) {
			jceOutputStream.write(this.lbsData, 5);
		}

		if (this.extra != null) {
			jceOutputStream.write(this.extra, 6);
		}

		jceOutputStream.write(this.flags, 7);
		if (this.terminalExtra != null) {
			jceOutputStream.write(this.terminalExtra, 8);
		}

		if (this.clientStatus != null) {
			jceOutputStream.write(this.clientStatus, 9);
		}

		jceOutputStream.write(this.timestamp, 10);
		jceOutputStream.write(this.sequence, 11);
	}

	public void readFrom(JceInputStream jceInputStream) {
		// Check-then-assign without a lock: two threads may each build a template, but the later
		// assignment only replaces an equivalent one-element list.
		if (defaultAppUpdateList == null) {
			ArrayList<AppInfoForUpdate> list = new ArrayList();
			AppInfoForUpdate updateInfo = new AppInfoForUpdate();
			list.add(updateInfo);
			defaultAppUpdateList = list;
		}

		// Required read, so a stream lacking tag 0 is rejected here instead of leaving appList
		// unset.
		this.appList = (ArrayList) jceInputStream.read(defaultAppUpdateList,
				0, true);
		// The current value is passed as the fallback, so when tag 1 is absent type keeps what it
		// held, 0 on a fresh object.
		this.type = jceInputStream.read(this.type, 1, false);
		if (defaultIgnoreList == null) {
			ArrayList<AppInfoForIgnore> list = new ArrayList();
			AppInfoForIgnore ignoreInfo = new AppInfoForIgnore();
			list.add(ignoreInfo);
			defaultIgnoreList = list;
		}

		this.ignoreList = (ArrayList) jceInputStream.read(defaultIgnoreList, 2,
				false);
		this.mode = jceInputStream.read(this.mode, 3, false);
		if (defaultAutoDownloadList == null) {
			ArrayList<AutoDownloadInfo> list = new ArrayList();
			AutoDownloadInfo downloadInfo = new AutoDownloadInfo();
			list.add(downloadInfo);
			defaultAutoDownloadList = list;
		}

		this.autoDownloadList = (ArrayList) jceInputStream.read(
				defaultAutoDownloadList, 4, false);
		if (defaultLbsData == null) {
			defaultLbsData = new LbsData();
		}

		this.lbsData = (LbsData) jceInputStream.read(defaultLbsData, 5, false);
		this.extra = jceInputStream.readString(6, false);
		this.flags = jceInputStream.read(this.flags, 7, false);
		if (defaultTerminalExtra == null) {
			defaultTerminalExtra = new TerminalExtra();
		}

		this.terminalExtra = (TerminalExtra) jceInputStream.read(
				defaultTerminalExtra, 8, false);
		if (defaultClientStatus == null) {
			defaultClientStatus = new ClientStatus();
		}

		this.clientStatus = (ClientStatus) jceInputStream.read(
				defaultClientStatus, 9, false);
		this.timestamp = jceInputStream.read(this.timestamp, 10, false);
		this.sequence = jceInputStream.read(this.sequence, 11, false);
	}
}
