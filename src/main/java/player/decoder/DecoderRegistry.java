/*
 * Builds a fixed catalog of three player choices and their decoders. getPlayerOptions creates
 * fresh objects on each call, in the order Exo (200), Aly (300), Ijk (100), so list order differs
 * from id order. getPlayerNames takes its names from that list. Each decoder entry gets its name
 * and id from DecoderType, is enabled, and has no checker.
 */
package player.decoder;

import java.util.ArrayList;
import java.util.List;

public class DecoderRegistry {
    /**
     * Three constants share the same name string, so only the id tells them apart. Ids are unique.
     */
    public enum DecoderType {
        EXO_HARADWARE_DECODER("硬解", 160),
        ALY_HARADWARE_DECODER("硬解", 416),
        IJK_HARADWARE_DECODER("硬解", 672),
        IJK_H265_DECODER("H.265解码", 673);

        private final String name;
        private final int id;

        DecoderType(String name, int id) {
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
         * Returns a new array on each call, in declaration order.
         */
        public static DecoderType[] getAll() {
            return new DecoderType[]{
                    EXO_HARADWARE_DECODER,
                    ALY_HARADWARE_DECODER,
                    IJK_HARADWARE_DECODER,
                    IJK_H265_DECODER
            };
        }
    }

    /**
     * The lists are new on each call, so callers may change them without affecting later calls.
     * Ijk is the only player with two decoders.
     */
    public static List<PlayerOption> getPlayerOptions() {
        List<PlayerOption> list = new ArrayList<>();
        PlayerOption exo = new PlayerOption("Exo Player", 200);
        List<PlayerOption.DecoderOption> exoDecoders = new ArrayList<>();
        exoDecoders.add(new PlayerOption.DecoderOption(DecoderType.EXO_HARADWARE_DECODER.getName(), DecoderType.EXO_HARADWARE_DECODER.getId(), true));
        exo.setDecoders(exoDecoders);
        list.add(exo);
        PlayerOption aly = new PlayerOption("Aly Player", 300);
        List<PlayerOption.DecoderOption> alyDecoders = new ArrayList<>();
        alyDecoders.add(new PlayerOption.DecoderOption(DecoderType.ALY_HARADWARE_DECODER.getName(), DecoderType.ALY_HARADWARE_DECODER.getId(), true));
        aly.setDecoders(alyDecoders);
        list.add(aly);
        PlayerOption ijk = new PlayerOption("Ijk Player", 100);
        List<PlayerOption.DecoderOption> ijkDecoders = new ArrayList<>();
        ijkDecoders.add(new PlayerOption.DecoderOption(DecoderType.IJK_HARADWARE_DECODER.getName(), DecoderType.IJK_HARADWARE_DECODER.getId(), true));
        ijkDecoders.add(new PlayerOption.DecoderOption(DecoderType.IJK_H265_DECODER.getName(), DecoderType.IJK_H265_DECODER.getId(), true));
        ijk.setDecoders(ijkDecoders);
        list.add(ijk);

        return list;
    }

    /**
     * Names come back in the same order as getPlayerOptions, so an index into one list matches the
     * other.
     */
    public static List<String> getPlayerNames() {
        List<String> names = new ArrayList<>();
        for (PlayerOption option : getPlayerOptions()) {
            names.add(option.getName());
        }
        return names;
    }
}
