/*
 * Names an ExtField's value type; only the integer type exists.
 */
package com.dorvazo.adsdk.base.models.rtb;

/**
 * Value type of an ExtField.
 */
public enum DataType {
    TYPE_INT
}
