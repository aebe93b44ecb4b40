/*
 * Parses a dotted version string such as "1.2.3" into integer components and builds two related
 * strings from them: the preceding version and the parent prefix. main prints both for "1.2.3".
 */
package com.renvolin.util;

public class DottedNumber
{
    int [] _num;

    public DottedNumber(String version)
    {
        // Splits on literal dots; a non-numeric or empty component, as in "1..2", makes parseInt
        // throw NumberFormatException.
        String[] numbers = version.split("\\.");
        _num = new int[numbers.length];
        for (int i = 0; i<numbers.length; i++)
        {
            _num[i] = Integer.parseInt(numbers[i]);
        }
    }

    public String getBefore()
    {
        StringBuffer sb = new StringBuffer();

        boolean first = true;
        int last = _num.length -1;
        for (int i = 0; i < _num.length; i++)
        {
            if ( i != last )
            {
                if (!first)
                {
                    sb.append(".");
                }
                sb.append(_num[i]);
            }
            else
            {
                // The last component is decremented only when it is above 1, otherwise dropped.
                // "1.2.3" gives "1.2.2", "1.2.1" gives "1.2", and a single "5" gives "4".
                if (_num[i]>1)
                {
                    if (!first)
                    {
                        sb.append(".");
                    }
                    sb.append(_num[i]-1);
                }
            }
            first = false;
        }

        return sb.toString();
    }
    /**
     * Drops the last component: "1.2.3" gives "1.2", and a number with one component gives an
     * empty string.
     */
    public String getParent()
    {
        StringBuffer sb = new StringBuffer();
        boolean first = true;
        int last = _num.length -1;
        for (int i = 0; i < _num.length; i++)
        {
            if ( i != last )
            {
                if (!first)
                {
                    sb.append(".");
                }
                sb.append(_num[i]);
            }
            first = false;
        }

        return sb.toString();
    }


    public static void main(String [] args)
    {
        DottedNumber n = new DottedNumber("1.2.3");
        System.out.println(n.getBefore());
        System.out.println(n.getParent());
    }
}
