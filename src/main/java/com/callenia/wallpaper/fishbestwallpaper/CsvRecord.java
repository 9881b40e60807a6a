/*
 * Parses one comma-separated line into six longs and two strings. When the line has too few
 * fields, or its leading fields fail the checks, every value falls back to zero or an empty
 * string.
 */
package com.callenia.wallpaper.fishbestwallpaper;

public class CsvRecord {

    /**
     * Returns true only when the whole string parses as a signed long, so "12a", "" and values
     * beyond the long range all give false.
     */
    public boolean isNumeric(String str)
    {
        try
        {
            Long.parseLong(str);
        }
        catch(NumberFormatException nfe)
        {
            return false;
        }
        return true;
    }

    long value1;
    long value2;
    long value3;
    long value4;
    long value5;
    long value6;

    String label;
    String code;

    public CsvRecord(String line) {
        // String.split drops trailing empty fields, so a line that ends in commas can have fewer
        // than eight parts and take the fallback branch.
        String   txn_fields[] = line.split(",");
        // More than seven parts are required because index 7 is read below.
        if (txn_fields.length > 7)
        {
            if ( (isNumeric(txn_fields[0].replace(" ","")) == false) ||
                 (isNumeric(txn_fields[1].replace(" ","")) == false) ||
                 (isNumeric(txn_fields[2].replace(" ","")) == false) ||
                 (txn_fields[3].replace(" ","").equals("")) ||
                 (txn_fields[4].replace(" ","").equals("")) )
            {
                value1 = 0;
                value2 = 0;
                value3 = 0;
                value4 = 0;
                value5 = 0;
                value6 = 0;
                label   = "";
                code    = "";
            }
            else {
                // Spaces are stripped from every field before parsing, so " 1 2 " becomes 12.
                value1 = Long.parseLong(txn_fields[0].replace(" ", ""));
                value2 = Long.parseLong(txn_fields[1].replace(" ", ""));
                value3 = Long.parseLong(txn_fields[2].replace(" ", ""));
                value4 = Long.parseLong(txn_fields[3].replace(" ", ""));

                value5 = Long.parseLong(txn_fields[4].replace(" ", ""));
                // value5 is raised to at least 1. For example, "1, 2, 3, 4, 0, 6, Foo Bar, X1"
                // gives values 1, 2, 3, 4, 1 and 6, label "foobar" and code "X1".
                if (value5 < 1) value5 = 1;

                value6 = Long.parseLong(txn_fields[5].replace(" ", ""));
                label   = txn_fields[6].replace(" ", "").toLowerCase();
                code    = txn_fields[7].replace(" ", "");
            }
        }
        else {
            value1 = 0;
            value2 = 0;
            value3 = 0;
            value4 = 0;
            value5 = 0;
            value6 = 0;
            label   = "";
            code    = "";
        }
    }
}
