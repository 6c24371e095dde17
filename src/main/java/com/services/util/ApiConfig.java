/*
 * Holds the one URL every screen fetches; tests reassign it.
 */
package com.services.util;

public class ApiConfig {

    // The app's server; the system property "home.url" points it elsewhere.
    public static String HOME_URL = System.getProperty("home.url", "http://localhost:8000/home.json");
}
