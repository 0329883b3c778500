/*
 * Serializes values into a growable ByteBuffer as tagged fields: each value starts with a one- or
 * two-byte head that carries a field tag and a type code, followed by a payload whose layout the
 * type code sets. Callers use the typed write methods or write(Object, tag), which dispatches on
 * the runtime type. Lists, maps and structs recurse back through write with fixed tags 0 and 1.
 * Integers shrink to the narrowest form that holds them, so a writeLong can end up as a single
 * byte. The write methods call ensureCapacity before their heads and puts, because writeHead and
 * the raw puts never grow the buffer themselves.
 */
package com.tencent.halley.scheduler.wup;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class JceOutputStream2
{
	public static final byte[] EMPTY_BYTES=new byte[0];

	private ByteBuffer buffer;
	/**
	 * Charset used by writeString. setEncoding replaces it without checking it; an unsupported
	 * name only shows up when writeString falls back to the platform default.
	 */
	protected String encoding = "GBK";
	private static final char[] HEX_DIGITS = { 48, 49, 50, 51, 52, 53, 54, 
			55, 56, 57, 65, 66, 67, 68, 69, 70 };

	public JceOutputStream2()
	{
		this(128);
	}

	public JceOutputStream2(int size)
	{
		this.buffer = ByteBuffer.allocate(size);
	}

	/**
	 * Lays out an object array as a list: a type 9 head, the element count as an int under tag 0,
	 * then each element through write under tag 0. The 8 reserved bytes cover only the head and
	 * the count, and each element write reserves its own space.
	 */
	private void writeArray(Object[] v, int tag)
	{
		ensureCapacity(8);
		writeHead((byte) 9, tag);
		writeInt(v.length, 0);
		Object[] arrayOfObject = v;
		int i = arrayOfObject.length;
		for (int j = 0; j < i; j++)
		{
			Object o = arrayOfObject[j];
			write(o, 0);
		}
	}

	public int setEncoding(String enc)
	{
		this.encoding=enc;
		return 0;
	}

	/**
	 * Returns the live buffer, not a copy. Its position marks the end of the written bytes.
	 */
	public ByteBuffer getBuffer()
	{
		return this.buffer;
	}

	/**
	 * Tags 0 to 14 share one byte with the type, so tag 3 with type 2 gives 0x32. Tags 15 to 255
	 * write 0xF0|type and then the tag, so tag 20 with type 6 gives 0xF6 0x14. Larger tags throw.
	 * Up to 2 bytes are put without any space check.
	 */
	public void writeHead(byte type, int tag)
	{
		if (tag < 15)
		{
			this.buffer.put((byte) (tag << 4 | type));
		}
		else if (tag < 256)
		{
			this.buffer.put((byte) (0xF0 | type));
			this.buffer.put((byte) tag);
		}
		else
		{
			throw new RuntimeException("tag is too large: " + tag);
		}
	}

	/**
	 * Type 5 plus 8 bytes. The 10 reserved bytes allow for a two-byte head.
	 */
	public void writeDouble(double d, int tag)
	{
		ensureCapacity(10);
		writeHead((byte) 5, tag);
		this.buffer.putDouble(d);
	}

	public void writeFloat(float f, int tag)
	{
		ensureCapacity(6);
		writeHead((byte) 4, tag);
		this.buffer.putFloat(f);
	}

	/**
	 * Grows only when fewer than needNum bytes remain, to (capacity + needNum) * 2. For example,
	 * capacity 128 with 5 bytes left and needNum 10 gives 276 bytes. The bytes up to position are
	 * copied, and the new buffer continues right after them.
	 */
	public void ensureCapacity(int needNum)
	{
		if (this.buffer.remaining() < needNum)
		{
			int newSize = (this.buffer.capacity() + needNum) * 2;
			try
			{
				ByteBuffer newBuffer = ByteBuffer.allocate(newSize);
				byte[] tempBuffer = this.buffer.array();
				newBuffer.put(tempBuffer, 0, this.buffer.position());
				this.buffer = newBuffer;
			}
			catch (IllegalArgumentException e)
			{
				throw e;
			}
		}
	}

	/**
	 * A value that fits in 16 bits goes to writeShort, which may pass it on to writeByte. So 300
	 * becomes type 1, and 40000 takes type 2 with 4 bytes.
	 */
	public void writeInt(int n, int tag)
	{
		ensureCapacity(6);
		if ((n >= -32768) && (n <= 32767))
		{
			writeShort((short) n, tag);
			return;
		}

		writeHead((byte) 2, tag);
		this.buffer.putInt(n);
	}

	/**
	 * Values in int range fall back to writeInt and its narrowing chain. Only wider values take
	 * type 3 with 8 bytes.
	 */
	public void writeLong(long n, int tag)
	{
		ensureCapacity(10);
		if ((n >= -2147483648L) && (n <= 2147483647L))
		{
			writeInt((int) n, tag);
			return;
		}
		writeHead((byte) 3, tag);
		this.buffer.putLong(n);
	}

	/**
	 * Opens with type 10 under the given tag, lets the struct write its own fields into this
	 * stream, then closes with type 11 under tag 0. Nested structs nest these pairs.
	 */
	public void writeStruct(JceStruct o, int tag)
	{
		ensureCapacity(2);
		writeHead((byte) 10, tag);
		o.writeTo(this);
		ensureCapacity(2);
		writeHead((byte) 11, 0);
	}

	/**
	 * Checks run in order. byte[] is caught before the generic array branch, each primitive array
	 * is matched by exact class, and any other array is cast to Object[]. A non-List Collection
	 * gets the same list layout as a List. A null o fails every instanceof and throws
	 * NullPointerException at o.getClass(); an unknown type throws RuntimeException.
	 */
	public void write(Object o, int tag)
	{
		if ((o instanceof Byte))
		{
			writeByte(((Byte) o).byteValue(), tag);
		}
		else if ((o instanceof Boolean))
		{
			writeBoolean(((Boolean) o).booleanValue(), tag);
		}
		else if ((o instanceof Short))
		{
			writeShort(((Short) o).shortValue(), tag);
		}
		else if ((o instanceof Integer))
		{
			writeInt(((Integer) o).intValue(), tag);
		}
		else if ((o instanceof Long))
		{
			writeLong(((Long) o).longValue(), tag);
		}
		else if ((o instanceof Float))
		{
			writeFloat(((Float) o).floatValue(), tag);
		}
		else if ((o instanceof Double))
		{
			writeDouble(((Double) o).doubleValue(), tag);
		}
		else if ((o instanceof String))
		{
			writeString((String) o, tag);
		}
		else if ((o instanceof Map))
		{
			writeMap((Map) o, tag);
		}
		else if ((o instanceof List))
		{
			writeCollection((List) o, tag);
		}
		else if ((o instanceof JceStruct))
		{
			writeStruct((JceStruct) o, tag);
		}
		else if ((o instanceof byte[]))
		{
			writeBytes((byte[]) o, tag);
		}
		else if (boolean[].class == o.getClass())
		{
			writeBooleanArray((boolean[]) o, tag);
		}
		else if (short[].class == o.getClass())
		{
			writeShortArray((short[]) o, tag);
		}
		else if (int[].class == o.getClass())
		{
			writeIntArray((int[]) o, tag);
		}
		else if (long[].class == o.getClass())
		{
			writeLongArray((long[]) o, tag);
		}
		else if (float[].class == o.getClass())
		{
			writeFloatArray((float[]) o, tag);
		}
		else if (double[].class == o.getClass())
		{
			writeDoubleArray((double[]) o, tag);
		}
		else if (o.getClass().isArray())
		{
			writeArray((Object[]) o, tag);
		}
		else if ((o instanceof Collection))
		{
			writeCollection((Collection) o, tag);
		}
		else
		{
			throw new RuntimeException("write object error: unsupport type. "
					+ o.getClass());
		}
	}

	/**
	 * Up to 255 encoded bytes use type 6 with a one-byte length. Longer strings use type 7 with a
	 * four-byte length, so 300 bytes give the head, 0x0000012C, then the data.
	 */
	public void writeString(String s, int tag)
	{
		byte[] by=null;
		try
		{
			by = s.getBytes(this.encoding);
		}
		catch (UnsupportedEncodingException e)
		{
			by = s.getBytes();
		}
		ensureCapacity(10 + by.length);
		if (by.length > 255)
		{
			writeHead((byte) 7, tag);
			this.buffer.putInt(by.length);
			this.buffer.put(by);
		}
		else
		{
			writeHead((byte) 6, tag);
			this.buffer.put((byte) by.length);
			this.buffer.put(by);
		}
	}

	/**
	 * A null collection is written as an empty list with count 0.
	 */
	public <T> void writeCollection(Collection<T> c, int tag)
	{
		ensureCapacity(8);
		writeHead((byte) 9, tag);
		writeInt(c == null ? 0 : c.size(), 0);
		if (c != null)
		{
			for (T o : c)
			{
				write(o, 0);
			}
		}
	}

	/**
	 * Writes the entry count, then each key under tag 0 and each value under tag 1, in the map's
	 * own iteration order. A null map gives count 0.
	 */
	public <K, V> void writeMap(Map<K, V> m, int tag)
	{
		ensureCapacity(8);
		writeHead((byte) 8, tag);
		writeInt(m == null ? 0 : m.size(), 0);
		if (m != null)
		{
			for (Map.Entry<K, V> entry : m.entrySet())
			{
				write(entry.getKey(), 0);
				write(entry.getValue(), 1);
			}
		}
	}

	/**
	 * Values from -128 to 127 go to writeByte. Others take type 1 with 2 bytes.
	 */
	public void writeShort(short n, int tag)
	{
		ensureCapacity(4);
		if ((n >= -128) && (n <= 127))
		{
			writeByte((byte) n, tag);
			return;
		}
		writeHead((byte) 1, tag);
		this.buffer.putShort(n);
	}

	public void writeBoolean(boolean b, int tag)
	{
		writeByte((byte) (b ? 1 : 0), tag);
	}

	/**
	 * Frames the data as type 13 under the tag, then an inner head of type 0 tag 0, the length
	 * through writeInt, then the raw bytes.
	 */
	public void writeBytes(byte[] b, int tag)
	{
		ensureCapacity(8 + b.length);
		writeHead((byte) 13, tag);
		writeHead((byte) 0, 0);
		writeInt(b.length, 0);
		this.buffer.put(b);
	}

	public void writeDoubleArray(double[] n, int tag)
	{
		ensureCapacity(8);
		writeHead((byte) 9, tag);
		writeInt(n.length, 0);
		double[] arrayOfDouble = n;
		int i = arrayOfDouble.length;
		for (int j = 0; j < i; j++)
		{
			double n1 = arrayOfDouble[j];
			writeDouble(n1, 0);
		}
	}

	public void writeFloatArray(float[] n, int tag)
	{
		ensureCapacity(8);
		writeHead((byte) 9, tag);
		writeInt(n.length, 0);
		float[] arrayOfFloat = n;
		int i = arrayOfFloat.length;
		for (int j = 0; j < i; j++)
		{
			float n1 = arrayOfFloat[j];
			writeFloat(n1, 0);
		}
	}

	/**
	 * Each element is narrowed on its own, so {0, 70000} writes the zero marker and then a type 2
	 * value.
	 */
	public void writeIntArray(int[] n, int tag)
	{
		ensureCapacity(8);
		writeHead((byte) 9, tag);
		writeInt(n.length, 0);
		int[] arrayOfInt = n;
		int i = arrayOfInt.length;
		for (int j = 0; j < i; j++)
		{
			int n1 = arrayOfInt[j];
			writeInt(n1, 0);
		}
	}

	public void writeLongArray(long[] n, int tag)
	{
		ensureCapacity(8);
		writeHead((byte) 9, tag);
		writeInt(n.length, 0);
		long[] arrayOfLong = n;
		int i = arrayOfLong.length;
		for (int j = 0; j < i; j++)
		{
			long n1 = arrayOfLong[j];
			writeLong(n1, 0);
		}
	}

	public void writeShortArray(short[] n, int tag)
	{
		ensureCapacity(8);
		writeHead((byte) 9, tag);
		writeInt(n.length, 0);
		short[] arrayOfShort = n;
		int i = arrayOfShort.length;
		for (int j = 0; j < i; j++)
		{
			short n1 = arrayOfShort[j];
			writeShort(n1, 0);
		}
	}

	public void writeBooleanArray(boolean[] n, int tag)
	{
		ensureCapacity(8);
		writeHead((byte) 9, tag);
		writeInt(n.length, 0);
		boolean[] arrayOfBoolean = n;
		int i = arrayOfBoolean.length;
		for (int j = 0; j < i; j++)
		{
			boolean bool = arrayOfBoolean[j];
			writeBoolean(bool, 0);
		}
	}

	/**
	 * Zero is written as a type 12 head with no payload. Any other value takes type 0 plus the
	 * byte. So writeInt(0, 1) becomes the single byte 0x1C.
	 */
	public void writeByte(byte b, int tag)
	{
		ensureCapacity(3);
		if (b == 0)
		{
			writeHead((byte) 12, tag);
		}
		else
		{
			writeHead((byte) 0, tag);
			this.buffer.put(b);
		}
	}
}
