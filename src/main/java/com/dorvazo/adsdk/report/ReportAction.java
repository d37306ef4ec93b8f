/*
 * Holds the action name constants used when building report events.
 */
package com.dorvazo.adsdk.report;

/**
 * 上报action<br/>
 */
public interface ReportAction {
    String ACTION_DEFAULT = "default";
}
