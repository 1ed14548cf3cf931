package com.galderen.vcinemalibrary.utils;

/**
 * The app protector's start and check hooks (called by the main, detail and play screens), whose
 * bodies are not in this tree; like the current app's protector loader, there is nothing for them
 * to set up here.
 */
public class AppInitializer {
    public static void init() {
    }

    public static void yz() {
    }
}
