/*
 * Base of every tagged record here: subclasses implement readFrom and writeTo against the two
 * stream types.
 */
package com.tencent.halley.scheduler.wup;

import java.io.Serializable;

abstract public class JceStruct
                          implements Serializable{
    abstract public void writeTo(JceOutputStream2 jceOutputStream);

    abstract public void readFrom(JceInputStream2 jceInputStream);
}
