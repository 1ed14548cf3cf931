package com.galderen.movie.common.parse;

import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.data.dao.ParserDao;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The parsers as the parser management screen sees them: the local table, edits of one parser,
 * the server's list and imports. Parsing and the remote update are those of ParseRepository.
 */
public final class ParserRepository {

    private ParserRepository() {
    }

    private static ParserDao dao() {
        return AppDatabaseProvider.getAppDatabase().getParserBeanDao();
    }

    /** Every stored parser, remote ones first. */
    public static List<ParserConfig> getAllParsers() {
        return dao().getAll();
    }

    /** The parsers the user added (not from the server); these are what a backup holds. */
    public static List<ParserConfig> loadDefaults() {
        return dao().getAllLocalSource();
    }

    /** Stores one parser, replacing the stored one with the same url. */
    public static void saveParser(ParserConfig parser) {
        ParseRepository.save(parser);
    }

    /** Replaces the remote parsers with the server's list. */
    public static void saveParsers(List<ParserConfig> parsers) {
        ParseRepository.saveAll(parsers);
    }

    public static void deleteParserByUrl(String url) {
        dao().delete(url);
    }

    /** Parses the text (JSON or a URL serving JSON) and stores each parser as a local one; emits them. */
    public static Observable<List<ParserConfig>> importFromJson(String text) {
        return ParseRepository.parseParsers(text).map(parsers -> {
            List<ParserConfig> added = new ArrayList<>();
            for (ParserConfig parser : parsers) {
                parser.setRemoteSource(false);
                ParseRepository.save(parser);
                added.add(parser);
            }
            return added;
        });
    }
}
