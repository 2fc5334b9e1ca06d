/*
 * Checks the two generated R classes by reflection. Every resource type the app code reads must
 * exist and hold ids. Within each type, every id must carry package byte 0x7f, one shared type
 * byte and no duplicate. Names found in both packages must map to the same id. The helpers turn an
 * R class into its nested type classes and then into sorted name-to-id maps, and each test reads
 * only those maps, so the tests share no state.
 */
package com.sy4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class ResourceIdsTest {
    private static final Class<?> MJMS = com.sy4399.mjms.R.class;
    private static final Class<?> MJQCYDCS = com.sy4399.mjqcydcs.R.class;

    /** The nested class of an R that holds one resource type, or null when it has none. */
    private static Class<?> type(Class<?> r, String name) {
        // getClasses returns only public member classes, so a non-public nested type reads as
        // absent and the method returns null.
        for (Class<?> nested : r.getClasses()) {
            if (nested.getSimpleName().equals(name)) return nested;
        }
        return null;
    }

    /** The ids of one resource type, by name, read as a caller reads them. */
    private static Map<String, Integer> ids(Class<?> type) throws IllegalAccessException {
        // TreeMap sorts by name, so the tests always walk ids in the same order.
        Map<String, Integer> ids = new TreeMap<>();
        for (Field f : type.getFields()) {
            // Only static int fields count, so array fields and instance fields are skipped.
            // getInt(null) works because the field is static.
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == int.class) ids.put(f.getName(), f.getInt(null));
        }
        return ids;
    }

    private static void assertEachTypeHoldsIds(Class<?> r, String... types) throws IllegalAccessException {
        for (String type : types) {
            Class<?> nested = type(r, type);
            assertNotNull(r.getName() + "." + type, nested);
            assertFalse(r.getName() + "." + type, ids(nested).isEmpty());
        }
    }

    @Test
    public void everyTypeTheAppCodeReadsHoldsIds() throws Exception {
        assertEachTypeHoldsIds(MJMS, "dimen", "layout", "menu", "xml", "style", "string", "id", "drawable");
        assertEachTypeHoldsIds(MJQCYDCS, "xml", "style", "string", "id", "drawable");
        // Pins one id per package: 0x7f030000 splits into package 0x7f, type 0x03 and entry
        // 0x0000.
        assertEquals(0x7f030000, com.sy4399.mjms.R.layout.activity_unity_test);
        assertEquals(0x7f050001, com.sy4399.mjqcydcs.R.id.fn_btn_login);
    }

    @Test
    public void withinEachTypeIdsHaveOnePackageAndTypeByteAndAreUnique() throws Exception {
        for (Class<?> r : new Class<?>[] {MJMS, MJQCYDCS}) {
            for (Class<?> nested : r.getClasses()) {
                String where = r.getName() + "." + nested.getSimpleName();
                Map<Integer, String> seen = new HashMap<>();
                Integer typeByte = null;
                for (Map.Entry<String, Integer> e : ids(nested).entrySet()) {
                    int id = e.getValue();
                    // The unsigned shift keeps the top byte positive, so an id with its high bit
                    // set fails here instead of yielding a negative value.
                    assertEquals(where + "." + e.getKey() + " package byte", 0x7f, id >>> 24);
                    // The first id in name order fixes the expected type byte. For example,
                    // 0x7f050001 gives (0x7f05) & 0xff = 0x05.
                    if (typeByte == null) typeByte = (id >>> 16) & 0xff;
                    assertEquals(where + "." + e.getKey() + " type byte", (int) typeByte, (id >>> 16) & 0xff);
                    // put returns the name that already held this id, so a non-null result means
                    // two names in one type share an id.
                    String other = seen.put(id, e.getKey());
                    assertTrue(where + "." + e.getKey() + " shares its id with " + other, other == null);
                }
            }
        }
    }

    @Test
    public void resourcesNamedInBothPackagesHaveTheSameId() throws Exception {
        int shared = 0;
        for (Class<?> nested : MJQCYDCS.getClasses()) {
            String type = nested.getSimpleName();
            Class<?> mjmsType = type(MJMS, type);
            // Types are matched by simple name, and types present only in mjqcydcs are skipped.
            if (mjmsType == null) continue;
            Map<String, Integer> mjms = ids(mjmsType);
            for (Map.Entry<String, Integer> e : ids(nested).entrySet()) {
                if (!mjms.containsKey(e.getKey())) continue;
                assertEquals(type + "." + e.getKey(), mjms.get(e.getKey()), e.getValue());
                shared++;
            }
        }
        // Without this count, the test would pass vacuously if the packages shared no names.
        assertTrue("the two packages name resources in common", shared > 0);
    }
}
