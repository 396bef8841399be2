package app.core;

public abstract class Hashing {
    /**
     * The key's hash for the compact hash table; null gives 0. Tables take the bucket from the low
     * bits, so the hash code's high bits are spread into them.
     */
    public static int hash(Object key) {
        int hashCode = key == null ? 0 : key.hashCode();
        return hashCode ^ (hashCode >>> 16);
    }
}
