/*
 * Checks how CsvRecord splits a comma line into six numbers, a label and a code, with spaces
 * removed and the label lowercased, and falls back to zeros and empty strings.
 */
package com.callenia.wallpaper.fishbestwallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CsvRecordTest {
    @Test
    public void readsTheEightFieldsWithoutSpacesAndKeepsValue5AtLeastOne() {
        CsvRecord unit = new CsvRecord("30, 4,1,2,0,7,Ad Mob,unit 9,extra");
        assertEquals(30, unit.value1);
        assertEquals(4, unit.value2);
        assertEquals(1, unit.value3);
        assertEquals(2, unit.value4);
        assertEquals(1, unit.value5);
        assertEquals(7, unit.value6);
        assertEquals("admob", unit.label);
        assertEquals("unit9", unit.code);
        // A value5 below 1 is raised to 1; 5 is kept.
        assertEquals(1, new CsvRecord("1,1,1,1,-3,1,x,y").value5);
        assertEquals(5, new CsvRecord("1,1,1,1,5,1,x,y").value5);
    }

    @Test
    public void tooFewFieldsOrABadLeadingFieldGiveAnEmptyUnit() {
        // Too few fields, an empty line, a letter or a blank in a number field each give the empty
        // record.
        for (String line : new String[]{"1,2,3,4,5,6,admob", "", "1,x,3,4,5,6,admob,unit", "1,2,3, ,5,6,admob,unit"}) {
            CsvRecord unit = new CsvRecord(line);
            assertEquals(line, "", unit.code);
            assertEquals(line, "", unit.label);
            assertEquals(line, 0, unit.value1);
            assertEquals(line, 0, unit.value5);
        }
    }
}
