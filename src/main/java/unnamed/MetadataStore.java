/*
 * Interface for reading and writing MetadataEntry items by resource key, plus refresh.
 */
package unnamed;

public interface MetadataStore {
    MetadataEntry getItem(String resourceKey);
    void putItem(String resourceKey, MetadataEntry item);
    void refresh();
}
