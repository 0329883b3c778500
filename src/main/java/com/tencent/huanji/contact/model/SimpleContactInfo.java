/*
 * Holds a contact's ids, name and phone numbers as public fields, with value-based equality in
 * which the number list acts as a set, so order and duplicates are ignored. hashCode follows the
 * same rule by summing the hashes of distinct numbers, so equal objects hash alike. toString joins
 * the numbers with commas.
 */
package com.tencent.huanji.contact.model;

import java.util.ArrayList;
import java.util.HashSet;

public class SimpleContactInfo {
    public int contactId = 0;
    public int rawContactId = 0;
    public String name = "";
    public ArrayList<String> numbers = null;

    public SimpleContactInfo() {
    }

    private String joinNumbers() {
        StringBuilder sb = new StringBuilder();
        if ((this.numbers != null) && (this.numbers.size() > 0)) {
            int size = numbers.size();
            // The last number is appended outside the loop so no trailing separator appears:
            // ["1","2","3"] becomes "1, 2, 3"; a null or empty list yields an empty string.
            for (int i = 0; i < size - 1; i++) {
                sb.append(numbers.get(i)).append(", ");
            }
            sb.append(numbers.get(size - 1));
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return "SimpleContactInfo{" +
                "contactId : " + contactId +
                ", rawContactId : " + rawContactId +
                ", name : " + name +
                ", numbers : " + joinNumbers() +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        // The same instance counts as equal at once; otherwise every field must match.
        if (this != o) {
            if (!(o instanceof SimpleContactInfo)) return false;

            SimpleContactInfo that = (SimpleContactInfo) o;
            if (this.contactId != that.contactId) return false;
            if (this.rawContactId != that.rawContactId) return false;
            if (!stringsEqual(this.name, that.name)) return false;
            if (!numbersEqual(this.numbers, that.numbers)) return false;
        }
        return true;
    }

    private boolean stringsEqual(String s1, String s2) {
        if (s1 == null || s2 == null) return (s1 == null && s2 == null);
        return s1.equals(s2);
    }

    private boolean numbersEqual(ArrayList<String> n1, ArrayList<String> n2) {
        // A null list equals only another null list, so null and an empty list differ; mutual
        // containsAll makes [a,b] equal to [b,a,a].
        if (n1 == null || n2 == null)
            return (n1 == null && n2 == null);
        else {
            return n1.containsAll(n2) && n2.containsAll(n1);
        }
    }

    /**
     * Summing keeps the hash independent of order. Duplicates are counted once, so [a,a,b] and [a,b]
     * hash the same, as they are equal.
     */
    private int hashNumbers(ArrayList<String> numbers) {
        int hash = 0;
        if (numbers != null) {
            for (String number : new HashSet<String>(numbers)) {
                hash += hashOf(number);
            }
        }
        return hash;
    }

    private int hashOf(Object obj) {
        return obj == null ? 0 : obj.hashCode();
    }

    @Override
    public int hashCode() {
        int hash = 17;
        // Fields are mixed with seed 17 and multiplier 37; int overflow simply wraps around.
        hash = hash * 37 + contactId;
        hash = hash * 37 + rawContactId;
        hash = hash * 37 + hashOf(name);
        hash = hash * 37 + hashNumbers(numbers);
        return hash;
    }
}
