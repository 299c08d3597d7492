/*
 * Checks TaskCompletionHandler's static putEntries and statusName with plain JUnit and no Android
 * runtime.
 */
package app.puzzle.ui;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class TaskCompletionHandlerTest {

    @Test
    public void putEntriesPutsFourPairsAndALaterKeyWins() {
        HashMap<Object, Object> map = new HashMap<>();
        // The first value comes before the map and then keys and values alternate, so 1 goes under
        // a and 4 under d.
        TaskCompletionHandler.putEntries(1, map, "a", 2, "b", 3, "c", 4, "d");
        assertEquals(Map.of("a", 1, "b", 2, "c", 3, "d", 4), map);

        map.clear();
        // Puts run in order, so repeated keys keep the later values: a becomes 3 and b becomes 4.
        TaskCompletionHandler.putEntries(1, map, "a", 2, "b", 3, "a", 4, "b");
        assertEquals(Map.of("a", 3, "b", 4), map);
    }

    @Test
    public void statusNames() {
        assertEquals("OK", TaskCompletionHandler.statusName(1));
        assertEquals("BAD_CONFIG", TaskCompletionHandler.statusName(2));
        assertEquals("AUTH_ERROR", TaskCompletionHandler.statusName(3));
        // Codes outside 1..3 give the string null.
        assertEquals("null", TaskCompletionHandler.statusName(0));
        assertEquals("null", TaskCompletionHandler.statusName(4));
    }
}
