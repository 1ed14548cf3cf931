/*
 * Creates labeled values either by handing out a fresh builder or by setting title and description
 * and building at once.
 */
package app.media.model;

public final class LabeledFactory {
    public static Labeled.LabeledBuilder builder() { return  new Labeled.LabeledBuilder(); }
    public static Labeled of(String title, String description) {
        return new Labeled.LabeledBuilder().setTitle(title).setDescription(description).build();
    }
}
