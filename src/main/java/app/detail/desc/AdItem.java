/*
 * Empty marker class, used as the item type that AdSectionAdapter binds.
 */
package app.detail.desc;

public class AdItem {}
