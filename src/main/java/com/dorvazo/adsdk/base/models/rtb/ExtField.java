/*
 * A typed value box; the only constructor sets the type to TYPE_INT and stores the long in
 * int_val.
 */
package com.dorvazo.adsdk.base.models.rtb;

/**
 * One typed value of an ad unit's settings or extras.
 */
public class ExtField {
    public DataType data_type;
    public long int_val;

    public ExtField(long intVal) {
        this.data_type = DataType.TYPE_INT;
        this.int_val = intVal;
    }
}
