/*
 * Declares dds, a native routine that takes a byte array and a length and returns bytes.
 */
package org.cocos2dx.javascript;

public class DataPro {

    public static native byte[] dds(byte[] b, int length);

}
