/*
 * Wraps the commons-codec Base64 codec: encode turns bytes into Base64 text, decode turns text
 * back into the raw bytes, and bytesToString turns a byte array into a String.
 */
package com.renvolin.util;

public class Base64 {
    private org.apache.commons.codec.binary.Base64 _base64;

    public Base64( ) {
        _base64 = new org.apache.commons.codec.binary.Base64( );
    }

    public String encode( byte[] bytes ) {
        // The encoded bytes are all ASCII, so casting each one to char gives the same text.
        bytes = org.apache.commons.codec.binary.Base64.encodeBase64( bytes );
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) 
        {
            sb.append((char) bytes[i]);
        }
        return sb.toString();

    }

    public byte[] decode( String encoded ) {
        return _base64.decode( encoded.getBytes() );

    }  
    /**
     * Each byte is widened to a char by its signed value, so only values 0 to 127 map to the
     * matching ASCII char.
     */
    public static String bytesToString(byte[] bytes)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) 
        {
            sb.append((char) bytes[i]);
        }
        return sb.toString();
    }

}
