/*
 * Holds where a request should go: either an IPDataAddress chosen by an engine, or the host, port
 * and path of a URL. It rebuilds a URL string from these. getUrl prefers the address when one is
 * set and fills gaps with http, port 80 and an empty path.
 */
package com.tencent.huanji.module.nac;

import com.tencent.huanji.protocol.jce.IPDataAddress;

import java.net.MalformedURLException;
import java.net.URL;

public class NACResult
{
    public IPDataAddress address;
    public NACEngine.NACEMode mode;
    public String domain;
    public int domainPort;
    public String domainFile;
    public long areaCode;
    public String domainProtocol;

    public NACResult(IPDataAddress address, NACEngine.NACEMode mode, String domain, int domainPort, String domainFile, long areaCode)
    {
        this.address = address;
        this.mode = mode;
        this.domain = domain;
        this.domainPort = domainPort;
        this.domainFile = domainFile;
        // domainProtocol is not set here, so getUrl falls back to http.
        this.areaCode = areaCode;
    }

    public NACResult(String url)
    {
        try //解析url
        {
            URL localURL = new URL(url);
            this.domain = localURL.getHost();
            // getPort gives -1 when the URL names no port, and getDomainPort turns that into 80.
            this.domainPort = localURL.getPort();
            // getFile keeps the query string along with the path.
            this.domainFile = localURL.getFile();
            this.domainProtocol = localURL.getProtocol();
            this.address = null;
            this.mode = NACEngine.NACEMode.NACMODE_DOMAIN;
        }
        catch (MalformedURLException localMalformedURLException)
        {
            // On a malformed URL every field keeps its default, so domain and mode stay null.
            localMalformedURLException.printStackTrace();
        }
    }

    public String getUrl()
    {
        // Example: a null protocol, port -1 and null file give http, 80 and nothing after the
        // host; the address port is cast to int before it is joined.
        if (this.address == null)
            return getDomainProtocol() + "://" + this.domain + ":" + getDomainPort() + getDomainFile();
        else
            return getDomainProtocol() + "://" + this.address.ip + ":" + (int) this.address.port + getDomainFile();
    }

    public String getDomainFile()
    {
        if (this.domainFile == null)
        {
            return "";
        }
        return this.domainFile;
    }

    public int getDomainPort()
    {
        if (this.domainPort < 0)
        {
            return 80;
        }
        return this.domainPort;
    }

    public String getDomainProtocol()
    {
        if (this.domainProtocol == null)
        {
            return "http";
        }
        return this.domainProtocol;
    }

    @Override
    public String toString()
    {
        // Prints the raw fields, not the defaulted values that getUrl uses.
        return "NACResult{mIpDataAddress=" + (this.address != null ? this.address.ip + ":" + (int) this.address.port : null) + ", mMode=" + this.mode + ", mDomain='" + this.domain + '\'' + ", mDomainPort=" + this.domainPort + ", mDomainFile='" + this.domainFile + '\'' + ", mDomainProtocol='" + this.domainProtocol + '\'' + ", areaCode=" + this.areaCode + '}';
    }
}
