/*
 * Response envelope read from tags 0 to 6: version, request id, byte-array body and message are
 * required, while resultCode, status and timestamp are optional and keep their current values when
 * absent. writeTo writes all seven tags, using writeByte for the three byte fields.
 */
package com.tencent.halley.scheduler.wup;

public final class ResponsePackage
    extends JceStruct
    implements Cloneable
{

    static byte cache_buffer[];
    public byte version = 0;
    public int requestId = 0;
    public byte body[] = null;
    public String message = "";
    public byte resultCode = 0;
    public byte status = 0;
    public long timestamp = 0;

    public ResponsePackage()
    {
    }

    @Override
    // from JceStruct
    public void readFrom(JceInputStream2 jceInputStream)
    {
        version = jceInputStream.read(version, 0, true);
        requestId = jceInputStream.read(requestId, 1, true);

        // The one-byte array is a shared prototype, created on the first read, that tells the
        // reader tag 2 holds a byte array.
        if(cache_buffer == null)
        {
            cache_buffer = (new byte[1]);
            cache_buffer[0] = 0;
        }
        body = (byte[])jceInputStream.read(cache_buffer, 2, true);
        message = jceInputStream.readString(3, true);

        resultCode = jceInputStream.read(resultCode, 4, false);
        status = jceInputStream.read(status, 5, false);
        timestamp = jceInputStream.read(timestamp, 6, false);
    }

    @Override
    // from JceStruct
    public void writeTo(JceOutputStream2 jceOutputStream)
    {
        jceOutputStream.writeByte(version, 0);
        jceOutputStream.write(requestId, 1);
        jceOutputStream.write(body, 2);
        jceOutputStream.write(message, 3);
        jceOutputStream.writeByte(resultCode, 4);
        jceOutputStream.writeByte(status, 5);
        jceOutputStream.write(timestamp, 6);
    }
}
