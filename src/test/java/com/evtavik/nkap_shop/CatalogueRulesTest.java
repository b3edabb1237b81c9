/*
 * Checks under Robolectric that the spirits catalogue stores a given article name once. A second
 * insertData with a name already present returns 0, even though its other fields differ, and the
 * row count stays at 1.
 */
package com.evtavik.nkap_shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatalogueRulesTest {

    @Test
    public void spiritsCatalogueRefusesASecondArticleOfTheSameName() {
        DBAdapterLiqueur spirits = new DBAdapterLiqueur(RuntimeEnvironment.getApplication());
        assertTrue(spirits.insertData("Whisky", "5000", "8000", "12", "60000") > 0);
        assertEquals(0, spirits.insertData("Whisky", "4000", "7000", "3", "1"));
        assertEquals(1, spirits.CountRows());
    }
}
