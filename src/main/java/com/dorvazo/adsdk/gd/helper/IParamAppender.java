/*
 * Contract for a key-value parameter bag: the append overloads store typed values and return an
 * appender for chaining, the typed getters fall back to a caller's default, and getJSONAppender
 * exposes the JSONObject behind the bag.
 */
package com.dorvazo.adsdk.gd.helper;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IParamAppender {

  /**
   * Merges another appender's entries into this one.
   */
  IParamAppender append(IParamAppender appender);

  IParamAppender append(String key, int value);

  IParamAppender append(String key, long value);

  IParamAppender append(String key, String value);

  IParamAppender append(String key, JSONArray value);

  IParamAppender append(String key, boolean value);

  IParamAppender append(JSONObject appendJson);

  boolean getBoolean(String key, boolean defValue);

  int getInt(String key, int defValue);

  JSONObject getJSONAppender();

  long getLong(String key, long defValue);

  String getString(String key, String defValue);

  boolean has(String key);

  void remove(String key);
}
