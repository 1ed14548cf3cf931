/*
 * A mutable holder for one player choice, with a name, an id and a decoder list, plus the nested
 * DecoderOption with an id, name, enabled flag and optional Checker. Nothing is validated.
 * decoders stays null until setDecoders is called, and that method keeps the caller's list, so
 * later changes to that list show through. Checker takes varargs and returns a boolean, but
 * nothing here calls it.
 */
package player.decoder;

import java.util.List;

public class PlayerOption {
    public static class DecoderOption {
        public int id;
        public String name;
        public boolean enabled;
        /**
         * Null unless passed to the three-argument constructor or set with setChecker.
         */
        public Checker checker;

        public interface Checker {
            boolean check(Object... args);
        }

        /**
         * Constructors that omit values leave id at 0, enabled false and checker null.
         */
        public DecoderOption(String name) {
            this.name = name;
        }

        public DecoderOption(String name, int id, boolean enabled) {
            this.name = name;
            this.id = id;
            this.enabled = enabled;
        }

        public DecoderOption(String name, boolean enabled) {
            this.name = name;
            this.enabled = enabled;
        }

        public DecoderOption(String name, boolean enabled, Checker checker) {
            this.name = name;
            this.enabled = enabled;
            this.checker = checker;
        }

        public Checker getChecker() {
            return checker;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setChecker(Checker checker) {
            this.checker = checker;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public String name;
    public int id;
    public List<DecoderOption> decoders;

    public PlayerOption(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, or null if setDecoders was never called.
     */
    public List<DecoderOption> getDecoders() {
        return decoders;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDecoders(List<DecoderOption> list) {
        this.decoders = list;
    }

    public void setName(String name) {
        this.name = name;
    }
}
