/*
 * Stores parameters in one JSONObject and reads them back with defaults. The typed appenders write
 * into it, turning ints into strings first, and the merge overloads copy entries as strings,
 * overwriting equal keys. The getters check has() and then parse the string form, so a missing,
 * "-1" or unparsable value falls back to the default. A JSONException from put or getString is
 * printed and swallowed.
 */
package com.dorvazo.adsdk.gd.helper;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParamAppender implements IParamAppender {

  /**
   * Handed out as-is by getJSONAppender, so changes made through that reference change this
   * appender.
   */
  final JSONObject parameters;

  public ParamAppender() {
    parameters = new JSONObject();
  }

  @Override public IParamAppender append(IParamAppender appender) {
    return append(appender.getJSONAppender());
  }

  /**
   * Stored as a string, for example append(k, 7) stores "7", which getInt later parses back.
   */
  @Override public IParamAppender append(String key, int value) {
    append(key, String.valueOf(value));
    return this;
  }

  @Override public IParamAppender append(String key, long value) {
    try {
      parameters.put(key, value);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return this;
  }

  @Override public IParamAppender append(String key, String value) {
    try {
      parameters.put(key, value);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return this;
  }

  @Override public IParamAppender append(String key, JSONArray value) {
    try {
      parameters.put(key, value);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return this;
  }

  @Override public IParamAppender append(String key, boolean value) {
    try {
      parameters.put(key, value);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return this;
  }

  /**
   * Reads each value through getString and puts it back as a string, replacing any entry with the
   * same key. A key whose read throws JSONException is skipped, and a null argument leaves the
   * parameters unchanged.
   */
  @Override public IParamAppender append(JSONObject appendJson) {
    if (appendJson != null) {
      Iterator<String> it = appendJson.keys();
      while (it.hasNext()) {
        String key = it.next();
        try {
          String value = appendJson.getString(key);
          parameters.put(key, value);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
    return this;
  }

  /**
   * Boolean.valueOf maps "true" in any letter case to true and any other text to false; only a
   * missing key or "-1" returns defValue.
   */
  @Override public boolean getBoolean(String key, boolean defValue) {
    if (has(key)) {
      String defStringValue = "-1";
      String value = getString(key, defStringValue);
      if (defStringValue.equals(value)) {
        return defValue;
      }
      try {
        return Boolean.valueOf(value).booleanValue();
      } catch (Exception e) {
        return defValue;
      }
    }
    return defValue;
  }

  /**
   * For example, "42" gives 42, "-1" gives defValue rather than -1, and "abc" fails parseInt and
   * gives defValue. Checking has() first keeps getString from printing a trace for a missing key.
   */
  @Override public int getInt(String key, int defValue) {
    if (has(key)) {
      String defStringValue = "-1";
      String value = getString(key, defStringValue);
      if (defStringValue.equals(value)) {
        return defValue;
      }
      try {
        return Integer.parseInt(value);
      } catch (Exception e) {
        return defValue;
      }
    }
    return defValue;
  }

  @Override public JSONObject getJSONAppender() {
    return parameters;
  }

  @Override public long getLong(String key, long defValue) {
    if (has(key)) {
      String defStringValue = "-1";
      String value = getString(key, defStringValue);
      if (defStringValue.equals(value)) {
        return defValue;
      }
      try {
        return Long.valueOf(value).longValue();
      } catch (Exception e) {
        return defValue;
      }
    }
    return defValue;
  }

  /**
   * A missing key makes getString throw; the trace is printed and defValue returned.
   */
  @Override public String getString(String key, String defValue) {
    try {
      return parameters.getString(key);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return defValue;
  }

  @Override public boolean has(String key) {
    return parameters.has(key);
  }

  @Override public void remove(String key) {
    parameters.remove(key);
  }
}
