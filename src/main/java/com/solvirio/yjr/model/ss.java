/*
 * Empty class holding only a private log tag built from its simple name.
 */
package com.solvirio.yjr.model;

public class ss {

    private static final String TAG = ss.class.getSimpleName();
}
