/*
 * Keeps a list of NACEngine objects for each domain string and sends lookups, status reports and
 * new IP lists to the engine whose type matches. The key comes from a server type: 24 selects the
 * server domain, and anything else selects the default domain. resolve returns an engine's
 * NACResult and copies its area code into Global. processIpData merges incoming IPData by type and
 * passes each entry to its engine with the current network type. getInstance hands out one shared
 * instance.
 */
package com.tencent.huanji.module.nac;

import android.text.TextUtils;

import com.tencent.huanji.Global;
import com.tencent.huanji.protocol.jce.IPData;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NACManager
{
    protected static NACManager instance;
    protected NACEngineParameter config;// 服务器配置
    /**
     * Maps a domain string to its engines; the keys are the exact strings passed to loadEngines,
     * and getKeyForType produces the same strings.
     */
    protected Map<String, List<NACEngine>> enginesByKey;
    protected ArrayList<WeakReference<Object>> weakReferences;
    protected ReferenceQueue<Object> referenceQueue;

    public static synchronized NACManager getInstance()
    {
        if (instance == null)
        {
            instance = new NACManager();
        }
        return instance;
    }

    public NACManager()
    {
        this.referenceQueue = new ReferenceQueue();
        this.weakReferences = new ArrayList();
        this.enginesByKey = new HashMap(2);
        // The default domain is loaded first and is the only one that sets config; loadEngines
        // skips an empty domain and adds no entry for it.
        loadEngines(Global.getDefaultDomain());
        loadEngines(NACEngineParameter.getServerDomain());
        // Runs at the end of the base constructor, so a subclass override runs before that
        // subclass's own field initializers.
        onInit();
    }

    public void loadEngines(String domain)
    {
        if (TextUtils.isEmpty(domain))
        {
            return;
        }
        ArrayList localArrayList = new ArrayList();
        // The flag is true when this domain equals the server domain, ignoring case; one engine is
        // built for each entry of its parametersMap.
        NACEngineParameter localNACEngineParameter = new NACEngineParameter(domain, domain.equalsIgnoreCase(NACEngineParameter.getServerDomain()));
        Iterator iterator = localNACEngineParameter.parametersMap.entrySet().iterator();
        while (iterator.hasNext())
        {
        	Map.Entry entry = (Map.Entry)iterator.next();
            localArrayList.add(new NACEngine((NACDomainParameter)entry.getValue()));
        }
        // Replaces any list already stored under the same key.
        this.enginesByKey.put(domain, localArrayList);
        if (domain.equalsIgnoreCase(Global.getDefaultDomain()))
        {
            this.config = localNACEngineParameter;
        }
    }

    public NACResult resolve(int domainType, int serverType)
    {
        NACEngine localNACEngine = findEngine(domainType, getKeyForType(serverType));
        NACResult localNACResult = null;
        if (localNACEngine != null)
        {
            localNACResult = localNACEngine.getNacResult();
            long l = localNACResult.areaCode;
            if (l != Global.getAreaCode())
            {
                Global.setAreaCode(l);
            }
        }
        return localNACResult;
    }
    
    public NACResult resolveDomain(String url){ //解析域名
        // config gives the engine type for this URL; server type 0 selects the default-domain
        // engines.
        NACResult localNACResult = resolve(this.config.getEngineType(url), 0);
        if (localNACResult == null)
            localNACResult = new NACResult(url);		//解析错误时，返回结果为url
        return localNACResult;
    }

    public String getKeyForType(int serverType)
    {
        if (serverType == 24)
        {
            return NACEngineParameter.getServerDomain();
        }
        return Global.getDefaultDomain();
    }

    public void reportStatus(int domainType, boolean success, long time, int serverType)
    {
        NACEngine localNACEngine = findEngine(domainType, getKeyForType(serverType));
        if (localNACEngine != null)
        {
            localNACEngine.retryOnFailure(success, time);
        }
    }

    public synchronized void processIpData(ArrayList<IPData> ipDataList, long areaCode, String key)
    {
        if ((ipDataList != null) && (ipDataList.size() > 0))
        {
            // Sorts the caller's list in place and may change the ipType and addresses of its
            // entries.
            ipDataList = mergeIpData(ipDataList);

            // Returns true for any non-empty list, even when no entry found an engine, so the hook
            // still runs.
            boolean dispatched = dispatchIpData(ipDataList, areaCode, key); //更新IP
            if (dispatched)
            {
                onIpDataUpdated(key);
            }
        }
    }

    protected boolean dispatchIpData(ArrayList<IPData> ipDataList, long areaCode, String key)
    {
        if ((ipDataList == null) || (ipDataList.size() == 0))
        {
            return false;
        }
        // Read once, so every entry in this batch is stored under the same network type.
        String networkType = NACUtils.getNetworkType();
        
        Iterator localIterator = ipDataList.iterator();
        while (localIterator.hasNext())
        {
        	IPData ipData = (IPData)localIterator.next();
            NACEngine localNACEngine = findEngine(ipData.ipType, key);
            if (localNACEngine != null){
                localNACEngine.updateIpData((String)networkType, ipData, areaCode);
            }
        }
        return true;
    }

    public ArrayList<IPData> mergeIpData(ArrayList<IPData> ipDataList)
    {
        // Collections.sort is stable, so every type-1 entry comes before every type-3 entry.
        Collections.sort(ipDataList, new IPDataComparator(this));

        IPData localIPData1 = null;
        ArrayList localArrayList = new ArrayList(ipDataList.size());
        
        Iterator localIterator = ipDataList.iterator();
        while (localIterator.hasNext())
        {
        	IPData localIPData2 = (IPData)localIterator.next();
            // Example: types [3(a), 1(b), 3(c)] sort to [1(b), 3(a), 3(c)] and leave one type-1
            // entry holding b+a+c; type-3 addresses are appended to the last type-1 entry seen.
            if (localIPData2.ipType == 1)
            {
                localIPData1 = localIPData2;
            }
            if (localIPData2.ipType == 3)
            {
                if (localIPData1 != null)
                {
                    if (localIPData1.addresses == null)
                    {
                        localIPData1.addresses = new ArrayList(6);
                    }
                    if (localIPData2.addresses != null)
                    {
                        localIPData1.addresses.addAll(localIPData2.addresses);
                    }
                }
                else
                {
                    // With no type-1 entry, each type-3 entry is relabelled and kept on its own,
                    // so [3(a), 3(c)] gives two separate type-1 entries.
                    localIPData2.ipType = 1;
                    localArrayList.add(localIPData2);
                }
            }
            else {
                localArrayList.add(localIPData2);
            }
        }
        return localArrayList;
    }

    protected NACEngine findEngine(int engineType, String key){
        if (TextUtils.isEmpty(key))
        {
            return null;
        }
        // The cast holds because loadEngines stores ArrayLists.
        ArrayList localArrayList = (ArrayList)this.enginesByKey.get(key);
        if (localArrayList == null)
        {
            return null;
        }
        Iterator localIterator = localArrayList.iterator();
        while (localIterator.hasNext())
        {
            NACEngine localNACEngine = (NACEngine)localIterator.next();
            // The first engine in list order with the requested type wins; null when none matches.
            if (localNACEngine.getEngineType() == engineType)
            {
                return localNACEngine;
            }
        }
        return null;
    }
    
    public void onInit()
    {
    }

    public void onIpDataUpdated(String key)
    {
    }
}
