/*
 * Holds a postal address with its numeric type and label as a JCE struct that supports
 * serialization, comparison, printing and cloning. Ten fields map to tags 0 to 9. readFrom,
 * writeTo, display, displaySimple and equals all walk the fields in that same order, starting with
 * formattedAddress, so a new field needs a new tag and an entry in each method.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class StructuredPostalInfo extends JceStruct
  implements Cloneable
{
  public String city = "";
  public String country = "";
  public String formattedAddress = "";
  public String label = "";
  public String neighborhood = "";
  public String poBox = "";
  public String postcode = "";
  public String region = "";
  public String street = "";
  /**
   * The only numeric field. It is read with its current value as fallback and written even when it
   * is 0.
   */
  public int type = 0;

  public StructuredPostalInfo()
  {
  }

  /**
   * Parameters follow tag order. Null strings are accepted, and writeTo omits them.
   */
  public StructuredPostalInfo(String formattedAddress, int type, String label, String street, String poBox, String neighborhood, String city, String region, String postcode, String country)
  {
    this.formattedAddress = formattedAddress;
    this.type = type;
    this.label = label;
    this.street = street;
    this.poBox = poBox;
    this.neighborhood = neighborhood;
    this.city = city;
    this.region = region;
    this.postcode = postcode;
    this.country = country;
  }

  /**
   * Labels are fixed strings independent of the field names; poBox, for example, prints as pobox
   * with no underscore.
   */
  public final void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.formattedAddress, "formatted_address");
    displayer.display(this.type, "type");
    displayer.display(this.label, "label");
    displayer.display(this.street, "street");
    displayer.display(this.poBox, "pobox");
    displayer.display(this.neighborhood, "neighborhood");
    displayer.display(this.city, "city");
    displayer.display(this.region, "region");
    displayer.display(this.postcode, "postcode");
    displayer.display(this.country, "country");
  }

  /**
   * Values print without labels, and the flag is false only on country, the last value.
   */
  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.formattedAddress, true);
    displayer.displaySimple(this.type, true);
    displayer.displaySimple(this.label, true);
    displayer.displaySimple(this.street, true);
    displayer.displaySimple(this.poBox, true);
    displayer.displaySimple(this.neighborhood, true);
    displayer.displaySimple(this.city, true);
    displayer.displaySimple(this.region, true);
    displayer.displaySimple(this.postcode, true);
    displayer.displaySimple(this.country, false);
  }

  /**
   * The int type is also compared through JceUtil.equals. All ten fields must match, and a null
   * argument or one of another type returns false.
   */
  public final boolean equals(Object object)
  {
    if (!(object instanceof StructuredPostalInfo))
      return false;
    StructuredPostalInfo other = (StructuredPostalInfo)object;
    if ((JceUtil.equals(this.formattedAddress, other.formattedAddress)) && (JceUtil.equals(this.type, other.type)) && (JceUtil.equals(this.label, other.label)) && (JceUtil.equals(this.street, other.street)) && (JceUtil.equals(this.poBox, other.poBox)) && (JceUtil.equals(this.neighborhood, other.neighborhood)) && (JceUtil.equals(this.city, other.city)) && (JceUtil.equals(this.region, other.region)) && (JceUtil.equals(this.postcode, other.postcode)) && (JceUtil.equals(this.country, other.country)))
      return true;
    return false;
  }

  /**
   * Prints a stack trace and returns 0 on every call, so all instances share one hash value.
   */
  public final int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return 0;
  }

  /**
   * On CloneNotSupportedException the assertion fails if assertions are enabled; otherwise null is
   * returned to the caller.
   */
  public final Object clone()
  {
    Object copy = null;
    try
    {
      copy = super.clone();
    }
    catch (CloneNotSupportedException exception)
    {
      assert false;
    }
    return copy;
  }

  /**
   * type at tag 1 keeps its current value when the tag is missing; the strings have no such
   * fallback argument.
   */
  public final void readFrom(JceInputStream stream)
  {
    this.formattedAddress = stream.readString(0, false);
    this.type = stream.read(this.type, 1, false);
    this.label = stream.readString(2, false);
    this.street = stream.readString(3, false);
    this.poBox = stream.readString(4, false);
    this.neighborhood = stream.readString(5, false);
    this.city = stream.readString(6, false);
    this.region = stream.readString(7, false);
    this.postcode = stream.readString(8, false);
    this.country = stream.readString(9, false);
  }

  /**
   * type is always written, while each string is written only when non-null.
   */
  public final void writeTo(JceOutputStream stream)
  {
    if (this.formattedAddress != null)
      stream.write(this.formattedAddress, 0);
    stream.write(this.type, 1);
    if (this.label != null)
      stream.write(this.label, 2);
    if (this.street != null)
      stream.write(this.street, 3);
    if (this.poBox != null)
      stream.write(this.poBox, 4);
    if (this.neighborhood != null)
      stream.write(this.neighborhood, 5);
    if (this.city != null)
      stream.write(this.city, 6);
    if (this.region != null)
      stream.write(this.region, 7);
    if (this.postcode != null)
      stream.write(this.postcode, 8);
    if (this.country != null)
      stream.write(this.country, 9);
  }
}
