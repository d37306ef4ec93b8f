/*
 * Groups a response's raw bytes, parsed ad entries, encoding, headers and timestamp in one mutable
 * holder.
 */
package com.dorvazo.adsdk;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface ResponseData {

    class ResponseBody {
        public byte[] bytes;
        public List<AdItem> entries;
        public String encoding;
        public Map<String, String> headers = Collections.emptyMap();
        public long timestamp;
    }
}
