/*
 * Configuration-change event holding a name, a ConfigKind that defaults to NONE, an enabled flag
 * and a strict flag; apply and commit both hand it on through post. The builder-style methods set
 * the name from a class or pick the kind and return the same instance, so calls chain before
 * posting, for example new SubscriptionBean(true).forClass(X.class).withParserKind().apply(). A
 * receiver can then use matchesSimpleName to test whether the event names its class and getKind to
 * tell which sort of configuration changed.
 */
package app.model3;

import app.base.EventSubscriber;

public class SubscriptionBean extends EventSubscriber {
    public String name;
    public ConfigKind kind = ConfigKind.NONE;
    public boolean strict;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean enabled;



    /**
     * Strict defaults to true here, whereas the two-argument form takes it from the caller; name
     * stays null in both until set.
     */
    public SubscriptionBean(boolean enabled) {
        super(0);
        this.enabled = enabled;
        strict = true;
    }

    public SubscriptionBean(boolean enabled, boolean strict) {
        super(0);
        this.enabled = enabled;
        this.strict = strict;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Sends this event to its subscribers (the screens that reload on an edit). */
    public void apply() {
        post();
    }

    /** Same as apply. */
    public void commit() {
        post();
    }

    public ConfigKind getKind() {
        return kind;
    }

    /**
     * Compares the class's simple name with the stored name; a null name gives false because
     * equals(null) is false, and any exception, such as from a null class, also yields false.
     */
    public boolean matchesSimpleName(Class<?> clazz) {
        try {
            return clazz.getSimpleName().equals(getName());
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isStrict() {
        return strict;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Changes and returns this instance rather than a copy, so every chained call affects the same
     * event.
     */
    public SubscriptionBean forClass(Class<?> clazz) {
        this.setName(clazz.getSimpleName());
        return this;
    }

    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    public SubscriptionBean withNoneKind() {
        this.setKind(ConfigKind.NONE);
        return this;
    }

    public void setKind(ConfigKind kind) {
        this.kind = kind;
    }

    public SubscriptionBean withParserKind() {
        this.setKind(ConfigKind.PARSER);
        return this;
    }

    public SubscriptionBean withReplaceRuleKind() {
        this.setKind(ConfigKind.REPLACE_RULE);
        return this;
    }

    public SubscriptionBean withSubscriptionKind() {
        this.setKind(ConfigKind.SUBSCRIPTION);
        return this;
    }

    public SubscriptionBean withSourceKind() {
        this.setKind(ConfigKind.SOURCE);
        return this;
    }

    /**
     * Assigns the field directly instead of going through setKind as the named with methods do.
     */
    public SubscriptionBean withKind(ConfigKind kind) {
        this.kind = kind;
        return this;
    }

    public enum ConfigKind {
        NONE,
        SOURCE,
        PARSER,
        REPLACE_RULE,
        SUBSCRIPTION,
        ;

        /**
         * Builds a new array on each call, listed in declaration order, so a caller changing it
         * does not affect other callers.
         */
        public static ConfigKind[] allKinds() {
            return new ConfigKind[]{
                    NONE,
                    SOURCE,
                    PARSER,
                    REPLACE_RULE,
                    SUBSCRIPTION
            };
        }
    }
}
