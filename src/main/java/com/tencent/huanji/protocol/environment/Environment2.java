/*
 * Process-wide facade over three pluggable implementations: a network bridge, an app environment
 * and a protocol codec. Each is loaded by reflection from a fixed class name when the singleton is
 * first built. Every accessor forwards to its implementation when that implementation loaded, and
 * otherwise returns a fixed default, so a missing class falls back to defaults instead of
 * throwing. It also keeps the server clock offset, which is updated from response heads and read
 * when request heads are filled.
 */
package com.tencent.huanji.protocol.environment;

import android.content.Context;
import android.util.Log;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.protocol.environment.netinfo.HeadInfo;
import com.tencent.huanji.protocol.environment.netinfo.StatConfig;
import com.tencent.huanji.protocol.jce.RspHead;
import com.tencent.huanji.protocol.jce.StatCSChannelData;

import org.apache.http.impl.client.DefaultHttpClient;

public class Environment2 {
    /**
     * Gate for the three init methods, which load their implementation only while this is 0.
     */
    public int initState = 0;
    
    public EnvironmentBridge bridge = null;
    public AppEnvironment appEnvironment = null;
    public ProtocolCodec codec = null;

    /**
     * Created lazily by getInstance; building it runs all three loaders in turn.
     */
    public static Environment2 instance;
    
    /**
     * Server time minus local time in seconds. It stays 0 until onUpdateRspHead runs with a bridge
     * present.
     */
    public long svrTimestampDiff = 0;

    /**
     * Synchronized so that racing callers of getInstance share a single instance.
     */
    public static synchronized Environment2 getInstance(){
        if(instance == null){
            instance = new Environment2();
        }
        return instance;
    }
    
    public Environment2(){
        initBridge();
        initCodec();
        initAppEnvironment();
    }

    /**
     * Any reflection failure is printed and leaves bridge null, which switches every bridge-backed
     * getter to its default.
     */
    public void initBridge(){
        if(initState==0){
            try {
                bridge = (EnvironmentBridge) Class.forName("com.tencent.huanji.protocol.environment.impl.NetEnvironment").newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A failure leaves appEnvironment null, so the context, channel, cache and timeout getters use
     * their defaults.
     */
    public void initAppEnvironment(){
        if(initState==0){
            try {
                appEnvironment = (AppEnvironment) Class.forName("com.tencent.huanji.protocol.environment.impl.DefaultEnvironment").newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A failure leaves codec null, so encryption checks return false and command ids return 0.
     */
    public void initCodec(){
        if(initState==0){
            try {
                codec = (ProtocolCodec) Class.forName("com.tencent.huanji.protocol.environment.impl.PluginEnvironment").newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * The offset is refreshed only when a bridge exists; for example, serverTime 1005 against
     * local 1000 s gives 5.
     */
    public void onUpdateRspHead(RspHead head) {
        if(bridge!=null){
            bridge.updateHead(head);
            svrTimestampDiff = head.serverTime - (System.currentTimeMillis()/1000);
            Log.d("Environment", "onUpdateRspHeadData svrTimestampDiff...."+svrTimestampDiff);
        }
    }

    /**
     * Falls back to a plain DefaultHttpClient when there is no bridge or the bridge returns null,
     * so a client is always returned.
     */
    public DefaultHttpClient getHttpClient() {
        DefaultHttpClient result = null;
        if(bridge!=null){
            result = bridge.createHttpClient();
        }
        if (result == null) {
            result = new DefaultHttpClient();
        }
        return result;
    }


    public StatConfig getStrategy(int strategyId) {
        StatConfig result = null;
        if(bridge!=null){
            result = bridge.getStrategy(strategyId);
        }
        return result;
    }
    
    /**
     * Returns -1 without a bridge, which getRequestTimeout treats like any unlisted type.
     */
    public int getNetworkType(){
        int result = -1;
        if(bridge!=null){
            result = bridge.getNetworkType();
        }
        return result;
    }

    public HeadInfo getStatConfig() {
        HeadInfo result = null;
        if(bridge!=null){
            result = bridge.getStatConfig();
        }
        return result;
    }
    
    /**
     * Returns an empty string when there is no bridge.
     */
    public String getGuid() {
        String result = "";
        if(bridge!=null){
            result = bridge.getGuid();
        }
        return result;
    }

    public void recordResult(boolean success, long costSeconds, int score) {
        if(bridge!=null){
            bridge.recordResult(success, costSeconds, score);
        }
    }
    
    public void updateChannel(StatCSChannelData para) {
        if(bridge!=null){
            bridge.updateChannel(para);
        }
    }
    
    public Context getContext(){
        Context result = null;
        if(appEnvironment!=null){
            result = appEnvironment.getContext();
        }
        return result;
    }

    /**
     * Returns 0 when no app environment loaded.
     */
    public int getChannelId() {
        int result = 0;
        if(appEnvironment!=null){
            result = appEnvironment.getChannelId();
        }
        return result;
    }
    
    /**
     * Defaults to enabled when no app environment loaded.
     */
    public boolean isEnabled() {
        boolean result = true;
        if(appEnvironment!=null){
            result = appEnvironment.isEnabled();
        }
        return result;
    }

    public void onRefresh() {
        if(appEnvironment!=null){
            appEnvironment.reset();
        }
    }

    /**
     * Returns false when either the request or the codec is null.
     */
    public boolean isEncryptable(JceStruct req) {
        if(req!=null && codec!=null){
            return codec.isEncryptable(req);
        }
        return false;
    }

    public int getCmdId(JceStruct req) {
        if(req!=null && codec!=null){
            return codec.getCmdId(req);
        }
        return 0;
    }

    /**
     * Returns null, not the input, when there is no codec.
     */
    public JceStruct transformStruct(JceStruct rsp) {
        if (rsp!=null && codec!=null) {
            return codec.transformStruct(rsp);
        }
        return null;
    }

    public FeatureGate getSwitchChecker() {
        FeatureGate result = null;
        if(codec!=null){
            result = codec.getSwitchChecker();
        }
        return result;
    }

    public long getSvrTimestampDiff() {
        return svrTimestampDiff;
    }

    /**
     * Defaults to one hour (3,600,000 ms). Otherwise the seconds are scaled, so 600 s gives
     * 600,000 ms.
     */
    public long getCacheExpireMillis() {
        long result = 3600000;
        if(appEnvironment!=null){
            result = appEnvironment.getCacheExpireSeconds()*1000;
        }
        return result;
    }

    public boolean isTestMode() {
        boolean result = false;
        if(appEnvironment!=null){
            result = appEnvironment.isTestMode();
        }
        return result;
    }

    /**
     * Defaults to 60 s; otherwise the configured seconds are multiplied by 1000.
     */
    public long getTimeoutMillis() {
        long result = 60*1000;
        if(appEnvironment!=null){
            result = appEnvironment.getTimeoutSeconds()*1000;
        }
        return result;
    }
    
    /**
     * Network type 1 gives 15 s and type 2 gives 30 s. Any other value, including the -1 from a
     * missing bridge, keeps 45 s.
     */
    public int getRequestTimeout(){
        int result = 45000;
        int networkType = getNetworkType();
        switch(networkType){
            case 1:{
                result = 15000;
                break;
            }
            case 2:{
                result = 30000;
            }
        }
        return result;
    }
}
