/*
 * Packet envelope with ten fields in tags 1 to 10, all required on read, including a byte-array
 * body in tag 7. readFrom decodes in tag order and rethrows any exception as a RuntimeException
 * after printing its stack trace, while writeTo writes all ten tags unconditionally, using
 * writeByte for packetType. A new instance starts with version 3 and the other scalars at 0.
 */
package com.tencent.halley.scheduler.wup;

import java.util.HashMap;
import java.util.Map;

public final class RequestPacket
    extends JceStruct
{

    static byte cache_buffer[];
    static volatile Map<String, String> cache_context;
    public short version;
    public byte packetType;
    public int requestId;
    public int funcId;
    public String servant;
    public String func;
    public byte body[];
    public int timeout;
    public Map<String, String> context;
    public Map<String, String> extraContext;

    public RequestPacket()
    {
        version = 3;
        packetType = 0;
        requestId = 0;
        funcId = 0;
        servant = null;
        func = null;
        timeout = 0;
    }

    @Override
    // from JceStruct
    public void readFrom(JceInputStream2 jceInputStream)
    {
        try
        {
            version = jceInputStream.read(version, 1, true);
            packetType = jceInputStream.read(packetType, 2, true);
            requestId = jceInputStream.read(requestId, 3, true);
            funcId = jceInputStream.read(funcId, 4, true);
            servant = jceInputStream.readString(5, true);
            func = jceInputStream.readString(6, true);

            // cache_buffer is a one-byte prototype, built on the first read and shared by all
            // instances, that tells the reader tag 7 is a byte array.
            if(cache_buffer == null)
            {
                cache_buffer = (new byte[] {
                    0
                });
            }
            body = (byte[])jceInputStream.read(cache_buffer, 7, true);
            timeout = jceInputStream.read(timeout, 8, true);

            if(cache_context == null)
            {
                Map<String, String> map = new HashMap<>();
                map.put("", "");
                cache_context = map;
            }
            // Tags 9 and 10 are both read with the shared cache_context prototype, since both are
            // maps of strings to strings.
            context = (Map)jceInputStream.read((Object) cache_context, 9, true);

            if (cache_context == null) {
                Map<String, String> map = new HashMap<>();
                map.put("", "");
                cache_context = map;
            }
            extraContext = (Map)jceInputStream.read((Object) cache_context, 10, true);
        }
        catch(Exception exception)
        {
            // Any exception from the reads is printed and rethrown wrapped in a RuntimeException
            // with the original as its cause; fields read before the failure keep their new
            // values.
            exception.printStackTrace();
            throw new RuntimeException(exception);
        }
    }

    @Override
    // from JceStruct
    public void writeTo(JceOutputStream2 jceOutputStream)
    {
        jceOutputStream.write(version, 1);
        jceOutputStream.writeByte(packetType, 2);
        jceOutputStream.write(requestId, 3);
        jceOutputStream.write(funcId, 4);
        jceOutputStream.write(servant, 5);
        jceOutputStream.write(func, 6);
        jceOutputStream.write(body, 7);
        jceOutputStream.write(timeout, 8);
        jceOutputStream.write(context, 9);
        jceOutputStream.write(extraContext, 10);
    }
}
