package app.net2

/**
 * Levels are ordered, and a message is written only when its level is at least Logger.minLevel.
 */
object LogLevel {
    const val VERBOSE = 10
    const val DEBUG = 20
    const val INFO = 30
    const val WARN = 40
    const val ERROR = 50
}
