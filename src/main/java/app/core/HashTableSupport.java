/*
 * Helpers for a hash table whose bucket heads sit in a compact array and whose chains live in a
 * separate int array of packed entries. newTable picks byte, short or int storage by bucket count,
 * and readEntry and writeEntry hide that choice from callers. remove walks one bucket's chain and
 * unlinks a match. Stored links are one-based, so 0 marks an empty bucket or the end of a chain.
 */
package app.core;

public abstract class HashTableSupport {
    public static int readEntry(int index, Object table) {
        if (table instanceof byte[]) {
            // Masking with 255 reads the byte as unsigned, so values 128 to 255 do not turn
            // negative.
            return ((byte[]) table)[index] & 255;
        }
        if (table instanceof short[]) {
            // The char cast reads the short as unsigned, giving 0 to 65535.
            return (char) ((short[]) table)[index];
        }
        return ((int[]) table)[index];
    }

    public static Object newTable(int buckets) {
        // The power-of-two test compares the value with its highest bit, so 300 fails because
        // highestOneBit(300) is 256, while 256 passes and gets byte storage.
        if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets) {
            throw new IllegalArgumentException("must be power of 2 between 2^1 and 2^30: " + buckets);
        } else if (buckets <= 256) {
            return new byte[buckets];
        } else {
            if (buckets <= 65536) {
                return new short[buckets];
            }
            return new int[buckets];
        }
    }

    /** Unlinks the entry matching the key (and the value, if values are given) from its bucket chain; returns its index or -1. */
    public static int remove(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int hash = Hashing.hash(key);
        // Example: with mask 15 and hash 0x35, the bucket is 5 and hashPrefix is 0x30.
        int bucket = hash & mask;
        int next = readEntry(bucket, table);
        if (next == 0) {
            return -1;
        }
        int hashMask = ~mask;
        int hashPrefix = hash & hashMask;
        int previous = -1;
        while (true) {
            int entryIndex = next - 1;
            // Each entry packs the next link in the bits under mask and the entry's own upper hash
            // bits in the rest, so the prefix test screens out most keys before equal is called.
            int entry = entries[entryIndex];
            int nextEntry = mask & entry;
            if ((entry & hashMask) == hashPrefix && Equality.equal(key, keys[entryIndex]) && (values == null || Equality.equal(value, values[entryIndex]))) {
                if (previous == -1) {
                    // The match was the bucket head, so the bucket now points straight to its
                    // successor.
                    writeEntry(table, bucket, nextEntry);
                } else {
                    // The predecessor keeps its own hash bits and takes over the match's next
                    // link.
                    entries[previous] = (nextEntry & mask) | (hashMask & entries[previous]);
                }
                return entryIndex;
            }
            next = nextEntry;
            if (next == 0) {
                return -1;
            }
            previous = entryIndex;
        }
    }

    public static void writeEntry(Object table, int index, int entry) {
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) entry;
        } else if (table instanceof short[]) {
            ((short[]) table)[index] = (short) entry;
        } else {
            ((int[]) table)[index] = entry;
        }
    }
}
