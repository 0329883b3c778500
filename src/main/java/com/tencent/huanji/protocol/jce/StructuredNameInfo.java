/*
 * Holds the nine parts of a structured person name as a JCE struct that can be serialized,
 * compared, printed and cloned. readFrom and writeTo map the fields to tags 0 to 8 in the same
 * order that display, displaySimple and equals visit them. When a field is added, that order has
 * to stay in step across all of these methods. Every field is optional on the wire.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class StructuredNameInfo extends JceStruct
  implements Cloneable
{
  public String displayName = "";
  public String familyName = "";
  public String givenName = "";
  public String middleName = "";
  public String phoneticFamilyName = "";
  public String phoneticGivenName = "";
  public String phoneticMiddleName = "";
  public String prefix = "";
  public String suffix = "";

  public StructuredNameInfo()
  {
  }

  /**
   * Arguments are taken in tag order, not declaration order. Passing null for any part is allowed
   * and makes writeTo omit that tag.
   */
  public StructuredNameInfo(String displayName, String givenName, String familyName, String prefix, String middleName, String suffix, String phoneticGivenName, String phoneticMiddleName, String phoneticFamilyName)
  {
    this.displayName = displayName;
    this.givenName = givenName;
    this.familyName = familyName;
    this.prefix = prefix;
    this.middleName = middleName;
    this.suffix = suffix;
    this.phoneticGivenName = phoneticGivenName;
    this.phoneticMiddleName = phoneticMiddleName;
    this.phoneticFamilyName = phoneticFamilyName;
  }

  /**
   * Prints each field through a JceDisplayer at the given indent level, using a snake_case label.
   * The labels are fixed text, so renaming a field does not change the output.
   */
  public final void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.displayName, "display_name");
    displayer.display(this.givenName, "given_name");
    displayer.display(this.familyName, "family_name");
    displayer.display(this.prefix, "prefix");
    displayer.display(this.middleName, "middle_name");
    displayer.display(this.suffix, "suffix");
    displayer.display(this.phoneticGivenName, "phonetic_given_name");
    displayer.display(this.phoneticMiddleName, "phonetic_middle_name");
    displayer.display(this.phoneticFamilyName, "phonetic_family_name");
  }

  /**
   * Prints the values without labels. The boolean is false only on the final value, the phonetic
   * family name, which marks the end of the row.
   */
  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.displayName, true);
    displayer.displaySimple(this.givenName, true);
    displayer.displaySimple(this.familyName, true);
    displayer.displaySimple(this.prefix, true);
    displayer.displaySimple(this.middleName, true);
    displayer.displaySimple(this.suffix, true);
    displayer.displaySimple(this.phoneticGivenName, true);
    displayer.displaySimple(this.phoneticMiddleName, true);
    displayer.displaySimple(this.phoneticFamilyName, false);
  }

  /**
   * Two instances are equal only when all nine strings match pairwise through JceUtil.equals. Any
   * other type gives false, and so does null, because instanceof is false for null.
   */
  public final boolean equals(Object object)
  {
    if (!(object instanceof StructuredNameInfo))
      return false;
    StructuredNameInfo other = (StructuredNameInfo)object;
    if ((JceUtil.equals(this.displayName, other.displayName)) && (JceUtil.equals(this.givenName, other.givenName)) && (JceUtil.equals(this.familyName, other.familyName)) && (JceUtil.equals(this.prefix, other.prefix)) && (JceUtil.equals(this.middleName, other.middleName)) && (JceUtil.equals(this.suffix, other.suffix)) && (JceUtil.equals(this.phoneticGivenName, other.phoneticGivenName)) && (JceUtil.equals(this.phoneticMiddleName, other.phoneticMiddleName)) && (JceUtil.equals(this.phoneticFamilyName, other.phoneticFamilyName)))
      return true;
    return false;
  }

  /**
   * Always returns 0 after printing the stack trace of an exception it throws and catches itself.
   * Every instance therefore lands in the same hash bucket, and equal objects still share a hash.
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
   * Returns the copy from super.clone(). If that throws, the assert fires when assertions are
   * enabled; otherwise null is returned.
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
   * All tags are optional. readString gets no fallback value, so the empty-string defaults are not
   * passed to the reader.
   */
  public final void readFrom(JceInputStream stream)
  {
    this.displayName = stream.readString(0, false);
    this.givenName = stream.readString(1, false);
    this.familyName = stream.readString(2, false);
    this.prefix = stream.readString(3, false);
    this.middleName = stream.readString(4, false);
    this.suffix = stream.readString(5, false);
    this.phoneticGivenName = stream.readString(6, false);
    this.phoneticMiddleName = stream.readString(7, false);
    this.phoneticFamilyName = stream.readString(8, false);
  }

  /**
   * Null strings are skipped, so their tags do not appear in the output; empty strings are still
   * written.
   */
  public final void writeTo(JceOutputStream stream)
  {
    if (this.displayName != null)
      stream.write(this.displayName, 0);
    if (this.givenName != null)
      stream.write(this.givenName, 1);
    if (this.familyName != null)
      stream.write(this.familyName, 2);
    if (this.prefix != null)
      stream.write(this.prefix, 3);
    if (this.middleName != null)
      stream.write(this.middleName, 4);
    if (this.suffix != null)
      stream.write(this.suffix, 5);
    if (this.phoneticGivenName != null)
      stream.write(this.phoneticGivenName, 6);
    if (this.phoneticMiddleName != null)
      stream.write(this.phoneticMiddleName, 7);
    if (this.phoneticFamilyName != null)
      stream.write(this.phoneticFamilyName, 8);
  }
}
