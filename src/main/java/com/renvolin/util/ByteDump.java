/*
 * Formats a byte array as hex-dump text. Each row holds lineWidth/3 bytes, shown as two hex digits
 * and a space each, followed by a space and an ASCII column. main prints all 256 byte values at
 * width 80.
 */
package com.renvolin.util;

import java.util.Arrays;

public class ByteDump
{
    public static byte HEX[] = "0123456789ABCDEF".getBytes();

    public static String toString( byte[] bytes, int lineWidth )
    {
        // At width 80 this gives 26 bytes per row. For 256 bytes that is 10 rows, and the last row
        // holds 22 bytes. A width below 3 makes column zero, and the division below then throws
        // ArithmeticException.
        int column = lineWidth / 3;
        int row = ( bytes.length / column )+1;

        StringBuffer result = new StringBuffer();
        char hex[] = new char[column*3];
        char ascii[] = new char[column];
        Arrays.fill( hex,' ' );
        Arrays.fill( ascii,' ' );
        boolean done = false;
        for( int r=0; !done && r<row; r++ )
        {
            // Refilling each row keeps a partial last row from showing the previous row's bytes.
            Arrays.fill( hex,' ' );
            Arrays.fill( ascii,' ' );
            for( int c=0; !done && c<column; c++ )
            {
                int idx = r*column+c;
                if( idx >= bytes.length )
                {
                    done = true;
                }
                else
                {
                    int offset = c*3;
                    // Masking turns the signed byte into 0 to 255, so -1 becomes 255 and prints as
                    // "FF".
                    int number = bytes[idx]&0xff;
                    hex[offset] = (char) HEX[number/16];
                    hex[offset+1] = (char) HEX[number%16];
                    // Only codes 33 to 126 print as themselves. Space and control bytes print as
                    // '.'.
                    if( number>32 && number<127 )
                    {
                        ascii[c] = (char) number;
                    }
                    else
                    {
                        ascii[c] = '.';
                    }
                }
            }
            result.append( new String( hex ) );
            result.append( " " );
            result.append( new String( ascii ) );
            result.append( "\n" );
        }
        return result.toString();
    }

    public static void main( String args[] )
    {
        byte[] bytes = new byte[256];
        for( int i=0; i<256; i++ )
            bytes[i] = (byte) i;
        System.out.println( toString( bytes,80 ).toString() );
    }

}
