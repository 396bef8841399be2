/*
 * Pins down HashTableSupport's compact table: storage width chosen by size, unsigned reads of
 * entries, and removal from a bucket chain linked through the entries array.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HashTableSupportTest {
    @Test
    public void newTableTakesTheNarrowestTypeAndRefusesOtherSizes() {
        assertEquals(256, ((byte[]) HashTableSupport.newTable(256)).length);
        assertEquals(512, ((short[]) HashTableSupport.newTable(512)).length);
        assertEquals(65536, ((short[]) HashTableSupport.newTable(65536)).length);
        assertTrue(HashTableSupport.newTable(131072) instanceof int[]);
        for (int size : new int[]{0, 1, 300, Integer.MIN_VALUE}) {
            IllegalArgumentException refused = assertThrows(IllegalArgumentException.class, () -> HashTableSupport.newTable(size));
            assertEquals("must be power of 2 between 2^1 and 2^30: " + size, refused.getMessage());
        }
    }

    @Test
    public void entriesReadBackUnsigned() {
        for (int value : new int[]{200, 40000, 70000}) {
            // Sizes 512 and 131072 give short and int storage, per the test above; 40000 exceeds a
            // short's signed maximum of 32767, so it survives only as an unsigned read.
            Object table = HashTableSupport.newTable(value <= 255 ? 2 : value <= 65535 ? 512 : 131072);
            HashTableSupport.writeEntry(table, 1, value);
            assertEquals(value, HashTableSupport.readEntry(1, table));
        }
    }

    @Test
    public void removeUnlinksFromTheBucketChain() {
        int mask = 0xFF;
        Object table = HashTableSupport.newTable(256);
        // Three keys in bucket 0x34, linked as the table links them: the newest is the chain's head.
        Object[] keys = {0x134, 0x234, 0x334};
        Object[] values = {"a", "b", "c"};
        int[] entries = new int[3];
        for (int i = 0; i < keys.length; i++) {
            // Integer keys below 2^16 hash to themselves, so all three share bucket 0x34.
            int hash = Hashing.hash(keys[i]);
            // An entry packs the hash bits above the mask with the 1-based index of the next
            // entry, which is the bucket's old head, and 0 ends the chain: entries become 0x100,
            // 0x201, 0x302 and the head 3, so the chain runs 0x334, 0x234, 0x134.
            entries[i] = (hash & ~mask) | HashTableSupport.readEntry(hash & mask, table);
            HashTableSupport.writeEntry(table, hash & mask, i + 1);
        }
        // 0x135 falls in the empty bucket 0x35; 0x434 walks the chain, but its high bits 0x400
        // match no entry.
        assertEquals(-1, HashTableSupport.remove(0x135, null, mask, table, entries, keys, null));
        assertEquals(-1, HashTableSupport.remove(0x434, null, mask, table, entries, keys, null));
        assertEquals(-1, HashTableSupport.remove(0x234, "c", mask, table, entries, keys, values));
        assertEquals(1, HashTableSupport.remove(0x234, "b", mask, table, entries, keys, values));
        assertEquals(-1, HashTableSupport.remove(0x234, null, mask, table, entries, keys, null));
        // Removing the head and then the last link leaves the bucket head at 0, which means empty.
        assertEquals(2, HashTableSupport.remove(0x334, null, mask, table, entries, keys, null));
        assertEquals(0, HashTableSupport.remove(0x134, null, mask, table, entries, keys, null));
        assertEquals(0, HashTableSupport.readEntry(0x34, table));
    }
}
