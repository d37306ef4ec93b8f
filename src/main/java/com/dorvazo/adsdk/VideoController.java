/*
 * Player interface an ad view holds: the video length in seconds, plus pause and resume.
 */
package com.dorvazo.adsdk;

/**
 * Controls the player of a video ad.
 */
public interface VideoController {

    /**
     * Length of the video in seconds; 0 while unknown.
     */
    int getDuration();

    void pause();

    void resume();
}
